package com.app.ridertrackinglibrary

import com.sydevan.me.TestApp
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.app.ridertrackinglibrary.entity.EnvironmentData
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.koinmodule.sdkModule
import com.app.ridertrackinglibrary.koinmodule.viewModelModule
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper
import com.app.ridertrackinglibrary.utils.initializesdk.UserDataModel
import com.app.ridertrackinglibrary.viewmodel.RiderViewModel
import com.app.ridertrackinglibrary.viewmodel.RiderViewModel.UiRiderViewModelState
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.torlevex.api.network.ADPDataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RiderTrackingTest {
    private val firestore = FirebaseFirestore.getInstance()
    private val events = mutableListOf<UIEvent>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        val sdkConfig = SDKConfig(
            adpFireStoreCollectionName = "adp", almpFireStoreCollectionName = "almp", adpDataManager = ADPDataManager(),
            environmentData = EnvironmentData(BackendServer.start(), "test", 10), prepTimeRange = 10,
            currentTimeZone = null, fireStoreStatusEnable = null, userDataModel = UserDataModel(brandName = "brand", countryName = "UAE")
        )
        stopKoin() // App started Koin with the personalization modules
        startKoin {
            androidContext(app)
            modules(sdkModule, viewModelModule, module {
                single { sdkConfig }
                single { FirebaseAnalytics.getInstance(app) }
                single { firestore }
            })
        }
        SdkConfigDataHelper.init(sdkConfig)
    }

    @After
    fun tearDown() = stopKoin()

    private fun trackingViewModel(orderId: String) = GlobalContext.get().get<RiderViewModel>().apply {
        uiState.observeForever { events.add(it) }
        resetViewForNewOrderId(orderId)
        startListening()
    }

    private fun write(orderId: String, vararg fields: Pair<String, Any>) =
        firestore.collection("brand_uae").document(orderId).set(mapOf(*fields))

    private fun waitFor(check: () -> Boolean) {
        TestApp.idleUntil(check)
        assertTrue(check())
    }

    @Test
    fun riderPositionStatusAndRatingFollowTheOrderDocument() {
        val viewModel = trackingViewModel("ORD-1")
        write("ORD-1", "almpStatusId" to "ORDER_PICKED", "riderName" to "Sam", "riderId" to "R7",
            "riderLatitude" to "25.2", "riderLongitude" to "55.3", "eta" to "12", "isStoreGeoFenceIn" to false)
        waitFor { viewModel.getEventsLiveData().value?.riderName == "Sam" }

        viewModel.setFirebaseTrackingInfo(viewModel.getEventsLiveData().value!!)
        waitFor { events.any { it is UiRiderViewModelState.RatingResponseSuccessSharedViewModel } }
        val service = events.filterIsInstance<UiRiderViewModelState.StartForegroundService>().single().trackingData
        assertEquals("ORD-1", service.orderId)
        assertEquals(12, service.etaTime)
        assertEquals(RiderOrderStatusEnum.ORDER_PICKED, service.almpOrderStatus)
        assertTrue(events.contains(UiRiderViewModelState.ManageRiderView(false)))
    }

    @Test
    fun aDeliveredOrderOpensTheDeliveredScreenAndStopsFollowingTheDocument() {
        val viewModel = trackingViewModel("ORD-2")
        write("ORD-2", "almpStatusId" to "DELIVERED", "riderName" to "Sam")
        waitFor { viewModel.getEventsLiveData().value != null }

        viewModel.setFirebaseTrackingInfo(viewModel.getEventsLiveData().value!!)
        waitFor { events.any { it is UiRiderViewModelState.OrderDeliveredSuccess } }
        write("ORD-2", "almpStatusId" to "DELIVERED", "riderName" to "Someone else")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Sam", viewModel.getEventsLiveData().value?.riderName)
        assertTrue(events.none { it is UiRiderViewModelState.StartForegroundService })
    }
}
