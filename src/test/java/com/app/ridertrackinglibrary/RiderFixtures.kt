package com.app.ridertrackinglibrary

import backend.BackendServer
import com.app.ridertrackinglibrary.entity.EnvironmentData
import com.app.ridertrackinglibrary.utils.initializesdk.RiderLibraryInitializer
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper
import com.google.firebase.firestore.FirebaseFirestore
import com.sydevan.me.App
import com.sydevan.me.TestApp
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.profile.orders.OrderFixtures
import com.torlevex.api.network.ADPDataManager
import org.robolectric.RuntimeEnvironment

/** A signed-in user with a delivery order placed through the backend replacement, and tracking switched on. */
object RiderFixtures {

    fun signedInWithDeliveryOrder(trackingConfig: String = """{"enable":true}"""): String {
        OrderFixtures.loggedInAtStore()
        // App.onCreate hands the SDK the country's base URL, which is set only once the app has run; as on its next start:
        RiderLibraryInitializer.initKoin(SDKConfig(adpFireStoreCollectionName = "adp", almpFireStoreCollectionName = "almp", adpDataManager = ADPDataManager(),
            environmentData = EnvironmentData(BackendServer.start(), "prod", 30, mapsUrl = BackendServer.start()), prepTimeRange = 10, currentTimeZone = null, fireStoreStatusEnable = null),
            RuntimeEnvironment.getApplication(), FirebaseFirestore.getInstance(), App.firebaseAnalytics)
        val orderId = OrderFixtures.placeDeliveryOrder(1002)
        PrefManager.getInstance().preferences.edit().putString("ADP_RIDER_TRACKING_CONFIG", trackingConfig).apply()
        App.updateRiderTrackingConfig()
        return orderId
    }

    /** The rider platform writes the order's tracking document. */
    fun writeTracking(orderId: String, vararg fields: Pair<String, Any>) =
        FirebaseFirestore.getInstance().collection(SdkConfigDataHelper.getFireStoreCollectionName(orderId)).document(orderId).set(mapOf(*fields))

    fun waitFor(check: () -> Boolean): Boolean {
        TestApp.idleUntil { check() }
        return check()
    }
}
