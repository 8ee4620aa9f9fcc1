package app.core.common.shared.support.util

import com.sydevan.me.data.api.ApiManager2
import com.torlevex.api.model.base.BaseResponse

/** Asks the main API of [manager] for a new access token; read at request time, once the API is built. */
class TokenRefresher(val manager: ApiManager2) {
    fun refresh(): ApiCall<BaseResponse<Void>>? = manager.mainApi?.refreshToken()
}
