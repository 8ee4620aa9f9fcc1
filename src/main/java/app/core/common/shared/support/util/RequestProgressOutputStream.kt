/*
 * Stream that discards every written byte and only counts them, adding each count to a progress
 * record for the current request. onCompleted selects the request that later writes count toward,
 * and writes made before any request is set are ignored.
 */
package app.core.common.shared.support.util

import android.os.Handler
import com.facebook.GraphRequest
import com.facebook.RequestProgress
import java.io.OutputStream
import java.util.HashMap

/**
 * OutputStream used to track an HTTP request's progress
 */
class RequestProgressOutputStream(callbackHandler: Handler?) : OutputStream(), GraphRequestCallback {
    val progressMap: HashMap<GraphRequest, RequestProgress> = HashMap()
    val callbackHandler: Handler? = callbackHandler
    var currentRequest: GraphRequest? = null
    var currentRequestProgress: RequestProgress? = null
    var batchMax = 0

    override fun write(buffer: ByteArray) {
        addProgress(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        addProgress(length.toLong())
    }

    override fun write(oneByte: Int) {
        addProgress(1)
    }

    override fun onCompleted(request: GraphRequest?) {
        currentRequest = request
        // A request seen earlier gets its existing record back from progressMap, so its count
        // continues from where it stopped.
        currentRequestProgress =
            if (request != null) progressMap[request] else null
    }

    fun addProgress(size: Long) {
        val request = currentRequest ?: return
        if (currentRequestProgress == null) {
            // A record is created on the first counted write for a request and stored so later
            // switches back can find it.
            val progress = RequestProgress(callbackHandler, request)
            currentRequestProgress = progress
            progressMap[request] = progress
        }
        val progress = currentRequestProgress
        if (progress != null) {
            progress.f += size
        }
        // batchMax sums bytes over all requests, e.g. a 10-byte write for one request and a 5-byte
        // write for another leave it at 15.
        batchMax += size.toInt()
    }
}
