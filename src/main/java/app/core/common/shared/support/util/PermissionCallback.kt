package app.core.common.shared.support.util

import android.app.Activity
import com.sydevan.me.util.DialogUtils2
import com.torlevex.permissionutil.constants.PermissionConstant

/** The map screen's location prompt: allow asks the system (request code 100), not now keeps the map on the stores it can show without it. */
class PermissionCallback(val fragment: MapStoreSelectionFragment, val activity: Activity) : DialogUtils2.ConfirmationListener {
    override fun onPositiveBtnClick() {
        PermissionChecker.request(activity, PermissionConstant.PermissionType.LOCATION, 100)
    }

    override fun onNegativeBtnClick() {
        fragment.resolveCurrentLocation()
    }
}
