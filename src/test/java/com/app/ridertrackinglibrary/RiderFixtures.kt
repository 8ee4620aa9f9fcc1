package com.app.ridertrackinglibrary

import backend.BackendServer
import com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity
import com.app.ridertrackinglibrary.views.fragments.RiderTrackingMapFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.sydevan.me.Launcher
import com.sydevan.me.TestApp
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.network.NetworkManager
import com.sydevan.me.ui.home.HomeActivity
import com.sydevan.me.ui.home.profile.orders.OrderFixtures
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment
import org.robolectric.Robolectric

/** A user of the launcher with a delivery order, followed from the home widget. */
object RiderFixtures {

    /**
     * From the launcher: a new user ([firstStart] acts on the welcome screen before the country is chosen: English, as a
     * new install starts in Arabic) logs in and chooses the store; a delivery order is placed, which the store confirms;
     * the user starts the app again, which opens home. The order's id and the home screen.
     */
    @JvmOverloads
    fun orderedFromLauncher(firstStart: (SplashVideoFragment) -> Unit = { it.rbEnglish!!.performClick() }): Pair<String, HomeActivity> {
        OrderFixtures.loggedInFromLauncher { firstStart(it) }
        val orderId = OrderFixtures.placeDeliveryOrder(1002)
        BackendServer.get().setOrderStatus(orderId, "CONFIRMED") // the store takes it
        return orderId to OrderFixtures.restart()
    }

    /** Taps the order's card on the home widget; the tracking screen it opens. */
    fun trackFromHome(home: HomeActivity) =
        trackingFromHome(home).supportFragmentManager.findFragmentById(R.id.frame_layout_container) as RiderTrackingMapFragment

    /** Taps the order's card on the home widget; the tracking activity it opens. */
    fun trackingFromHome(home: HomeActivity): RiderSDKMainActivity {
        OrderFixtures.tapOrderCard(home)
        return Robolectric.buildActivity(RiderSDKMainActivity::class.java, Launcher.next(home)).setup().get()
    }

    /** The rider platform writes the order's tracking document, in the collection of the app's brand and the user's country. */
    fun writeTracking(orderId: String, vararg fields: Pair<String, Any>) =
        FirebaseFirestore.getInstance().collection("${NetworkManager.HeaderData.brandName}_${PrefManager.getCountry().lowercase()}").document(orderId).set(mapOf(*fields))

    fun waitFor(check: () -> Boolean): Boolean {
        TestApp.idleUntil { check() }
        return check()
    }
}
