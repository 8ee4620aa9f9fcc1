/*
 * When invoked with a Koin application, registers the Android context first and then loads the
 * modules returned by the PersonalizeState holder.
 */
package app.core.common.shared.support.util

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

class KoinStartInit(private val context: Context, private val moduleHolder: PersonalizeState) : (KoinApplication) -> Unit {

    override fun invoke(it: KoinApplication) {
        it.androidContext(context)
        it.modules(moduleHolder.getModules())
    }

}
