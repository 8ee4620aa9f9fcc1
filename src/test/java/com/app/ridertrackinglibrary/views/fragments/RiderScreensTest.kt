package com.app.ridertrackinglibrary.views.fragments

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.RiderFixtures
import com.app.ridertrackinglibrary.RiderFixtures.waitFor
import com.app.ridertrackinglibrary.base.BaseBottomSheetDialogFragment
import com.app.ridertrackinglibrary.databinding.BottomSheetOrderNotDeliveredBinding
import com.app.ridertrackinglibrary.views.bottomsheets.CallDeliveryRiderBottomSheet
import com.app.ridertrackinglibrary.views.bottomsheets.RatingBottomSheet
import com.app.ridertrackinglibrary.views.bottomsheets.RiderDeliveryInstructionBottomSheet
import com.app.ridertrackinglibrary.views.bottomsheets.ThankYouBottomSheet
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

/** The rider screens, each opened from the tracking screen or the delivered screen that the home widget opens. */
@RunWith(RobolectricTestRunner::class)
class RiderScreensTest {
    private lateinit var orderId: String
    private lateinit var activity: FragmentActivity

    /** Opens tracking from the home widget for an order whose tracking document holds the rider and [fields]. */
    private fun openTracking(vararg fields: Pair<String, Any>) {
        val (id, home) = RiderFixtures.orderedFromLauncher()
        orderId = id
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        RiderFixtures.writeTracking(orderId, "orderId" to orderId, "riderId" to "R7", "riderName" to "Sam", "riderPhone" to "01001112223", *fields)
        activity = RiderFixtures.trackingFromHome(home)
    }

    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.frame_layout_container)!!

    private fun tracking(): RiderTrackingMapFragment {
        openTracking("almpStatusId" to "ASSIGNED")
        val map = screen() as RiderTrackingMapFragment
        assertTrue(waitFor { map.binding.layoutBottomView.layoutOrderRiderInfo.tvRiderName.text.toString() == "Sam" })
        return map
    }

    private fun delivered(): OrderDeliveredSuccessFragment {
        openTracking("almpStatusId" to "DELIVERED")
        assertTrue(waitFor { (screen() as? OrderDeliveredSuccessFragment)?.binding?.layoutOrderRiderInfo?.tvRiderName?.text.toString() == "Sam" })
        return screen() as OrderDeliveredSuccessFragment
    }

    private inline fun <reified T : Fragment> sheet(host: Fragment): T {
        assertTrue(waitFor { host.childFragmentManager.fragments.any { it is T } })
        return host.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun dialled(): Intent {
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity() != null })
        return shadowOf(activity).nextStartedActivity.also { assertEquals(Intent.ACTION_DIAL, it.action) }
    }

    @Test
    fun deliveryInstructionsGoToTheRidersChat() {
        val map = tracking()
        map.binding.layoutBottomView.layoutOrderRiderInfo.layoutBtnAddDeliveryInstruction.clAddInstruction.performClick()
        val binding = sheet<RiderDeliveryInstructionBottomSheet>(map).binding
        assertTrue(waitFor { binding.recyclerView.findViewHolderForAdapterPosition(0) != null })
        assertEquals("Tell the rider", binding.tvSubHeadingText.text.toString())
        assertFalse(binding.btnSubmit.isEnabled) // nothing chosen yet
        binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llParent)!!.performClick()
        assertTrue(binding.btnSubmit.isEnabled)
        binding.btnSubmit.performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Message sent" })
        assertTrue(BackendServer.get().chat("chat-$orderId").toString().contains("Ring the bell"))
    }

    @Test
    fun anOrderOnHoldStaysRunningLate() {
        // taken by the store just now, the order is held in the kitchen
        openTracking("almpStatusId" to "ASSIGNED", "isOrderOnHold" to true, "posCreatedAtTimezone" to Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
        val status = (screen() as RiderTrackingMapFragment).binding.layoutBottomView.orderTrackingInfo.tvOrderEstimatedStatus
        assertTrue(waitFor { status.text.toString() == "Running late" })
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS) // a minute on, the estimate is still the on-hold one
        assertEquals("Running late", status.text.toString())
    }

    @Test
    fun callingTheRiderDialsTheirNumber() {
        val map = tracking()
        map.binding.layoutBottomView.layoutOrderRiderInfo.ivLibCallRider.performClick()
        val binding = sheet<CallDeliveryRiderBottomSheet>(map).binding
        assertTrue(waitFor { binding.tvRiderName.text.toString() == "Sam" })
        binding.btnCallRider.performClick()
        assertEquals("tel:01001112223", dialled().dataString)
    }

    @Test
    fun aDeliveredOrderOpensTheDeliveredScreen() {
        val screen = delivered()
        assertEquals("R$orderId", screen.binding.orderInfo.tvOrderNoValue.text.toString())
        assertEquals(View.VISIBLE, screen.binding.layoutOrderRiderInfo.layoutRateRider.root.visibility)
    }

    @Test
    fun orderNotDeliveredSheetCallsTheStore() {
        val screen = delivered()
        screen.binding.layoutOrderNotDeliveredStatus.root.performClick()
        val sheet = sheet<BaseBottomSheetDialogFragment<*, *>>(screen)
        (sheet.binding as BottomSheetOrderNotDeliveredBinding).btnCallStore.performClick()
        assertTrue(dialled().dataString!!.startsWith("tel:"))
    }

    @Test
    fun ratingTheRiderIsSavedAndThanked() {
        val screen = delivered()
        screen.binding.layoutOrderRiderInfo.layoutRateRider.ratingbar.rating = 4f
        val binding = sheet<RatingBottomSheet>(screen).binding
        assertTrue(waitFor { binding.chipGroup.childCount > 0 })
        binding.chipGroup.check(binding.chipGroup.getChildAt(0).id)
        binding.btnSubmit.performClick()
        sheet<ThankYouBottomSheet>(screen)
        val rating = BackendServer.get().ratings().single { it.get("kind").asString == "RIDER" }
        assertEquals(4f, rating.get("rating").asFloat)
        assertEquals("R7", rating.get("riderId").asString)
        assertTrue(rating.get("customerFeedback").toString().contains("Friendly"))
    }

    @Test
    fun aRefusedRatingShowsTheReason() {
        val screen = delivered()
        screen.binding.layoutOrderRiderInfo.layoutRateRider.ratingbar.rating = 4f
        val binding = sheet<RatingBottomSheet>(screen).binding
        binding.ratingBar.rating = 0f // the stars taken back, and no comment
        binding.btnSubmit.performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Rating must be between 1 and 5" })
    }

    @Test
    fun chatWithTheRiderSendsTheMessageAndKeepsTheConversation() {
        val delivered = delivered()
        delivered.binding.layoutOrderRiderInfo.ivChat.performClick()
        assertTrue(waitFor { screen() is ChatFragment && BackendServer.get().chat("chat-$orderId") != null }) // the conversation opened
        val chat = screen().requireView()
        chat.findViewById<EditText>(R.id.et_chat_message)!!.setText("Leave it at the door")
        chat.findViewById<View>(R.id.btn_chat_send)!!.performClick()
        assertTrue(waitFor { chat.findViewById<TextView>(R.id.tv_chat_messages)!!.text.toString() == "Leave it at the door" })
        assertTrue(BackendServer.get().chat("chat-$orderId").toString().contains("Leave it at the door"))
        // the rider answers; the chat opened again shows the conversation
        BackendServer.get().chat("chat-$orderId").add(JsonParser.parseString("""{"message":"Done, see you","sender":"RIDER"}"""))
        chat.findViewById<View>(R.id.iv_chat_close)!!.performClick()
        assertTrue(waitFor { screen() == delivered })
        delivered.binding.layoutOrderRiderInfo.ivChat.performClick()
        assertTrue(waitFor { (screen() as? ChatFragment)?.view?.findViewById<TextView>(R.id.tv_chat_messages)?.text.toString() == "Leave it at the door\nDone, see you" })
    }
}
