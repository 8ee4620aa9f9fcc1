/*
 * A function object whose kind selects the branch: 0 handles a device id, 1 an HttpMethod, 2 a
 * Koin BeanDefinition, and any other value a Pair. Each branch casts the argument directly, so an
 * argument of another type throws ClassCastException.
 */
package app.core.common.shared.support.util

import com.sydevan.me.App
import com.app.ridertrackinglibrary.utils.AppLogger
import io.ktor.http.HttpMethod
import io.ktor.http.a
import io.ktor.http.cio.internals.b
import org.koin.core.definition.BeanDefinition

internal class ActionRouter(val kind: Int) : (Any?) -> Any?
{
    override operator fun invoke(p0: Any?): Any? {
        when(kind){
            0 -> {
                var deviceId = p0 as String
                AppLogger.e("****", "****deviceid callback $deviceId", null)
                // An empty id is swapped for the fallback before saving, so App is notified only
                // after saveDeviceId has run.
                if (deviceId.isEmpty()) {
                    deviceId = DeviceIdHelper.getFallbackDeviceId(App.appContext)
                }
                AppHelper.saveDeviceId(deviceId)
                App.onDeviceIdAvailable()
                AppLogger.e("****", "****deviceid (App)-> $deviceId", null)
                return null
            }
            1 -> {
                val k = p0 as HttpMethod

                return b(k)
            }
            2 -> {
                val singleInstanceFactory = p0 as BeanDefinition<*>

                // Appends BindableService to the definition's secondary types so the bean can also
                // be resolved under that type.
                singleInstanceFactory.secondaryTypes = ListUtils2.plus(singleInstanceFactory.secondaryTypes, BindableService::class)
                return Unit
            }
            else -> {
                val mutableList = p0 as Pair<*, *>

                return a(mutableList)
            }
        }
    }
}
