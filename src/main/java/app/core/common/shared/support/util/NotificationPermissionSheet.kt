package app.core.common.shared.support.util

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kfc.egypt.R

/**
 * Shows a bottom sheet about notification permission with a looping bell animation and three
 * buttons. Each button dismisses the sheet, and only the cancel button also records, in the
 * activity-scoped HomeViewModel, that the request is cancelled forever. In onStart the window
 * becomes transparent and is pinned to the bottom at full screen width.
 */
class NotificationPermissionSheet : BottomSheetDialogFragment() {

    lateinit var binding: FragmentNotificationPermissionInfoBottomSheetBinding
    lateinit var homeViewModel: HomeViewModel

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.context?.run {
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        this,
                        R.color.dialog_behind_background
                    )
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding is created here and read later in onViewCreated, so it must exist before that
        // call.
        binding = FragmentNotificationPermissionInfoBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The attributes are edited as a copy and set back on the window so that the changes
            // take effect.
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            // Width is the full screen width, and height follows the content.
            params.width = DimensionUtils.getScreenWidth()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this sheet shares one HomeViewModel with other users of that
        // activity. The factory comes from OrderModules.
        homeViewModel = ViewModelProvider(
            requireActivity(),
            OrderModules.getInstance().provideScheduleController(),
        )[HomeViewModel::class.java]

        binding.run {
            lottieView.run {
                setAnimation("notification_bell.zip")
                // Loops from the start until the view goes away.
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                playAnimation()
            }

            ivCross.setOnClickListener {
                dismiss()
            }

            rlCancelNotification.setOnClickListener {
                dismiss()
                // Sets the forever-cancelled flag after dismissal. The close button and the enable
                // button only dismiss.
                homeViewModel.setIsNotificationRequestCancelledForever(true)
            }
            rlEnableNotification.setOnClickListener {
                dismiss()
            }
        }
    }
}
