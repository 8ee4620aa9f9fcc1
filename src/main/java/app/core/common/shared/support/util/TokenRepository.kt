package app.core.common.shared.support.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** Checks the support chat's access token against the chat service at the chat base URL. */
class TokenRepository {
    @JvmField
    val api: Api = Retrofit.Builder().baseUrl(DateFormatter2.baseUrl!!)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addCallAdapterFactory(ResponseCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(Api::class.java)

    @JvmField
    val verifyResponse = MutableLiveData<VerifyTokenResponse>()

    interface Api {
        @POST("verify-access-token")
        fun verifyAccessToken(
            @Header("Content-Type") contentType: String,
            @Body request: VerifyTokenRequest
        ): ApiCall<VerifyTokenResponse>
    }
}
