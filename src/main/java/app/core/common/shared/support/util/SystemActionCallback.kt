package app.core.common.shared.support.util

/** CleverTap [ActionListener] that forwards system-level actions to the SDK system handler */
class SystemActionCallback(
    val systemActionHandler: com.clevertap.android.sdk.inapp.a
) : ActionListener {

    override fun handleAction(actionData: CtActionData?) {
        // Any other CtActionData type throws here. The action is marked handled only when the
        // "Android" argument is non-empty and accepted; finish runs either way.
        val builder = actionData as CtActionData.Builder
        val handler = systemActionHandler

        val type = builder.args["Android"] as? String
        if (StringChecks.hasText(type) && handler.b(null, type)) {
            builder.markHandled()
        }
        builder.finish()
    }
}
