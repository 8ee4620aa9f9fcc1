package com.app.ridertrackinglibrary.homeordertrackingwidget

import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.RiderFixtures
import com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity
import com.sydevan.me.ui.home.HomeActivity
import com.sydevan.me.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's tracking widget lists the user's active order and opens its live tracking. */
@RunWith(RobolectricTestRunner::class)
class OrderTrackingWidgetTest {

    @Test
    fun widgetListsTheActiveOrderAndOpensItsTracking() {
        val orderId = RiderFixtures.signedInWithDeliveryOrder()
        BackendServer.get().setOrderStatus(orderId, "CONFIRMED")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        val list = home.orderTrackingWidget.findViewById<RecyclerView>(R.id.orderTrackingRecyclerView)!!
        assertTrue(RiderFixtures.waitFor { list.findViewHolderForAdapterPosition(0) != null })
        assertEquals(1, list.adapter!!.itemCount)
        val card = list.findViewHolderForAdapterPosition(0) as OrderTrackingAdapter.OrderDeliveryViewHolder
        assertEquals("Confirmed", card.binding.tvOrderStatusText.text.toString())
        // the card follows the order's tracking document, as the tracking screen does
        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ASSIGNED", "orderStatusName" to "Rider assigned")
        assertTrue(RiderFixtures.waitFor { card.binding.tvOrderStatusText.text.toString() == "Rider assigned" })

        card.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(RiderSDKMainActivity::class.java.name, opened.component!!.className)
        assertEquals(orderId, opened.getStringExtra("order_id"))
    }
}
