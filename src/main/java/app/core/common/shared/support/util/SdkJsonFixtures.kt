/*
 * Keeps a main-thread coroutine scope and a fixed table of JSON file names keyed by ApiType.
 */
package app.core.common.shared.support.util

import android.content.Context
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class SdkJsonFixtures(
    context: Context,
    sdkObserver: SdkObserver
) {
    /**
     * SupervisorJob keeps one failing child from cancelling the scope or its siblings.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.plus(SupervisorJob()))

    /**
     * Seven API types have file names. Looking up an unlisted type returns null.
     */
    private val fixtures: Map<ApiType, String> = mapOf(
        ApiType.HOME_API to "home.json",
        ApiType.MENU_API to "menu.json",
        ApiType.UPSELL_API to "upsell.json",
        ApiType.PROMOTIONS_API to "promotions.json",
        ApiType.PERSONALIZE_TAGS_API to "product_tags.json",
        ApiType.LOYALTY_REWARDS to "loyalty_rewards.json",
        ApiType.LOYALTY_BANNERS to "loyalty_banner.json"
    )


}
