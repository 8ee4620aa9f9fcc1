package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.kfc.egypt.R

/**
 * Views of the notification permission sheet.
 */
class FragmentNotificationPermissionInfoBottomSheetBinding(
    val root: View, val lottieView: LottieAnimationView, val ivCross: AppCompatImageView,
    val rlCancelNotification: RelativeLayout, val rlEnableNotification: RelativeLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentNotificationPermissionInfoBottomSheetBinding {
            val root = inflater.inflate(R.layout.fragment_notification_permission_info_bottom_sheet, container, attach)
            return FragmentNotificationPermissionInfoBottomSheetBinding(
                root, root.findViewById<LottieAnimationView>(R.id.lottie_view)!!, root.findViewById<AppCompatImageView>(R.id.iv_cross)!!,
                root.findViewById<RelativeLayout>(R.id.rl_cancel_notification)!!, root.findViewById<RelativeLayout>(R.id.rl_enable_notification)!!
            )
        }
    }
}
