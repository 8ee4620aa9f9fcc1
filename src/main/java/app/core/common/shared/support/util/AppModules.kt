package app.core.common.shared.support.util

import com.sydevan.personalize.data.repository.AdpRepositoryImpl
import com.sydevan.personalize.data.repository.SiteCoreRepositoryImpl
import com.sydevan.personalize.sdk.ObserveSdkApiData
import org.koin.dsl.module

object AppModules {

    /**
     * Each single is created once and shared; get() resolves by parameter type, so every type
     * requested here must be declared in a loaded module or resolution fails.
     */
    val coreModule = module {
        single { DispatcherProvider() }
        single { PreferencesStore(get(), get()) }
    }

    val siteCoreModule = module {
        single { SiteCoreRepositoryImpl(get()) }
    }

    val adpModule = module {
        single { AdpRepositoryImpl(get()) }
    }

    val observeModule = module {
        single { BrowserIdRepository(get()) }
        single { ConfigRepository(get()) }
        single { RemoteDataSource(get()) }
        single { OffersUseCase(get()) }
        single { AdpRepositoryHolder(get()) }
        single { CartUseCase(get()) }
        single { AdpStateHolder(get()) }
        single { RewardsUseCase(get()) }
        single { AccountUseCase(get()) }
        // Ten get() calls fill ten constructor parameters, each looked up by its declared type.
        single { ObserveSdkApiData(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}
