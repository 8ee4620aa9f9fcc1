package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Result

/** Posts a successful call's data to the live data; a failure posts nothing. */
class LiveDataCallback<T>(val liveData: MutableLiveData<T>) : ResponseListener<T> {
    override fun success(result: Result<T>) {
        if (result.isSuccessful) liveData.value = result.data
    }
}
