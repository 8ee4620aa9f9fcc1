/*
 * Handles the result of a Graph request. An error is passed to callback.b. A successful JSON body
 * is first cached in UserInfoCache under the access token and then handed to callback.a.
 */
package app.core.common.shared.support.util

import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONObject

class GraphRequestCallback2(val callback: com.facebook.internal.g.a, val accessToken: String) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        val error: FacebookRequestError? = response.error
        if (error != null) {
            callback.b(error.i)
        } else {
            // If the response has neither an error nor a JSON body, this throws instead of calling
            // either callback method.
            val jsonObject: JSONObject = response.jsonObject
                ?: throw IllegalStateException("Required value was null.")
            // Cache the response per access token before reporting success.
            UserInfoCache.cache.put(accessToken, jsonObject)
            callback.a(jsonObject)
        }
    }
}
