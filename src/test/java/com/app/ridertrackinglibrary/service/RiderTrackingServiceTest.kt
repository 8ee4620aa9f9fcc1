package com.app.ridertrackinglibrary.service

import com.sydevan.me.App
import com.sydevan.me.TestApp
import backend.BackendServer
import android.Manifest
import android.app.Instrumentation
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.RiderFixtures
import com.app.ridertrackinglibrary.entity.TrackingData
import com.app.ridertrackinglibrary.utils.Utils
import com.app.ridertrackinglibrary.workManager.StartTrackingServiceWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The tracking service that the tracking screen starts: its notification follows the order document; the tracking screen asks for what it needs; a reboot (a new process) restarts it for the live order through the worker, and for none once the order was delivered or cancelled (service running or not). */
@RunWith(RobolectricTestRunner::class)
class RiderTrackingServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(check: () -> Boolean) = TestApp.idleUntil(check)

    private fun subHeading(): String? {
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(1001) ?: return null
        val view = notification.bigContentView.apply(app, FrameLayout(app))
        return view.findViewById<TextView>(R.id.tvSubHeading)!!.text.toString()
    }

    /** Waits until the tracking service was started to follow this order; the intent it was started with. */
    private fun startedFor(orderId: String): Intent? {
        var found: Intent? = null
        waitFor { found = found ?: generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.getParcelableExtra("tracking_data", TrackingData::class.java)?.orderId == orderId }; found != null }
        return found
    }

    /** An order placed from the launcher (notifications and location allowed), tracked from home, with its rider assigned: its id. */
    private fun trackedWithRider(): String {
        val (orderId, home) = RiderFixtures.orderedFromLauncher()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        RiderFixtures.trackFromHome(home)
        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ASSIGNED", "riderName" to "Sam")
        return orderId
    }

    /** How many service starts that the SDK handed to WorkManager have run. */
    private fun startsRun() = WorkManager.getInstance(app).getWorkInfosByTag(StartTrackingServiceWorker::class.java.name).get().count { it.state.isFinished }

    @Test
    fun notificationFollowsTheOrderDocument() {
        val orderId = trackedWithRider()
        // the system runs the service that the tracking screen started
        Robolectric.buildService(RiderTrackingService::class.java, startedFor(orderId)).create().startCommand(0, 1)
        waitFor { subHeading() == "Sam will pick up your order" }
        assertEquals("Sam will pick up your order", subHeading())

        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ORDER_PICKED", "riderName" to "Sam", "isStoreGeoFenceIn" to false)
        waitFor { subHeading() == "Sam is on the way" }
        assertEquals("Sam is on the way", subHeading())
    }

    @Test
    fun theTrackingScreenAsksForTheLocationTheServiceNeeds() {
        val (orderId, home) = RiderFixtures.orderedFromLauncher()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ASSIGNED", "riderName" to "Sam")
        val before = startsRun()
        val activity = RiderFixtures.trackFromHome(home).requireActivity()
        var asked = listOf<String>()
        waitFor { asked = asked + generateSequence { shadowOf(activity).nextStartedActivity }
            .flatMap { it.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty().asSequence() }; Manifest.permission.ACCESS_FINE_LOCATION in asked }
        assertTrue(asked.toString(), Manifest.permission.ACCESS_FINE_LOCATION in asked)
        waitFor { startsRun() > before } // while the user reads the prompt, the screen tried to start the service for the rider's order
        // the user allows it: the system's prompt answers the screen
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val prompt = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, IntArray(prompt.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertNotNull(startedFor(orderId))
    }

    /** The phone restarts: the process that the boot starts creates the Application afresh over the kept preferences (no screen opens), then the system sends the boot broadcast. */
    private fun reboot() {
        (Instrumentation.newApplication(App::class.java, app.baseContext) as App).onCreate()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
    }

    /** A reboot once the order ended: no tracking starts for it and its kept data goes. */
    private fun bootStartsNothing(orderId: String) {
        waitFor { WorkManager.getInstance(app).getWorkInfosByTag(StartTrackingServiceWorker::class.java.name).get().none { it.state == WorkInfo.State.RUNNING } }
        val before = startsRun()
        reboot()
        repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
        assertEquals(before, startsRun())
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.getParcelableExtra("tracking_data", TrackingData::class.java)?.orderId == orderId })
        assertNull(Utils.keptTrackingData(app))
    }

    @Test
    fun bootRestartsTheServiceForTheLiveOrderThroughTheWorker() {
        val orderId = trackedWithRider()
        assertNotNull(startedFor(orderId))
        reboot()
        // the system runs the service that the worker started: its notification follows the order
        val service = Robolectric.buildService(RiderTrackingService::class.java, startedFor(orderId)).create().startCommand(0, 1)
        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ORDER_PICKED", "riderName" to "Sam", "isStoreGeoFenceIn" to false)
        waitFor { subHeading() == "Sam is on the way" }
        service.destroy()
        // with the phone off, the store cancels the order
        BackendServer.get().setOrderStatus(orderId, "CANCELED")
        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ORDER_CANCELLED", "riderName" to "Sam")
        bootStartsNothing(orderId)
    }

    @Test
    fun aBootAfterTheDeliveryStartsNoTracking() {
        val orderId = trackedWithRider()
        assertNotNull(startedFor(orderId))
        reboot()
        Robolectric.buildService(RiderTrackingService::class.java, startedFor(orderId)).create().startCommand(0, 1)
        RiderFixtures.writeTracking(orderId, "almpStatusId" to "DELIVERED", "riderName" to "Sam")
        waitFor { subHeading()?.startsWith("Delivered") == true }
        bootStartsNothing(orderId)
    }

    @Test
    fun aBootAfterTheAppWasSwipedAwayAndTheOrderDeliveredPostsNothing() {
        val orderId = trackedWithRider()
        val service = Robolectric.buildService(RiderTrackingService::class.java, startedFor(orderId)).create().startCommand(0, 1)
        waitFor { subHeading() == "Sam will pick up your order" }
        // the user swipes the app away: the system tells the service and ends it
        service.get().onTaskRemoved(Intent())
        service.destroy()
        RiderFixtures.writeTracking(orderId, "almpStatusId" to "DELIVERED", "riderName" to "Sam")
        bootStartsNothing(orderId)
        assertNull(subHeading())
    }
}
