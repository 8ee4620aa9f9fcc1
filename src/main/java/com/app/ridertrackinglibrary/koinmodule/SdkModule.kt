/*
 * Registers the SDK's Koin bindings and builds the Retrofit client they share. sdkModule holds
 * singletons whose constructor arguments are resolved with get() from other bindings, and
 * viewModelModule builds view models from those singletons. The API service singleton resolves
 * SDKConfig from the graph and uses createApiService. That builds an OkHttpClient with timeouts
 * from the config, auth and user-agent headers on every request, and optional certificate pinning.
 */
package com.app.ridertrackinglibrary.koinmodule

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit
import com.app.ridertrackinglibrary.apiservice.RiderApiService
import com.app.ridertrackinglibrary.firesbaseclient.FirestoreManager
import com.app.ridertrackinglibrary.locationtracker.LocationManagerImpl
import com.app.ridertrackinglibrary.locationtrackingandmapmanager.map.MapManager
import com.app.ridertrackinglibrary.locationtrackingandmapmanager.tracker.LocationTrackingManager
import com.app.ridertrackinglibrary.locationtrackingandmapmanager.map.MapManagerImpl
import com.app.ridertrackinglibrary.model.repository.chat.ChatRepository
import com.app.ridertrackinglibrary.model.repository.chat.ChatRepositoryImp
import com.app.ridertrackinglibrary.model.repository.rider.RiderRepository
import com.app.ridertrackinglibrary.model.repository.rider.RiderRepositoryImp
import com.app.ridertrackinglibrary.model.repository.settings.SettingsManager
import com.app.ridertrackinglibrary.model.repository.settings.SettingsManagerImpl
import com.app.ridertrackinglibrary.riderfirebaseanalytics.FirebaseAnalyticsHelper
import com.app.ridertrackinglibrary.utils.NetworkStatusManager
import com.app.ridertrackinglibrary.utils.helper.DispatcherProviderImpl
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.app.ridertrackinglibrary.viewmodel.CallDeliveryRiderBottomSheetViewModel
import com.app.ridertrackinglibrary.viewmodel.OrderDeliveredSuccessViewModel
import com.app.ridertrackinglibrary.viewmodel.OrderNotDeliveredBottomSheetViewModel
import com.app.ridertrackinglibrary.viewmodel.RatingBottomSheetViewModel
import com.app.ridertrackinglibrary.viewmodel.RiderDeliveryInstructionBottomSheetViewModel
import com.app.ridertrackinglibrary.viewmodel.RiderSdkMainActivityViewModel
import com.app.ridertrackinglibrary.viewmodel.RiderViewModel
import com.app.ridertrackinglibrary.viewmodel.ThankYouBottomSheetViewModel
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val sdkModule: Module = module {
    // Built once, on first lookup of RiderApiService; a failure while building the client surfaces
    // at that lookup.
    single { createApiService(get()) }
    single<LocationTrackingManager> { LocationManagerImpl(get()) }
    single<RiderRepository> { RiderRepositoryImp(get(), get()) }
    single<ChatRepository> { ChatRepositoryImp(get(), get()) }
    single<SettingsManager> { SettingsManagerImpl() }
    single { NetworkStatusManager(get()) }
    single { DispatcherProviderImpl() }
    single<MapManager> { MapManagerImpl(get(), get()) }
    single { FirestoreManager(get()) }
    single { FirebaseAnalyticsHelper(get()) }
}

/**
 * Each get() is matched to the constructor parameter type at its position, so the number of get()
 * calls must equal each constructor's parameter count.
 */
val viewModelModule: Module = module {
    viewModel { RiderViewModel(get(), get(), get(), get(), get()) }
    viewModel { RiderSdkMainActivityViewModel() }
    viewModel { OrderDeliveredSuccessViewModel(get(), get(), get(), get(), get()) }
    viewModel { RatingBottomSheetViewModel(get(), get(), get()) }
    viewModel {
        RiderDeliveryInstructionBottomSheetViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel { OrderNotDeliveredBottomSheetViewModel(get(), get()) }
    viewModel { CallDeliveryRiderBottomSheetViewModel(get(), get()) }
    viewModel { ThankYouBottomSheetViewModel() }
}

/**
 * Retrofit rejects a base URL whose path does not end in '/', so the configured baseUrl must
 * satisfy that or build() throws.
 */
fun createApiService(sdkConfig: SDKConfig): RiderApiService {
    return Retrofit.Builder()
        .baseUrl(sdkConfig.environmentData.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(getUnsafeOkHttpClient(sdkConfig))
        .build().create(RiderApiService::class.java)
}

/**
 * Pins only the exact host parsed from the base URL, not its subdomains, to a single SHA-256 key
 * hash; connections fail if no certificate in the server chain matches it.
 */
@Throws(URISyntaxException::class)
private fun addSslSocketFactory(builder: OkHttpClient.Builder, sdkConfig: SDKConfig) {
    // A malformed base URL makes URI() throw URISyntaxException here.
    val certificatePinner = CertificatePinner.Builder()
        .add(URI(sdkConfig.environmentData.baseUrl).host,
            "sha256/0QPv75gEIhwaiNgKLAgH/Wt5YazES5QuWrAlPMr6INE=",
        )
        .build()

    // Apply certificate pinning to the builder
    builder.certificatePinner(certificatePinner)
}

fun getUnsafeOkHttpClient(sdkConfig: SDKConfig): OkHttpClient {
    try {
        val builder = OkHttpClient.Builder()
        builder.retryOnConnectionFailure(true)
        // One config value drives read, connect and write timeouts; for example, 30 gives 30
        // seconds each, and 0 means no timeout in OkHttp.
        builder.readTimeout(sdkConfig.environmentData.apiTimeOut, TimeUnit.SECONDS)
        builder.connectTimeout(sdkConfig.environmentData.apiTimeOut, TimeUnit.SECONDS)
        builder.writeTimeout(sdkConfig.environmentData.apiTimeOut, TimeUnit.SECONDS)

        // header() replaces any existing value, so an Authorization or User-Agent set by a caller
        // is overwritten; the token expression is evaluated on each request.
        builder.addInterceptor { chain: Interceptor.Chain ->
            val newRequest: Request = chain.request().newBuilder()
                .header("Authorization", "Bearer ${sdkConfig.environmentData.apiAccessToken}")
                .header("User-Agent", sdkConfig.userAgent)
                .build()
            chain.proceed(newRequest)
        }

        // When false, no pinner is set and the platform's default certificate checks apply.
        if (sdkConfig.environmentData.isSslEnable) {
            addSslSocketFactory(builder, sdkConfig)
        }

        return builder.build()
    } catch (e: Exception) {
        throw RuntimeException("Failed to create a secure OkHttpClient", e)
    }
}
