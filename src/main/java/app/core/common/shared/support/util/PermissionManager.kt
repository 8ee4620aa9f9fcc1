package app.core.common.shared.support.util

import android.app.Activity
import com.kfc.egypt.R
import com.sydevan.me.util.DialogUtils2
import com.torlevex.permissionutil.constants.PermissionConstant

/** Asks for a permission after saying why it is needed; the listener hears a refusal of the explanation. */
object PermissionManager {
    @JvmStatic
    fun requestPermissionWithRationale(
        activity: Activity,
        type: PermissionConstant.PermissionType,
        requestCode: Int,
        listener: DialogUtils2.PermissionResultListener
    ) {
        if (PermissionChecker.isGranted(activity, type)) {
            listener.onPermissionResult(requestCode)
            return
        }
        DialogUtils2.createConfirmationDialog(activity, object : DialogUtils2.ConfirmationListener {
            override fun onPositiveBtnClick() {
                PermissionChecker.request(activity, type, requestCode)
            }

            override fun onNegativeBtnClick() {
                listener.onPermissionChanged(requestCode, false)
            }
        }, activity.getString(R.string.permission_rationale_title), activity.getString(R.string.permission_rationale_message),
            activity.getString(R.string.allow), activity.getString(R.string.not_now))
    }
}
