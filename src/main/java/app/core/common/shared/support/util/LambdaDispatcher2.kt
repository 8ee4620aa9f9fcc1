/*
 * Acts as a one-argument function whose work depends on selector. It can format a config line,
 * register singletons in a Koin module, read a JSON time field, or forward the argument to other
 * calls. The argument must have the type that its selector expects.
 */
package app.core.common.shared.support.util

import io.ktor.client.plugins.sse.y
import io.ktor.client.request.HttpRequestBuilder

import java.util.Date

import org.json.JSONObject
import org.koin.androidx.fragment.koin.a
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

class LambdaDispatcher2(val selector: Int) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        return when (selector) {
            0 -> y(p as HttpRequestBuilder)
            // If value is null, defaultValue is used, so name "x", value null and default 5 give a
            // tab and then "x = 5".
            1 -> "\t${(p as ConfigEntry).name} = ${p.value ?: p.defaultValue}"
            2 -> {
                val module = p as Module
                module.singleOf(::SessionManager)
                module.singleOf(::DispatcherProvider)
                module.singleOf(::ErrorHandler)
                module.singleOf(::LocalDataSource)
                module.singleOf(::PreferencesDataSource)
                module.singleOf(::CacheDataSource)
                module.singleOf(::FileDataSource)
                module.singleOf(::MemoryDataSource)
                module.singleOf(::RemoteDataSource)
                Unit
            }
            // The fallback is the current time in whole seconds, so 1700000000123 ms becomes
            // "1700000000".
            3 -> (p as JSONObject).optString("ti", (Date().time / 1000).toString())
            else -> a(p as Module)
        }
    }
}
