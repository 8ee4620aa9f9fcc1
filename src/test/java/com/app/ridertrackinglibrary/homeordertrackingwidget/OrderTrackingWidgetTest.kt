package com.app.ridertrackinglibrary.homeordertrackingwidget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.RiderFixtures
import com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity
import com.sydevan.me.Launcher
import com.sydevan.me.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.temporal.ChronoUnit

/** The home screen's tracking widget lists the user's active order with its arrival time and opens its live tracking. */
@RunWith(RobolectricTestRunner::class)
class OrderTrackingWidgetTest {

    @Test
    fun widgetListsTheActiveOrderAndOpensItsTracking() {
        val (orderId, activity) = RiderFixtures.orderedFromLauncher()
        val home = activity.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        val list = home.orderTrackingWidget.findViewById<RecyclerView>(R.id.orderTrackingRecyclerView)!!
        assertTrue(RiderFixtures.waitFor { list.findViewHolderForAdapterPosition(0) != null })
        assertEquals(1, list.adapter!!.itemCount)
        val card = list.findViewHolderForAdapterPosition(0) as OrderTrackingAdapter.OrderDeliveryViewHolder
        assertEquals("Confirmed", card.binding.tvOrderStatusText.text.toString())
        // the card follows the order's tracking document, as the tracking screen does: taken by the store 15 minutes
        // ago with a 12-minute estimate, the order is due within the country's 10-minute delivery-promise buffer
        val taken = Instant.now().minusSeconds(15 * 60).truncatedTo(ChronoUnit.SECONDS).toString()
        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ASSIGNED", "orderStatusName" to "Rider assigned", "eta" to "12", "posCreatedAtTimezone" to taken)
        assertTrue(RiderFixtures.waitFor { card.binding.tvOrderStatusText.text.toString() == "Rider assigned" })
        assertEquals(View.VISIBLE, card.binding.clTimeBox.visibility)
        assertEquals("7 \nmins", card.binding.tvTimeBox.text.toString())

        card.itemView.performClick()
        val opened = Launcher.next(activity)
        assertEquals(RiderSDKMainActivity::class.java.name, opened.component!!.className)
        assertEquals(orderId, opened.getStringExtra("order_id"))
    }
}
