package com.app.ridertrackinglibrary.utils.initializesdk

import com.app.ridertrackinglibrary.service.RiderTrackingService
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The App starts the SDK (initKoin); the config it hands on later reaches the SDK's Koin-held config. */
@RunWith(RobolectricTestRunner::class)
class RiderLibraryInitializerTest {

    @Test
    fun appConfigCountryAndServiceStopGoThroughTheSdkEntry() {
        val app = RuntimeEnvironment.getApplication()
        PrefManager.getInstance().preferences.edit().putString("ADP_RIDER_TRACKING_CONFIG", "{\"enable\":true,\"almpBufferTime\":7}").apply()
        PrefManager.getInstance().preferences.edit().putString("Currency", "EGP").apply()
        PrefManager.getInstance().saveCurrentCountry("EGY")
        App.updateRiderTrackingConfig()
        val config = GlobalContext.get().get<SDKConfig>()
        assertEquals("EGP", config.currency)
        assertEquals(7, SdkConfigDataHelper.getGetAlmpBufferTime())
        assertFalse(RiderLibraryInitializer.checkIfCountryUpdated("EGY"))
        assertTrue(RiderLibraryInitializer.checkIfCountryUpdated("UAE"))

        RiderLibraryInitializer.stopTrackingService(app)
        assertEquals(RiderTrackingService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
