/*
 * One click listener serves five kinds of owner: type picks the cast and the action applied to
 * target on each click. A target of the wrong class for its type throws ClassCastException only
 * when clicked.
 */
package app.core.common.shared.support.util

import android.app.Dialog
import android.view.View
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment
import com.facebook.internal.WebDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ClickDispatcher2(val target: View.OnCreateContextMenuListener, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Types 0 and 3 use safe calls, so a null snackbar or player makes the click do nothing.
        // Any type other than 0 to 3 takes the WebDialog branch.
        when (type) {
            0 -> (target as CartFragment).errorSnackbar?.dismiss()
            1 -> (target as Dialog).cancel()
            2 -> (target as BottomSheetDialogFragment).dismiss()
            3 -> (target as SplashVideoFragment).player?.release()
            else -> (target as WebDialog).cancel()
        }
    }
}
