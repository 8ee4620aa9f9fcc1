package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider

import com.sydevan.me.App
import com.solmeno.data.remote.AMRApiManager
import com.solmeno.data.repository.SolmeNoLoginFlowRepositoryImpl
import com.solmeno.domain.model.request.DeleteRequest
import com.solmeno.domain.use_case.login.LoginUseCase
import com.solmeno.presentation.viewModel.SolmeNoLoginViewModel
import com.kfc.egypt.R
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.deleteaccount.FeedbackKeyArea

/**
 * Host activity must implement LoginHost, or attaching throws IllegalStateException.
 */
class DeleteAccountFeedbackFragment : BaseFragment2(), View.OnClickListener,
    KeyAreaAdapter.OnKeyAreaClickListener {

    private var viewModel: DeleteAccountViewModel? = null
    /**
     * Cleared in onDestroy, so host callbacks after that are skipped.
     */
    private var host: LoginHost? = null
    /**
     * Cleared in onDestroyView because the fragment can outlive its view.
     */
    private var binding: FragmentDeleteAccountFeedbackBinding? = null
    private var keyAreas = listOf<FeedbackKeyArea>()
    private var solmeNoViewModel: SolmeNoLoginViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = if (context is LoginHost) {
            context
        } else {
            throw IllegalStateException(
                context.resources.getString(
                    R.string.host_must_implement_iloginhost
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = FragmentDeleteAccountFeedbackBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding?.toolbar?.titleView?.text =
            LocaleManager.getInstance(App.getAppContext()).context.getString(R.string.s_final_step)
        viewModel = ViewModelProvider(
            this, OrderModules.getInstance().provideDeleteAccountViewModelFactory()
        ).get(DeleteAccountViewModel::class.java)

        // Built directly, not through ViewModelProvider, so it is recreated on every
        // onViewCreated; the !! throws if the loyalty service is null.
        solmeNoViewModel =
            SolmeNoLoginViewModel(LoginUseCase((SolmeNoLoginFlowRepositoryImpl(AMRApiManager.Instance.getAMRApiManagerInstance().aMRPelroliaService!!))))


        // Both the failure and the success path clear the loading state that onClick turned on.
        viewModel?.failureResponseLiveData?.observe(viewLifecycleOwner, {
            host?.setLoading(false)
            handleFailureState(it)
        })
        viewModel?.deleteAccLiveData?.observe(viewLifecycleOwner, {
            host?.setLoading(false)
            finishDelete()
        })
        viewModel?.keyAreasLiveData?.observe(viewLifecycleOwner, {
            binding?.formContent?.rvKeyArea?.adapter = KeyAreaAdapter(it, this)
        })

        // Set after the observer is registered, so the adapter is built at once from the
        // configured key areas.
        viewModel?.keyAreasLiveData?.value =
            Event(AppComponent.getInstance()?.configStore?.configDb?.configModel?.feedbackKeyAreas)
        binding?.btnProceed?.setOnClickListener(this)
        binding?.tvSkipAndDel?.setOnClickListener(this)
        binding?.consMain?.setOnClickListener(this)
        binding?.toolbar?.imageView?.setOnClickListener(this)

        // Sets the count and button state before the user types anything.
        updateCharCount()
        binding?.formContent?.etDeleteFeedback?.addTextChangedListener(CharCountWatcher(this))
        updateSubmitButton()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                viewModel?.logDeleteAccountEvent("FeedBackForm", "Cancel", null, null)
                navigateBack()
            }
            R.id.btn_proceed -> {
                // Only the submit path logs the selected key areas and the feedback text; skip
                // logs nulls.
                viewModel?.logDeleteAccountEvent(
                    "FeedBackForm",
                    "SUBMIT&DELETE",
                    getSelectedKeyAreas(),
                    binding?.formContent?.etDeleteFeedback?.text.toString()
                )
                host?.setLoading(true)
                deleteAccount()
            }
            R.id.tv_skip_and_del -> {
                viewModel?.logDeleteAccountEvent("FeedBackForm", "SKIP&DELETE", null, null)
                host?.setLoading(true)
                deleteAccount()
            }
        }
    }

    private fun deleteAccount() {
        // With both loyalty flags on, the loyalty account is deleted first and the main account
        // only after that succeeds.
        if (viewModel != null && viewModel?.isLoyaltyRewardsEnabled() == true && viewModel?.isLoyaltyEnabled() == true)

        {
            val request = DeleteRequest("KFC")
            solmeNoViewModel?.deleteAmrAccountApi(request)
                ?.observe(viewLifecycleOwner, { handleAmrProfileApiResult(it) })


        } else {
            viewModel?.hitDeleteAccountApi()
        }
    }

    override fun onKeyAreaClick() {
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        binding?.btnProceed?.let {
            // With no key area selected, the button is active only if the trimmed feedback is
            // non-empty.
            it.isSelected =
                if (getSelectedKeyAreas().isEmptyText()) !binding?.formContent?.etDeleteFeedback?.text?.trim()
                    .toString().isEmptyText() else true

            if (it.isSelected) {
                it.isEnabled = true
                it.setTextColor(ContextCompat.getColor(LocaleManager.getInstance(it.context).context, R.color.white_only))
            } else {
                it.isEnabled = false
                it.setTextColor(ContextCompat.getColor(LocaleManager.getInstance(it.context).context, R.color.editTextSecondaryColor))
            }
        }
    }

    /**
     * Joins selected key areas with commas, e.g. "A" and "B" give "A,B"; returns null when none is
     * selected.
     */
    private fun getSelectedKeyAreas(): String? {
        var selectedKA: String? = null
        keyAreas.forEach {
            if (it.isSelected == true) {
                if (selectedKA.isEmptyText()) selectedKA = it.keyArea
                else selectedKA = selectedKA + "," + it.keyArea
            }
        }
        return selectedKA
    }

    private fun updateCharCount() {
        // Shows the current length before the max-char suffix, e.g. 12 characters give "12" plus
        // that text.
        binding?.formContent?.tvMaxChar?.text = binding?.formContent?.etDeleteFeedback?.text?.length.toString() + LocaleManager.getInstance(App.getAppContext()).context.getString(R.string.s_max_char)
    }

    private fun finishDelete() {
        (activity as? AccountDeletionFlow)?.let {
            it.finishDeleteFlow(getString(R.string.delete_account_success_message))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        host = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun handleAmrProfileApiResult(response: ApiResponse<GenericResponse>?) {
        // Loading is cleared first and set again only for LOADING; on MESSAGE or FAILED the main
        // account is not deleted.
        host?.setLoading(false)
        when (response?.status) {
            StatusType.SUCCESS -> {
                // The main-account delete then reports through deleteAccLiveData or
                // failureResponseLiveData.
                viewModel?.hitDeleteAccountApi()

            }
            StatusType.LOADING -> {
                host?.setLoading(true)
            }
            StatusType.MESSAGE -> {
                host?.setLoading(false)
                context?.toast(response.message)
            }
            StatusType.FAILED -> {
                context?.toast(response.message)
            }
            else -> {}

        }


    }
}
