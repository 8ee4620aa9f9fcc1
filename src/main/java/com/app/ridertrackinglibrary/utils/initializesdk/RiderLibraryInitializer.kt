/*
 * Sets up the SDK: initKoin registers the caller's config and Firebase objects with Koin, applies
 * the device theme, stores the config and hands it to SdkConfigDataHelper and ResourceUtil. The
 * remaining calls update that stored config in place, read the Firebase objects back from Koin, or
 * read and set a flag recording whether rider tracking has started. Every method that touches
 * sdkConfig needs initKoin to have run first, because the lateinit field is only assigned there.
 */
package com.app.ridertrackinglibrary.utils.initializesdk

import android.content.Context
import android.content.Intent
import com.app.ridertrackinglibrary.entity.ThemeMode
import com.app.ridertrackinglibrary.koinmodule.sdkModule
import com.app.ridertrackinglibrary.koinmodule.viewModelModule
import com.app.ridertrackinglibrary.service.RiderTrackingService
import com.app.ridertrackinglibrary.utils.DeviceUtils
import com.app.ridertrackinglibrary.utils.Utils
import com.app.ridertrackinglibrary.utils.helper.ResourceUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent

object RiderLibraryInitializer {


    private lateinit var sdkConfig: SDKConfig
    private var isRiderTrackingStarted: Boolean = false


    /**
     * Copies the nine updatable fields onto the stored config, then re-runs
     * SdkConfigDataHelper.init so it sees the new values.
     */
    fun updateSdkConfigValues(updateSDKConfig: UpdateSDKConfig) {
        sdkConfig.localization = updateSDKConfig.localization
        sdkConfig.adpRiderTrackingConfigModel = updateSDKConfig.adpRiderTrackingConfigModel
        sdkConfig.deliveryPromiseSettings = updateSDKConfig.deliveryPromiseSettings
        sdkConfig.thankYouPagePrepTextModel = updateSDKConfig.thankYouPagePrepTextModel
        sdkConfig.cashOnDeliveryId = updateSDKConfig.cashOnDeliveryId
        sdkConfig.paymentNameHashMap = updateSDKConfig.paymentNameHashMap
        sdkConfig.currency = updateSDKConfig.currency
        sdkConfig.userDataModel = updateSDKConfig.userDataModel
        sdkConfig.userAgent = updateSDKConfig.userAgent
        SdkConfigDataHelper.init(sdkConfig)
    }


    /**
     * Only swaps the user data on the stored config; SdkConfigDataHelper.init is not called here.
     */
    fun updateSdkConfigValues(userDataModel: UserDataModel) {
        sdkConfig.userDataModel = userDataModel
    }

    fun getIsRiderTrackingStarted(): Boolean {
        return isRiderTrackingStarted
    }

    fun setIsRiderTrackingEnabled(it: Boolean) {
        isRiderTrackingStarted = it
    }

    /**
     * Compares against the stored user's country; with no user data stored, the check becomes null
     * != name, so it returns true.
     */
    fun checkIfCountryUpdated(
        newCountryName: String
    ): Boolean {
        return sdkConfig.userDataModel?.countryName != newCountryName
    }

    /**
     * Resolves the instance registered as a single in initKoin's callerModule.
     */
    fun getFireStoreInstance(): FirebaseFirestore {
        return KoinJavaComponent.getKoin().get()
    }

    fun getFirebaseAnalyticsInstance(): FirebaseAnalytics {
        return KoinJavaComponent.getKoin().get()
    }

    fun initKoin(
        sdkConfig: SDKConfig,
        context: Context,
        firestore: FirebaseFirestore,
        firebaseAnalytics: FirebaseAnalytics
    ) {

        // Makes the caller's objects injectable as singletons for the modules below.
        val callerModule = module {
            single { sdkConfig }
            single { firebaseAnalytics }
            single { sdkConfig.environmentData }
            single { firestore }
        }
        // Where the host app already runs Koin, the SDK's modules are loaded into it.
        GlobalContext.getOrNull()?.loadModules(listOf(sdkModule, viewModelModule, callerModule))
            ?: GlobalContext.startKoin {
                androidContext(context)
                modules(
                    listOf(
                        sdkModule,
                        viewModelModule
                    )
                )
                // Loaded after the SDK modules, so the caller's singles are also present in a
                // freshly started Koin.
                koin.loadModules(listOf(callerModule))
            }

        val isDarkMode = DeviceUtils.getCurrentAppTheme(context) == ThemeMode.Dark
        sdkConfig.manageTheme(isDarkMode)

        // Assigned only after Koin setup; the module lambdas capture the parameter, not this
        // field.
        this.sdkConfig = sdkConfig
        // Initialize DataHelper
        SdkConfigDataHelper.init(sdkConfig)
        ResourceUtil.init(context)
    }

    fun stopTrackingService(context: Context) {
        context.stopService(Intent(context, RiderTrackingService::class.java))
        Utils.keepTrackingData(context, null)
    }
}
