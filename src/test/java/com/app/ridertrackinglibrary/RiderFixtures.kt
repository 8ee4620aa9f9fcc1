package com.app.ridertrackinglibrary

import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.app.ridertrackinglibrary.entity.EnvironmentData
import com.app.ridertrackinglibrary.utils.initializesdk.RiderLibraryInitializer
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper
import com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity
import com.app.ridertrackinglibrary.views.fragments.RiderTrackingMapFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.sydevan.me.App
import com.sydevan.me.TestApp
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.HomeActivity
import com.sydevan.me.ui.home.HomeFragment
import com.sydevan.me.ui.home.profile.orders.OrderFixtures
import com.sydevan.me.ui.onboarding.splash.SplashActivity
import com.sydevan.me.ui.onboarding.splash.SplashActivityTest
import com.torlevex.api.network.ADPDataManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    /**
     * From the launcher: on the app's first start the user chooses the country on the splash ([firstStart] acts on it
     * before), which keeps the country's config, and logs in; places a delivery order, which the store confirms, then
     * starts the app again, which opens home. The order's id and the home screen.
     */
    fun orderedFromLauncher(firstStart: (SplashActivity) -> Unit = {}): Pair<String, HomeActivity> {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestApp.idleUntil { PrefManager.getInstance().appConfig != null } // the countries to choose from
        first.also(firstStart).also(SplashActivityTest::chooseCountryAndLogIn)
        OrderFixtures.loggedInAtStore()
        val orderId = OrderFixtures.placeDeliveryOrder(1002)
        BackendServer.get().setOrderStatus(orderId, "CONFIRMED") // the store takes it
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestApp.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return orderId to Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /** Taps the order's card on the home widget; the tracking screen it opens. */
    fun trackFromHome(home: HomeActivity): RiderTrackingMapFragment {
        val widget = (home.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment).orderTrackingWidget
        val list = widget.findViewById<RecyclerView>(R.id.orderTrackingRecyclerView)!!
        TestApp.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        while (shadowOf(home).nextStartedActivity != null) Unit // what home started before (the notification permission's request)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestApp.idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        val tracking = Robolectric.buildActivity(RiderSDKMainActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        return tracking.supportFragmentManager.findFragmentById(R.id.frame_layout_container) as RiderTrackingMapFragment
    }

    /** The rider platform writes the order's tracking document. */
    fun writeTracking(orderId: String, vararg fields: Pair<String, Any>) =
        FirebaseFirestore.getInstance().collection(SdkConfigDataHelper.getFireStoreCollectionName(orderId)).document(orderId).set(mapOf(*fields))

    fun waitFor(check: () -> Boolean): Boolean {
        TestApp.idleUntil { check() }
        return check()
    }
}
