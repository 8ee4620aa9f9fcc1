package app.core.common.shared.support.util

import androidx.datastore.core.CorruptionException
import com.sydevan.gms.direction.model.Direction
import java.io.IOException

// kind 0 recovers from corruption, 1 forwards directions, 2 holds a copied byte array
class DataCallback<T>(val payload: Any?, val kind: Int) : DataCorruptionHandler<T>,
    ApiCallback, PayloadHolder {

    /**
     * Copies the array so that later changes by the caller do not reach the held payload.
     */
    constructor(bytes: ByteArray) : this(bytes.copyOf(), 2)

    constructor(produceNewData: (CorruptionException) -> T) : this(produceNewData, 0)

    @Throws(IOException::class)
    override fun recover(e: CorruptionException): T {
        // payload is cast unconditionally, so this works only on a kind 0 instance and throws
        // ClassCastException for the others.
        val recover = payload as (CorruptionException) -> T
        return recover(e)
    }

    override fun onFailure(call: ApiCall, t: Throwable) {
        // Only kind 1 forwards failures, and other kinds drop them.
        when (kind) {
            1 -> (payload as DirectionListener?)?.onError(t)
            else -> t.message

        }
    }

    override fun onResponse(call: ApiCall, response: ApiResponse) {
        when (kind) {
            1 -> (payload as DirectionListener?)?.onDirection(response.body as Direction?)
            else -> {
                // For other kinds, payload must be a ResultHolder and the body a RouteResult.
                // liveData is set only for a successful raw response with a non-null body. Setting
                // value this way requires the main thread.
                val res = response.body
                res.toString()
                val success = response.rawResponse.isSuccessful
                if (success) {
                    if (res != null) {
                        val r = res as RouteResult
                        r.toString()
                        (payload as ResultHolder).liveData.value = r
                    }
                } else {
                    response.toString()
                }

            }

        }
    }
}
