/*
 * Acts as a click listener whose action is picked by kind and applied to target. Kind 0 makes a
 * guarded call into Facebook app-events code and then forwards the click to the button's own
 * listeners. Each step there runs under CrashShield, which skips the body once the class or
 * instance is flagged and takes any throwable instead of letting it reach the caller. Every other
 * kind hands the click to a static handler on a view holder or fragment.
 */
package app.core.common.shared.support.util

import android.view.View

import com.facebook.FacebookButtonBase
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeVouchersViewHolder
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui.RewardsHistoryDetailsFragment

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val base = target as FacebookButtonBase
                // Once CrashShield flags the class, the whole click is skipped, forwarding
                // included.
                if (!CrashShield.isCrashing(FacebookButtonBase::class.java)) {
                    try {
                        val context = base.context
                        // This inner guard covers only the logging step; a failure there is
                        // reported against the instance and the click is still forwarded.
                        if (!CrashShield.isCrashing(base)) {
                            try {
                                val logger = com.facebook.appevents.e(context, null)
                                val eventName = base.b_3
                                if (com.facebook.k.c()) {
                                    logger.g(null, eventName)
                                }
                            } catch (throwable: Throwable) {
                                CrashShield.handleThrowable(throwable, base)
                            }
                        }
                        val externalListener = base.d
                        // base.d wins over base.c_3 when both are set; with both null the click
                        // goes nowhere.
                        if (externalListener != null) {
                            externalListener.onClick(view)
                        } else {
                            base.c_3?.onClick(view)
                        }
                    } catch (throwable: Throwable) {
                        CrashShield.handleThrowable(throwable, FacebookButtonBase::class.java)
                    }
                }
            }
            // Any kind other than 0 and 1 reaches the fragment branch, so an unexpected kind casts
            // target to RewardsHistoryDetailsFragment.
            1 -> LoyaltyHomeVouchersViewHolder.onViewAllClick(target as LoyaltyHomeVouchersViewHolder, view)
            else -> RewardsHistoryDetailsFragment.handleHowItWorksClick(target as RewardsHistoryDetailsFragment, view)
        }
    }
}
