package com.app.ridertrackinglibrary.service

import com.sydevan.me.TestApp
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.RiderFixtures
import com.app.ridertrackinglibrary.entity.TrackingData
import com.app.ridertrackinglibrary.utils.Utils
import com.app.ridertrackinglibrary.utils.initializesdk.RiderLibraryInitializer
import com.app.ridertrackinglibrary.utils.initializesdk.UserDataModel
import com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The tracking service's notification follows the order document; the tracking screen asks for what it needs; a boot restarts it for the tracked order through the worker. */
@RunWith(RobolectricTestRunner::class)
class RiderTrackingServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = RiderLibraryInitializer.updateSdkConfigValues(UserDataModel(brandName = "brand", countryName = "EGY"))

    private fun waitFor(check: () -> Boolean) = TestApp.idleUntil(check)

    private fun subHeading(): String? {
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(1001) ?: return null
        val view = notification.bigContentView.apply(app, FrameLayout(app))
        return view.findViewById<TextView>(R.id.tvSubHeading)!!.text.toString()
    }

    @Test
    fun notificationFollowsTheOrderDocument() {
        val intent = Utils.startRiderServiceIntent(app, true, TrackingData(orderId = "ORD-9", riderName = "Sam"))
        Robolectric.buildService(RiderTrackingService::class.java, intent).create().startCommand(0, 1)
        val order = FirebaseFirestore.getInstance().collection("brand_egy").document("ORD-9")
        order.set(mapOf("almpStatusId" to "ASSIGNED", "riderName" to "Sam"))
        waitFor { subHeading() == "Sam will pick up your order" }
        assertEquals("Sam will pick up your order", subHeading())

        order.set(mapOf("almpStatusId" to "ORDER_PICKED", "riderName" to "Sam", "isStoreGeoFenceIn" to false))
        waitFor { subHeading() == "Sam is on the way" }
        assertEquals("Sam is on the way", subHeading())
    }

    /** Opens the order's tracking screen as the home widget does; the screen. */
    private fun openTracking(orderId: String) = Robolectric.buildActivity(RiderSDKMainActivity::class.java,
        Intent(app, RiderSDKMainActivity::class.java).putExtra("order_id", orderId).putExtra("is_from_home_widget", true)).setup().get()

    /** Waits until the tracking service was started to follow this order. */
    private fun startedFor(orderId: String): Boolean {
        var found = false
        waitFor { found = found || generateSequence { shadowOf(app).nextStartedService }
            .any { it.getParcelableExtra("tracking_data", TrackingData::class.java)?.orderId == orderId }; found }
        return found
    }

    @Test
    fun theTrackingScreenAsksForTheLocationTheServiceNeeds() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val orderId = RiderFixtures.signedInWithDeliveryOrder()
        val activity = openTracking(orderId)
        var asked = listOf<String>()
        waitFor { asked = asked + generateSequence { shadowOf(activity).nextStartedActivity }
            .flatMap { it.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty().asSequence() }; Manifest.permission.ACCESS_FINE_LOCATION in asked }
        assertTrue(asked.toString(), Manifest.permission.ACCESS_FINE_LOCATION in asked)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) // the user allows it
        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ASSIGNED", "riderName" to "Sam")
        assertTrue(startedFor(orderId))
    }

    @Test
    fun bootRestartsTheServiceForTheTrackedOrderThroughTheWorker() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val orderId = RiderFixtures.signedInWithDeliveryOrder()
        openTracking(orderId)
        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ASSIGNED", "riderName" to "Sam")
        assertTrue(startedFor(orderId))
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        assertTrue(startedFor(orderId))
    }
}
