package app.core.common.shared.support.util

// kind 2 holds a copied byte array, 3 hands the chat token check's answer to its TokenRepository
class DataCallback<T>(val payload: Any?, val kind: Int) : ApiCallback<T> {

    /**
     * Copies the array so that later changes by the caller do not reach the held payload.
     */
    constructor(bytes: ByteArray) : this(bytes.copyOf(), 2)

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
