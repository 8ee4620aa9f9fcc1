package app.core.common.shared.support.util

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** Views of the account-deletion sheet (dialog_delete_account_attention). */
class DeleteAccountAttentionBinding(
    private val rootView: LinearLayout,
    val btnDeactivateAcc: AppCompatButton,
    val btnDeleteAcc: AppCompatButton,
    val btnNegative: AppCompatButton,
    val ivCross: AppCompatImageView,
    val ivEmoji: AppCompatImageView,
    val tvTwo: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
