/*
 * Routes a click to one of four handlers chosen by kind, and casts target to the type that kind
 * expects. Kind 0 opens product details for a menu row, 1 handles the notification permission
 * sheet, 2 drives the player overflow controls, and any other value forwards to the thank-you
 * sheet. A target that does not match its kind throws ClassCastException on click.
 */
package app.core.common.shared.support.util

import android.content.Intent
import android.view.View
import com.sydevan.me.ui.home.menu.menu.MenuAdapter
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder
import com.app.ridertrackinglibrary.views.bottomsheets.ThankYouBottomSheet
import com.kfc.egypt.R
import com.torlevex.permissionutil.constants.PermissionConstant

class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = target as MenuViewHolder
                // Does nothing when the holder has no listener. pendingCartAnimation is set before the
                // product details open.
                holder.listener?.let {
                    holder.pendingCartAnimation = true
                    (it as MenuAdapter).openProductDetails(holder.adapterPosition)
                }
            }
            1 -> {
                val sheet = target as NotificationPermissionSheet
                // The count rises on every click, before the permission is checked.
                sheet.homeViewModel.incrementNotificationPermissionCount()
                if (!PermissionChecker.isGranted(
                        sheet.requireActivity(),
                        PermissionConstant.PermissionType.NOTIFICATION
                    )
                ) {
                    // 103 is the request code for the notification permission
                    PermissionChecker.request(
                        sheet.requireActivity(),
                        PermissionConstant.PermissionType.NOTIFICATION,
                        103
                    )
                } else {
                    // When the permission is already granted, the click opens the system
                    // notification settings for this app's package instead of asking again.
                    val intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", sheet.activity?.packageName)
                    sheet.startActivity(intent)
                }
                // The sheet is dismissed after either the request or the settings screen has been
                // started.
                sheet.dismiss()
            }
            2 -> {
                val controls = target as ControlViewLayoutManager
                // Hide callbacks are reset on every click; a view id other than the two overflow
                // buttons gets only this reset.
                controls.resetHideCallbacks()
                when (v.id) {
                    R.id.exo_overflow_show -> controls.overflowShowAnimator.start()
                    R.id.exo_overflow_hide -> controls.overflowHideAnimator.start()
                }
            }
            else -> (target as ThankYouBottomSheet).onGotItClick(v)
        }
    }
}
