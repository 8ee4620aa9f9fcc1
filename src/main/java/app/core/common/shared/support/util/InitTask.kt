/*
 * Fills the session and campaign slots of an EventStore when run as a Callable, and returns null.
 * Each new object is stored in the cache and then passed to cleverTap.b.j.g; creating a session
 * also calls evaluator.g.
 */
package app.core.common.shared.support.util

import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.cryption.CryptHandler
import java.util.concurrent.Callable
import org.json.JSONException

class InitTask(
    val cleverTap: CleverTapAPI,
    val cache: EventStore,
    val factory: SessionFactory,
    val cryptHandler: CryptHandler?,
    val deviceId: String,
    val accountId: String,
    val evaluator: com.clevertap.android.sdk.inapp.evaluation.a
) : Callable<Any?> {

    @Throws(JSONException::class)
    override fun call(): Any? {
        val context = cleverTap.context

        // Slots are filled only while null, so repeated calls keep existing objects.
        if (cache.session == null) {
            val session = factory.createSession(context, cryptHandler, deviceId, accountId)
            cache.session = session
            evaluator.g()
            cleverTap.b.j.g(session)
        }

        if (cache.campaign == null) {
            // The campaign store's name is built with code 2 from the same ids.
            val storeName = factory.buildStoreName(2, deviceId, accountId)
            val campaign = CampaignStore(factory.openStorage(context, storeName))
            cache.campaign = campaign
            cleverTap.b.j.g(campaign)
        }

        return null
    }
}
