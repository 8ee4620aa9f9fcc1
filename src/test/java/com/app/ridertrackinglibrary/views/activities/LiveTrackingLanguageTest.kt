package com.app.ridertrackinglibrary.views.activities

import com.app.ridertrackinglibrary.RiderFixtures
import com.app.ridertrackinglibrary.RiderFixtures.waitFor
import com.sydevan.me.TestApp
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The tracking screen in the language chosen on the splash (a class of its own: the language stays in the app's
 * preferences and the default locale for the tests that would follow in the same run).
 */
@RunWith(RobolectricTestRunner::class)
class LiveTrackingLanguageTest {

    @Test
    fun inArabicTheStatusTextsAreTheConfigsArabicTexts() {
        val (orderId, home) = RiderFixtures.orderedFromLauncher { splash ->
            TestApp.idleUntil { splash.supportFragmentManager.findFragmentByTag("SplashVideoFragment") != null }
            (splash.supportFragmentManager.findFragmentByTag("SplashVideoFragment") as SplashVideoFragment).rbArabic!!.performClick()
        }
        val status = RiderFixtures.trackFromHome(home).binding.layoutBottomView.orderTrackingInfo.layoutOrderStatus
        RiderFixtures.writeTracking(orderId, "almpStatusId" to "ASSIGNED", "riderName" to "Sam")
        assertTrue(waitFor { status.tvOrderStatus.text.toString() == "تم تعيين السائق" })
        assertEquals("Sam سيستلم طلبك", status.tvOrderSubStatus.text.toString())
    }
}
