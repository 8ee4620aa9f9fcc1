/*
 * Callback that picks its work by kind. Kind 0 reports a failure Event to a bottom sheet's
 * callback and returns Unit. Kind 1 delegates to PolymorphicSerializer.b, and any other kind
 * passes loyalty member details to WelcomePopupDialogFragment.onMemberDetailsReceived, returning
 * whatever those calls return.
 */
package app.core.common.shared.support.util

import com.sydevan.me.App
import com.kfc.egypt.R
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.pelrolia.sdk.presentation.onboarding.WelcomePopupDialogFragment
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class EventResultHandler(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as Event<FailureResponse>
                val target = target as BottomSheetDialog
                // Loading is hidden before any check, so even a handled event or one with null
                // data clears the spinner.
                target.callback?.showLoading(false)
                // An event already flagged as handled, or one with null data, stops here with no
                // message shown.
                if (!it.isAlreadyHandled) {
                    val const = it.data
                    if (const != null) {
                        // Example: code 403 dismisses the sheet and reports status 4; code 500
                        // with message "X" shows "X"; code 500 with an empty message shows the
                        // txt_something_went_wrong string.
                        if (const.code == 403) {
                            target.dismiss()
                            target.callback?.onStatusCode(4)
                        } else if (!StringUtils.isEmpty(const.message))
                            target.callback?.showMessage(const.message)
                        else
                            target.callback?.showMessage(
                                StringOutlines.resolveString(App.appContext, "getAppContext(...)",
                                    ResourceText.Companion, App.appContext, R.string.txt_something_went_wrong))
                    }
                }
                // Unit is returned because the Function1 contract needs a value even though this
                // kind only has side effects.
                return Unit
            }
            1 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val target = target as PolymorphicSerializer<Any>
                return PolymorphicSerializer.b(target, builder)
            }
            else -> {
                val loyaltyMemberDetailResponse = p1 as LoyaltyMemberDetailModel
                val target = target as WelcomePopupDialogFragment
                return WelcomePopupDialogFragment.onMemberDetailsReceived(target, loyaltyMemberDetailResponse)
            }
        }
    }
}
