/*
 * Shows a bottom-sheet warning before account deletion and routes the user's choice either to the
 * host activity or to a view model. onAttach captures the host. onCreateView inflates the layout
 * and builds the binding by hand. onViewCreated wires the clicks, obtains the view model, starts
 * observing it and adjusts the icon and text. Clicks either dismiss the sheet, hand off to the
 * host, or log an event and start the delete request; whatever follows that request arrives
 * through the observers registered in listenViewModel.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.viewbinding.ViewBindings
import com.kfc.egypt.R
import com.sydevan.me.data.preference.PrefManager

/**
 * Acts as its own click listener for all four clickable views, and onClick dispatches on the
 * clicked view's id.
 */
class DeleteAccountDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?., so a call
     * outside that window does nothing.
     */
    private var binding: DeleteAccountAttentionBinding? = null
    /**
     * Set in onAttach to the attaching context; used to open another screen and to show the
     * loading state.
     */
    private var host: LoginHost? = null

    /**
     * Assigned in onViewCreated, so onClick and listenViewModel depend on that having run first;
     * reading it earlier throws.
     */
    private lateinit var viewModel: DeleteAccountViewModel

    /**
     * Rejects any context that is not a LoginHost, so the failure happens as soon as the fragment
     * attaches rather than at the first click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginHost) {
            host = context
        } else throw IllegalStateException(context.resources.getString(R.string.host_must_implement_iloginhost))
    }

    /**
     * Reports CustomDialog as the fragment's theme, the same style that onCreateDialog passes to
     * the BottomSheetDialog it builds.
     */
    override fun getTheme(): Int { return R.style.CustomDialog }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Dismisses first, then asks the host to open screen 2; the view model takes no part
            // in this path.
            R.id.btn_deactivate_acc -> {
                dismiss()
                host?.openScreen(2)
            }

            // The close icon and the negative button behave the same way: they log a Cancel event
            // and dismiss without any server call.
            R.id.iv_cross, R.id.btn_negative -> {
                viewModel.logEvent("AttentionPleasePopup", "Cancel", null, null)
                dismiss()
            }
            R.id.btn_delete_acc -> {
                viewModel.logEvent("AttentionPleasePopup", "Delete", null, null)
                // Unlike the other branches, the sheet stays open here. Loading is switched on
                // before the request starts, and what follows is left to the observers of
                // dismissEvent and modelState.
                host?.setLoading(true)
                viewModel.hitDeleteAccountApi()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the no-title style with the BottomSheetDialog theme before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = BottomSheetDialog(requireContext(), R.style.CustomDialog)
        // Replaces the window background with a colour resource; if the dialog has no window, the
        // call is skipped.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(dialog.context, R.color.dialog_behind_background))
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_delete_account_attention, container, false)
        // Every child below is required; the first one not found is reported by its resource name
        var missingId = R.id.btn_deactivate_acc
        val btnDeactivateAcc = ViewBindings.findChildViewById<View>(view, R.id.btn_deactivate_acc) as AppCompatButton?
        if (btnDeactivateAcc != null) {
            missingId = R.id.btn_delete_acc
            val btnDeleteAcc = ViewBindings.findChildViewById<View>(view, R.id.btn_delete_acc) as AppCompatButton?
            if (btnDeleteAcc != null) {
                missingId = R.id.btn_negative
                val btnNegative = ViewBindings.findChildViewById<View>(view, R.id.btn_negative) as AppCompatButton?
                if (btnNegative != null) {
                    missingId = R.id.frame_des
                    // Some children, such as this one, are only checked for presence and are not
                    // stored in the binding.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.frame_des) as ConstraintLayout?) != null) {
                        missingId = R.id.iv_cross
                        val ivCross = ViewBindings.findChildViewById<View>(view, R.id.iv_cross) as AppCompatImageView?
                        if (ivCross != null) {
                            missingId = R.id.iv_emoji
                            val ivEmoji = ViewBindings.findChildViewById<View>(view, R.id.iv_emoji) as AppCompatImageView?
                            if (ivEmoji != null) {
                                missingId = R.id.ll_horiztl_btn
                                if ((ViewBindings.findChildViewById<View>(view, R.id.ll_horiztl_btn) as LinearLayout?) != null) {
                                    missingId = R.id.tv_del_permanent
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.tv_del_permanent) as AppCompatTextView?) != null) {
                                        missingId = R.id.tv_four
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.tv_four) as AppCompatTextView?) != null) {
                                            missingId = R.id.tv_third
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_third) as AppCompatTextView?) != null) {
                                                missingId = R.id.tv_two
                                                val tvTwo = ViewBindings.findChildViewById<View>(view, R.id.tv_two) as AppCompatTextView?
                                                if (tvTwo != null) {
                                                    missingId = R.id.v_middle_box
                                                    if (ViewBindings.findChildViewById<View>(view, R.id.v_middle_box) != null) {
                                                        missingId = R.id.view
                                                        if (ViewBindings.findChildViewById<View>(view, R.id.view) != null) {
                                                            // Reached only when every lookup succeeded; the root
                                                            // must be a LinearLayout, or the cast throws
                                                            // ClassCastException.
                                                            val root = view as LinearLayout
                                                            binding = DeleteAccountAttentionBinding(
                                                                root, btnDeactivateAcc, btnDeleteAcc, btnNegative,
                                                                ivCross, ivEmoji, tvTwo
                                                            )
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. missingId then holds the id of the last check
        // made, so the message names the first absent view. For example, if btn_delete_acc is
        // missing, the chain stops at that check with missingId set to it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to destroyed views; a later
        // onCreateView builds a fresh one.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment on the two action buttons, the negative button and the close
        // icon; the other views get no listener.
        binding?.apply {
            btnDeactivateAcc.setOnClickListener(this@DeleteAccountDialog)
            btnDeleteAcc.setOnClickListener(this@DeleteAccountDialog)
            btnNegative.setOnClickListener(this@DeleteAccountDialog)
            ivCross.setOnClickListener(this@DeleteAccountDialog)
        }
        // Obtains the view model from this fragment's own store, using a factory supplied by
        // OrderModules.
        viewModel = getViewModel(OrderModules.getInstance().provideDeleteAccountViewModelFactory())

        // Must run after the assignment above, because listenViewModel reads viewModel.
        listenViewModel()

        // Only the Arabic locale changes the icon; otherwise the layout's own image stays.
        if (PrefManager.isArabic()) binding?.ivEmoji?.setImageResource(R.drawable.ic_attention_sign_ar)

        // When loyalty rewards are off, tvTwo keeps the text set in the layout.
        if (viewModel.isLoyaltyRewardsEnabled()) {
            val text = resources.getString(R.string.s_all_your_n)
            val spannable = SpannableString(text)
            spannable.apply {
                // The styled range runs from the first "and" (in any case) through the first ")"
                // inclusive. For example, with "and" at index 10 and ")" at index 25, start is 10
                // and end is 26.
                val startIndex = text.indexOf("and", ignoreCase = true)
                val endIndex = text.indexOf(")", ignoreCase = true) + 1
                // If ")" is absent, indexOf gives -1, so end becomes 0 and fails end > start. A
                // ")" that comes before "and" is rejected the same way, and the text is left
                // unstyled.
                if (startIndex >= 0 && endIndex > startIndex && endIndex <= text.length) {
                    // The colour span needs tvTwo's context; if the binding is gone, the colour is
                    // skipped but the bold span below is still applied.
                    binding?.tvTwo?.context?.let { context ->
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(ContextResources.FACTORY.create(context).context, R.color.blackColorOne)
                            ),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // The spannable is assigned even when no span was added, so tvTwo then shows the plain
            // string resource.
            binding?.tvTwo?.text = spannable
        }
    }

    /**
     * Builds the provider on this fragment's viewModelStore, so repeated calls return the same
     * instance while that store lives.
     */
    private fun getViewModel(factory: ViewModelProvider.Factory) = ViewModelProvider(
        viewModelStore, factory
    )[DeleteAccountViewModel::class.java]

    private fun listenViewModel() {
        // Both observers are bound to the fragment's own lifecycle, not to the view's lifecycle.
        viewModel.dismissEvent.observe(this, DismissHandler(this, 1))

        viewModel.modelState.observe(this, ModelStateHandler(this))
    }
}
