/*
 * Koin module definitions that register the app's singletons. Each singleton is built on first
 * lookup, and each get() is resolved by the parameter type it fills. For that to succeed, every
 * module that supplies a needed type must be loaded. coreModule holds the shared HTTP client used
 * by the repository and observe modules.
 */
package app.core.common.shared.support.util

import com.sydevan.personalize.data.repository.AdpRepositoryImpl
import com.sydevan.personalize.data.repository.SiteCoreRepositoryImpl
import com.sydevan.personalize.core.AppConfig
import com.sydevan.personalize.di.networkSetup.BrowserIdRefreshInterceptor
import com.sydevan.personalize.sdk.ObserveSdkApiData
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.dsl.module

object AppModules {

    val coreModule = module {
        single { LazyHolder() }
        single { SdkObserver() }
        single { SdkJsonFixtures(get(), get()) }
        // Relative paths go to the app's base URL; a 401 gets a new browser id and one retry.
        single {
            HttpClient(OkHttp) {
                engine { addInterceptor(BrowserIdRefreshInterceptor()) }
                // Non-2xx responses throw instead of being returned, so callers never see failed
                // bodies as data.
                expectSuccess = true
                // Extra JSON fields are ignored, and absent nullable fields decode as null rather
                // than failing.
                install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
                defaultRequest {
                    url(AppConfig.baseUrl)
                    contentType(ContentType.Application.Json)
                }
            }
        }
    }

    val siteCoreModule = module {
        // Bound to the interface type, so consumers must request SiteCoreRepository, not the
        // implementation.
        single<SiteCoreRepository> { SiteCoreRepositoryImpl(get()) }
    }

    val adpModule = module {
        single<AdpRepository> { AdpRepositoryImpl(get()) }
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
        // Ten arguments, each filled by type from the registered singletons above.
        single { ObserveSdkApiData(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}
