package com.app.ridertrackinglibrary

import android.os.Looper
import backend.BackendServer
import com.app.ridertrackinglibrary.entity.EnvironmentData
import com.app.ridertrackinglibrary.utils.initializesdk.RiderLibraryInitializer
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper
import com.app.ridertrackinglibrary.utils.initializesdk.UserDataModel
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.network.ADPDataManager
import com.torlevex.preference.CountryPrefManager
import org.robolectric.RuntimeEnvironment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/** A signed-in user with a delivery order placed through the backend replacement, and tracking switched on. */
object RiderFixtures {
    private val http = OkHttpClient()
    private var token: String? = null

    fun signedInWithDeliveryOrder(): String {
        // Retrofit answers on the main thread when it sees Android's VM (as on a device).
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform", true, RiderFixtures::class.java.classLoader)
        System.setProperty("java.vm.name", vm!!)
        PrefManager.getInstance().putString(BackendServer.start(), "base_url")
        // App.onCreate hands the SDK the country's base URL, which is set only once the app has run; as on its next start:
        val app = RuntimeEnvironment.getApplication()
        RiderLibraryInitializer.initKoin(SDKConfig(adpFireStoreCollectionName = "adp", almpFireStoreCollectionName = "almp", adpDataManager = ADPDataManager(),
            environmentData = EnvironmentData(BackendServer.start(), "prod", 30), prepTimeRange = 10, currentTimeZone = null, fireStoreStatusEnable = null),
            app, FirebaseFirestore.getInstance(), App.firebaseAnalytics)
        val otpId = post("user-service/v1/user/send-otp", """{"cCode":"+20","phnNo":"1001234567"}""")["otpId"].asString
        token = post("user-service/v1/user/verify-otp", """{"otpId":"$otpId","otp":"${BackendServer.get().otpFor("+201001234567")}"}""")["accessToken"].asString
        CountryPrefManager.getInstance().saveAccessToken(token!!)
        PrefManager.getInstance().setLoggedIn(true)
        val addressId = post("user-service/v1/addresses", """{"latitude":30.045,"longitude":31.236,"addressLine":"Home"}""")["addressId"].asString
        val cartId = post("cart-service/v1/cart/validate", """{"storeId":1001,"orderType":"DELIVERY","addressId":"$addressId","items":[{"productId":1002,"quantity":4}]}""")["cartId"].asString
        val orderId = post("order-service/v1/orders", """{"cartId":"$cartId","paymentMethod":"CASH"}""").getAsJsonObject("orderPlaced").getAsJsonObject("orderInfo")["orderId"].asString
        PrefManager.getInstance().preferences.edit().putString("ADP_RIDER_TRACKING_CONFIG", """{"enable":true}""").apply()
        App.updateRiderTrackingConfig()
        RiderLibraryInitializer.updateSdkConfigValues(UserDataModel(brandName = "brand", countryName = "EGY"))
        return orderId
    }

    /** The rider platform writes the order's tracking document. */
    fun writeTracking(orderId: String, vararg fields: Pair<String, Any>) =
        FirebaseFirestore.getInstance().collection(SdkConfigDataHelper.getFireStoreCollectionName(orderId)).document(orderId).set(mapOf(*fields))

    private fun post(path: String, json: String): JsonObject {
        val request = Request.Builder().url(BackendServer.get().baseUrl() + path).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        http.newCall(request.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data") }
    }

    fun waitFor(check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return check()
    }
}
