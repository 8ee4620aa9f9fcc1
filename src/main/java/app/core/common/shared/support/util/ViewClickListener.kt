package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.kfc.egypt.R
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteCartViewHolder

/**
 * Routes a view's tap by kind. 2: a suggested product's tile in the cart adds it, like its add button.
 * 3: the loyalty account page's settings icon (listener) drops down the account popup. 4: a page's back icon goes back.
 */
class ViewClickListener(val kind: Int, val target: Any?, val listener: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val holder = target as CompleteCartViewHolder
                if (holder.tvAdd.isEnabled) holder.tvAdd.performClick()
            }
            3 -> {
                val anchor = listener as View
                val popup = PopupWindow(LayoutInflater.from(anchor.context).inflate(R.layout.popup_window_amr, null),
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popup.contentView.setOnClickListener { popup.dismiss() }
                popup.showAsDropDown(anchor, 0, 10)
            }
            4 -> (target as Fragment).requireActivity().onBackPressed()
        }
    }
}
