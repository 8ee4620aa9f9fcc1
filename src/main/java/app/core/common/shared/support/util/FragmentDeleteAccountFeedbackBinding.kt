package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.kfc.egypt.R

/** Views of the deletion feedback form (fragment_delete_account_feedback): toolbar, form and buttons. */
class FragmentDeleteAccountFeedbackBinding(private val rootView: View) : ViewBinding {
    class Toolbar(root: View) {
        val titleView: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_title)!!
        val imageView: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.iv_back)!!
    }

    class FormContent(root: View) {
        val rvKeyArea: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_key_area)!!
        val etDeleteFeedback: AppCompatEditText = root.findViewById<AppCompatEditText>(R.id.et_delete_feedback)!!
        val tvMaxChar: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_max_char)!!
    }

    val toolbar = Toolbar(rootView)
    val formContent = FormContent(rootView)
    val consMain: View = rootView.findViewById<View>(R.id.cons_main)!!
    val btnProceed: AppCompatButton = rootView.findViewById<AppCompatButton>(R.id.btn_proceed)!!
    val tvSkipAndDel: AppCompatTextView = rootView.findViewById<AppCompatTextView>(R.id.tv_skip_and_del)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentDeleteAccountFeedbackBinding(inflater.inflate(R.layout.fragment_delete_account_feedback, parent, attachToParent))
    }
}
