/*
 * A Koin definition whose index picks the object built.
 */
package app.core.common.shared.support.util

import com.app.ridertrackinglibrary.koinmodule.provideDispatcherProviderImpl
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KoinDefinition2(
    val index: Int,
): Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when(index) {
            // Index 0 builds an HttpClient on the OkHttp engine; any other index delegates to
            // provideDispatcherProviderImpl with the same scope and parameters.
            0 -> HttpClient(OkHttp, HttpClientConfigBlock(3))
            else -> provideDispatcherProviderImpl(scope, params)
        }
    }
}
