/*
 * Loads the "firstTimeRequest" preference into FirstTimeRequestState, using true when the key is
 * unset. call() returns null, so the loader runs only for that effect.
 */
package app.core.common.shared.support.util

import android.content.Context
import java.util.concurrent.Callable

class FirstTimeRequestLoader(val context: Context) : Callable<Void?> {

    override fun call(): Void? {
        FirstTimeRequestState.isFirstTimeRequest =
            PreferencesProvider.getPreferences(context).getBoolean("firstTimeRequest", true)
        return null
    }
}
