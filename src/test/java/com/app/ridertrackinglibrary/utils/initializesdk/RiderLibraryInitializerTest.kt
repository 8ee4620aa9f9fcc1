package com.app.ridertrackinglibrary.utils.initializesdk

import com.sydevan.me.Launcher
import com.sydevan.me.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The App starts the SDK (initKoin); the country's config that the launcher keeps reaches the SDK's Koin-held config once home asks for the orders to track. */
@RunWith(RobolectricTestRunner::class)
class RiderLibraryInitializerTest {

    @Test
    fun appConfigAndCountryGoThroughTheSdkEntry() {
        Launcher.asGuest()
        val config = GlobalContext.get().get<SDKConfig>()
        TestApp.idleUntil { config.currency == "EGP" }
        assertEquals("EGP", config.currency)
        assertEquals(5, SdkConfigDataHelper.getGetAlmpBufferTime())
        assertFalse(RiderLibraryInitializer.checkIfCountryUpdated("EGY"))
        assertTrue(RiderLibraryInitializer.checkIfCountryUpdated("ARE"))
    }
}
