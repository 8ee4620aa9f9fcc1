package com.sydevan.me.data.api

import app.core.common.shared.support.util.TokenRefresher
import com.torlevex.api.network.AccessTokenAuthenticator
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** Answers a 401 from ApiManager2's authenticated clients by refreshing the token through [refresher] and retrying. */
class TokenAuthenticator : Authenticator {
    @JvmField
    var refresher: TokenRefresher? = null

    override fun authenticate(route: Route?, response: Response): Request? =
        AccessTokenAuthenticator { refresher?.refresh() }.authenticate(route, response)
}
