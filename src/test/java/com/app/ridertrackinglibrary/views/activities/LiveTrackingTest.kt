package com.app.ridertrackinglibrary.views.activities

import android.content.res.Configuration
import android.view.View
import com.app.ridertrackinglibrary.RiderFixtures
import com.app.ridertrackinglibrary.RiderFixtures.waitFor
import com.sydevan.me.ui.home.location.MapStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The tracking screen, opened as the home widget opens it, follows the order document. */
@RunWith(RobolectricTestRunner::class)
class LiveTrackingTest {

    @Test
    fun riderEtaStatusAndRouteFollowTheOrderDocumentAndPipHidesTheSheet() {
        val (orderId, home) = RiderFixtures.orderedFromLauncher()
        val map = MapStandIn()
        MapStandIn.renderer(map) // the device draws the tracking screen's map
        val fragment = RiderFixtures.trackFromHome(home)
        val sheet = fragment.binding.layoutBottomView
        assertTrue(waitFor { sheet.layoutRestaurantInfoRiderLibrary.tvRestaurantName.text.toString() == "Downtown" })
        val route = { map.polylines.lastOrNull()?.points?.joinToString(" ") { "%.5f,%.5f".format(Locale.ROOT, it.latitude, it.longitude) } }
        // before a rider is assigned, the map arcs from the store to the customer's address
        assertTrue(route(), waitFor { route()?.run { startsWith("30.04440,31.23570 ") && endsWith(" 30.04500,31.23600") } == true })

        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ASSIGNED", "riderName" to "Sam")
        assertTrue(waitFor { sheet.layoutOrderRiderInfo.tvRiderName.text.toString() == "Sam" })
        assertEquals("Rider assigned", sheet.orderTrackingInfo.layoutOrderStatus.tvOrderStatus.text.toString())

        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ORDER_PICKED", "riderName" to "Sam", "eta" to "12",
            "riderLatitude" to "30.05", "riderLongitude" to "31.24", "isStoreGeoFenceIn" to false,
            "posCreatedAtTimezone" to "2030-01-01T10:00:00Z")
        assertTrue(waitFor { sheet.orderTrackingInfo.tvOrderEstimatedTime.text.toString() == "12 mins" })
        assertEquals("On the way", sheet.orderTrackingInfo.layoutOrderStatus.tvOrderStatus.text.toString())
        // the steps fill: placed and assigned done, on the way under way
        val steps = sheet.orderTrackingInfo.orderProgressBar
        assertEquals(listOf(100, 100), listOf(steps.progressBar1.progress, steps.progressBar2.progress))
        assertTrue(steps.progressBar3.progress in 20..100)
        // the route from the rider to the customer's address, then only what lies ahead once the rider moves along it
        // (a few metres beside it, within the default deviation the config leaves unset)
        assertTrue(waitFor { route() == "30.05000,31.24000 30.04875,31.23900 30.04750,31.23800 30.04625,31.23700 30.04500,31.23600" })
        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ORDER_PICKED", "riderName" to "Sam", "eta" to "8",
            "riderLatitude" to "30.0476", "riderLongitude" to "31.2381", "isStoreGeoFenceIn" to false, "posCreatedAtTimezone" to "2030-01-01T10:00:00Z")
        assertTrue(waitFor { route() == "30.04750,31.23800 30.04625,31.23700 30.04500,31.23600" })
        // off the route, a new one is asked for from where the rider is
        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ORDER_PICKED", "riderName" to "Sam", "eta" to "9",
            "riderLatitude" to "30.06", "riderLongitude" to "31.25", "isStoreGeoFenceIn" to false, "posCreatedAtTimezone" to "2030-01-01T10:00:00Z")
        assertTrue(waitFor { route()?.startsWith("30.06000,31.25000 ") == true })

        fragment.requireActivity().onPictureInPictureModeChanged(true, Configuration()) // the system shrinks the screen
        assertTrue(waitFor { fragment.binding.bottomSheet.visibility == View.GONE })
        assertEquals(View.VISIBLE, fragment.binding.layoutPIPModeBottom.root.visibility)
    }

    @Test
    fun theLaunchersConfigShowsTheOrderOnTheWidgetAndItsPriceWithTheCurrency() {
        val (_, home) = RiderFixtures.orderedFromLauncher()
        val price = RiderFixtures.trackFromHome(home).binding.layoutBottomView.orderInfo.layoutOrderPriceAndType.tvDeliveryPrice
        assertTrue(waitFor { price.text.isNotEmpty() })
        assertTrue(price.text.toString(), price.text.startsWith("EGP "))
    }

    @Test
    fun theTrackingScreenNamesThePaymentAndMarksCashOnDelivery() {
        val (_, home) = RiderFixtures.orderedFromLauncher()
        val payment = RiderFixtures.trackFromHome(home).binding.layoutBottomView.orderInfo.layoutOrderPriceAndType
        assertTrue(waitFor { payment.tvDeliveryType.text.isNotEmpty() })
        assertEquals("Cash", payment.tvDeliveryType.text.toString())
        assertEquals(View.VISIBLE, payment.ivCashOnDelivery.visibility)
    }
}
