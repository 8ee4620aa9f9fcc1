package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sydevan.me.data.model.StoreDetails
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.config.KioskQrLoginMessage

/**
 * The QR/kiosk session of the dine-in and map screens: whether the camera permission was denied for
 * good, the kiosk QR texts of the country config, and the kiosk sign-in through the store service.
 */
class AccountSession(val repository: LocationRepository) : ViewModel() {
    private var cameraPermissionDenied = false
    val kioskLogin = MutableLiveData<Result<StoreDetails>>()
    val kioskConfig = MutableLiveData<KioskQrLoginMessage?>()
    val loginMessages = MutableLiveData<KioskQrLoginMessage.App?>()

    fun isCameraPermissionDenied(): Boolean = cameraPermissionDenied

    fun setCameraPermissionDenied(denied: Boolean) {
        cameraPermissionDenied = denied
    }

    fun getLanguage(): String = PrefManager.getLanguage() ?: "En"

    val menuConfig get() = repository.appComponent.configStore.menuConfig

    /** Signs in at the kiosk that a scanned QR code names: its store code, the order mode and the URL read. */
    fun loginKiosk(orderMode: String?, storeCode: String?, scannedUrl: String?) {
        val params = MapBuilder.of("kioskId", storeCode, "sessionId", scannedUrl)
        params["step"] = orderMode
        repository.appComponent.apiClient.kioskLogin(params).enqueue(KioskLoginCallback(kioskLogin))
    }

    /** Publishes the kiosk QR settings of the current country's config. */
    fun fetchConfig() {
        kioskConfig.value = PrefManager.getInstance().countrySpecificValidation?.kioskQrLoginConfig
    }

    /** Publishes the kiosk QR texts of the current country's config. */
    fun fetchMessages() {
        loginMessages.value = PrefManager.getInstance().countrySpecificValidation?.kioskQrLoginConfig?.app
    }

    fun logStoreEvent(eventAction: String?, eventName: String?, moduleName: String?, action: String?) {
        AnalyticsEvents.sendEvent(BundleBuilder.of("event_action", eventAction, "action", action), eventName, moduleName)
    }

    /** Builds the session over the location repository. */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AccountSession(LocationRepository(AppComponent.getInstance())) as T
    }
}
