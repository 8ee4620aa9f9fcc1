/*
 * Implements three unrelated callbacks in one class: a completed Task<String> passes its token to
 * Adjust as the push token, a map marker click is consumed, and an RxJava BiFunction combines a
 * price result and a home result into a MenuPriceModelListWithHome.
 */
package app.core.common.shared.support.util

import android.content.SharedPreferences

import com.adjust.sdk.Adjust
import com.sydevan.me.App
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.MenuPriceModel
import com.torlevex.api.model.dpod.MenuPriceModelListWithHome
import com.torlevex.api.model.homeresponse.HomeResponse
import io.reactivex.functions.BiFunction

class AppServices : OnCompleteListener<String>, GoogleMap.OnMarkerClickListener, BiFunction<Any, Any, Any> {

    companion object {
        @JvmStatic
        fun putStringPreference(sharedPreferences: SharedPreferences, prefKey: String, data: String?) {
            sharedPreferences.edit().putString(prefKey, data).apply()
        }
    }

    override fun onComplete(task: Task<String>) {
        App.appContext.run {
            // Failed tasks are ignored, so no token reaches Adjust.
            if (task.isSuccessful) {
                val token = task.result as String
                Adjust.setPushToken(
                    token, this
                )
            }
        }
    }

    override fun onMarkerClick(it: Marker): Boolean {
        // Returning true consumes the click, so the map skips its default marker behavior.
        return true
    }

    override fun apply(prices: Any, home: Any): Any {
        // Either argument may be null, but an argument that is not a Result throws
        // ClassCastException.
        return MenuPriceModelListWithHome(prices as Result<List<MenuPriceModel>>?, home as Result<HomeResponse>?)
    }
}
