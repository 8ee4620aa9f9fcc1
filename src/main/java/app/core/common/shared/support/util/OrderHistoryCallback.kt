package app.core.common.shared.support.util

import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Result

/** An order request's answer, picked by kind. 1: the whole result is posted to the live data. */
class OrderHistoryCallback<T>(@JvmField val kind: Int, @JvmField val liveData: ResponseLiveData<Any>) : ResponseListener<T> {
    override fun success(result: Result<T>) {
        when (kind) {
            1 -> liveData.postValue(result)
        }
    }
}
