/*
 * Lazily creates the user store and the campaign store held in the EventStore when run as a
 * Callable, and always returns null. Nothing happens until the core state's device info has a
 * device ID. Each store is built only while its slot is still empty, so repeated calls never
 * replace an existing store. Each new store is assigned to the registry before it is passed to the
 * callback manager.
 */
package app.core.common.shared.support.util

import android.content.Context

import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.cryption.CryptHandler

import java.util.concurrent.Callable

class CoreStoreInitializer(val coreState: CoreState,
                           val storeRegistry: EventStore,
                           val storeProvider: SessionFactory,
                           val context: Context,
                           val cryptHandler: CryptHandler,
                           val deviceInfo: DeviceInfo,
                           val config: CleverTapInstanceConfig,
                           val evaluationManager: com.clevertap.android.sdk.inapp.evaluation.a,
                           callbackManager: CallbackManager) : Callable<Void?> {

    val callbackManager: BaseCallbackManager = callbackManager

    override fun call(): Void? {
        val coreDeviceInfo = coreState.deviceInfo
        // This gate reads coreState's device info, but the store names below use the separately
        // injected deviceInfo. A missing ID just returns, so a later call can try again.
        if (coreDeviceInfo == null || coreDeviceInfo.getDeviceID() == null) {
            return null
        }

        if (storeRegistry.userStore == null) {
            val userStore = SessionFactory.createUserStore(
                context,
                cryptHandler,
                deviceInfo.getDeviceID(),
                config.accountId
            )
            storeRegistry.userStore = userStore
            evaluationManager.g()
            // The callback sees a store that is already reachable through storeRegistry.
            callbackManager.onStoreCreated(userStore)
        }

        // This branch is independent of the user-store branch: the campaign store is still created
        // when the user store already existed.
        if (storeRegistry.campaignStore == null) {
            val campaignDatabaseName = SessionFactory.buildStoreName(2, deviceInfo.getDeviceID(), config.accountId)
            val campaignStore = CampaignStore(
                SessionFactory.openStorage(
                    context,
                    campaignDatabaseName
                )
            )
            storeRegistry.campaignStore = campaignStore
            callbackManager.onStoreCreated(campaignStore)
        }

        return null
    }
}
