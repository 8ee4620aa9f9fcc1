package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Result

/** Posts a repository call's Result, success or failure, into the live data the screen watches. */
class AddressRegisterCallback<T>(private val response: MutableLiveData<Any>) : ResponseListener<T> {
    override fun success(result: Result<T>) {
        response.postValue(result)
    }
}
