package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.Datum
import com.torlevex.api.model.base.Result

/** Kind 2: the FAQ list's answer goes to liveData, its categories on success, else its failure. */
class FaqListCallback(val liveData: MutableLiveData<Any>, val kind: Int) : ResponseListener<List<Datum>> {
    override fun success(result: Result<List<Datum>>) {
        liveData.value = if (result.isSuccessful && result.data != null) result.data else result.failureResponse
    }
}
