package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Result

/** Posts a repository call's result, success or failure alike, to [liveData]. */
class ApiResultCallback<T>(val liveData: MutableLiveData<Result<T>>) : ResponseListener<T> {
    override fun success(result: Result<T>) {
        liveData.postValue(result)
    }
}
