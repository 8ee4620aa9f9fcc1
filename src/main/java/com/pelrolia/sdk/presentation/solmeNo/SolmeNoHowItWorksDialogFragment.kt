/*
 * Shows a modal dialog explaining how points exchange works, with a question heading, title,
 * description, note and a list of answer rows whose descriptions are bolded. Callers build it
 * through getInstance, which packs the answers and texts into the arguments bundle; setupDialog
 * then inflates the binding, sizes the window, reads the bundle, fills the views and wires the
 * buttons, in that order. The continue button dismisses the dialog and notifies a host listener
 * taken from the attaching activity or, failing that, the parent fragment. The dialog is not
 * cancelable, so the close and continue buttons are what dismiss it.
 */
package com.pelrolia.sdk.presentation.solmeNo

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.common.extentions.setBackgroundDim
import com.pelrolia.sdk.databinding.DialogSolmeNoExchangeBinding
import com.pelrolia.sdk.domain.model.config.Answer
import com.pelrolia.sdk.presentation.member_profile.LoyaltyMemberViewModel
import androidx.fragment.app.DialogFragment

class SolmeNoHowItWorksDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * Assigned in setupDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DialogSolmeNoExchangeBinding
    private var title = ""
    private var description = ""
    private var note = ""
    private var question = ""
    private var status = ""
    lateinit var viewModel: LoyaltyMemberViewModel
    private var listener: LoyaltyActionListener? = null
    private lateinit var howItWorksList: ArrayList<Answer>
    /**
     * Built from howItWorksList with the same order and length, so the adapter can pair each
     * answer with its text by position.
     */
    private lateinit var processedDescriptions: List<SpannableStringBuilder?>

    companion object {
        const val HOW_IT_WORKS_KEY = "howItWorks"

        const val DESCRIPTION = "description"
        const val TITLE = "title"
        const val NOTE = "note"
        const val QUESTION = "question"
        const val STATUS = "status"
        // Note may be null here; it is stored as null in the bundle and read back as an empty
        // string.
        fun getInstance(
            mergedSections: ArrayList<Answer>,
            title: String,
            description:String,
            note: String?,
            question: String,
            status: String
        ): SolmeNoHowItWorksDialogFragment {
            val instance = SolmeNoHowItWorksDialogFragment()
            val args = Bundle()
            args.putParcelableArrayList(HOW_IT_WORKS_KEY, mergedSections)
            args.putString(TITLE, title)
            args.putString(DESCRIPTION, description)
            args.putString(NOTE, note)
            args.putString(QUESTION, question)
            args.putString(STATUS, status)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Each field falls back to an empty string or an empty list when the arguments or a key are
     * missing, so the views never receive null.
     */
    private fun getDataFromArgument() {
        howItWorksList =
            arguments?.getParcelableArrayList<Answer>(HOW_IT_WORKS_KEY) ?: arrayListOf()
        title = arguments?.getString(TITLE) ?: ""
        description = arguments?.getString(DESCRIPTION) ?: ""
        note = arguments?.getString(NOTE) ?: ""
        question = arguments?.getString(QUESTION) ?: ""
        status = arguments?.getString(STATUS) ?: ""

        // One entry per answer, null where the answer has no description
        processedDescriptions = howItWorksList.map { section ->
            section.description?.let { LoyaltyUtils.getBoldedText(it) }
        }
    }

    private fun initView() {

        mBinding.apply {
            tvHowItWorks.text = question
            tvTitle.text = title
            tvTransferPoints.text = description
            tvStartExchnaging.text = note

            // Guards against initView running before getDataFromArgument; in that case the list is
            // left without an adapter instead of throwing.
            if (::howItWorksList.isInitialized && ::processedDescriptions.isInitialized) {
                rvAmrPoints.apply {
                    layoutManager = LinearLayoutManager(this@SolmeNoHowItWorksDialogFragment.context)
                    adapter = HowItWorksAdapter(howItWorksList, processedDescriptions,status)
                }
            }
        }

    }

    private fun setupListeners() {
        mBinding.btnContinue.setOnClickListener(this)
        mBinding.ivClose.setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An activity that implements the listener takes priority over a parent fragment that also
        // does; if neither does, continue only dismisses.
        when {
            context is LoyaltyActionListener -> {
                listener = context
            }

            parentFragment is LoyaltyActionListener -> {
                listener = parentFragment as LoyaltyActionListener
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_continue -> {
                dialog?.dismiss()
                listener?.onAmrContinueClicked()
            }

            R.id.iv_close -> {
                dialog?.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the host reference so this fragment stops holding the activity or parent fragment
        // once destroyed.
        listener = null
    }


    /**
     * Builds the content here instead of in onCreateView, so the layout is set directly on the
     * dialog and the window attributes can be adjusted in the same place.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        mBinding = DialogSolmeNoExchangeBinding.inflate(
            LayoutInflater.from(context)
        )
        dialog.setContentView(mBinding.root)
        dialog.setCancelable(false)
        val window: Window? = dialog.window
        dialog.setBackgroundDim()
        // Full width, content height and centred; the sizing is skipped when the dialog has no
        // window.
        if (window != null) {
            val layoutParams: WindowManager.LayoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
        // Arguments must be read before initView, which copies these fields into the views and
        // builds the adapter from the two lists.
        getDataFromArgument()
        initView()
        setupListeners()
    }

    /**
     * Implemented by the hosting activity or parent fragment to react when the user presses
     * continue.
     */
    interface LoyaltyActionListener {
        fun onAmrContinueClicked()

    }
}
