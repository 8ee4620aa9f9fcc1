package app.core.common.shared.support.util

// kind 3 hands the chat token check's answer to its TokenRepository
class DataCallback<T>(val payload: Any?, val kind: Int) : ApiCallback<T> {

    override fun onFailure(call: ApiCall<T>, t: Throwable) {
        // Failures are dropped.
        t.message
    }

    override fun onResponse(call: ApiCall<T>, response: ApiResponse<T>) {
        // verifyResponse is set only for a successful raw response with a non-null body. Setting
        // value this way requires the main thread.
        val res = response.body
        res.toString()
        val success = response.rawResponse.isSuccessful
        if (success) {
            if (res != null) {
                (payload as TokenRepository).verifyResponse.value = res as VerifyTokenResponse
            }
        } else {
            response.toString()
        }
    }
}
