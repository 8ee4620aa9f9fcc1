/*
 * Collects optional account-deletion feedback (selected key areas plus free text) and then deletes
 * the account. onViewCreated wires view models and LiveData observers, seeds the key-area list
 * from the app config and sets the initial counter and button state. Both the proceed and skip
 * clicks turn loading on and call deleteAccount. When both loyalty flags are on, the second
 * account is deleted first and the main delete only runs after it succeeds. Otherwise the main
 * delete runs directly, and its LiveData observer clears loading and closes the flow.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.sydevan.me.App
import com.solmeno.data.remote.AMRApiManager
import com.solmeno.data.repository.SolmeNoLoginFlowRepositoryImpl
import com.solmeno.common.base_response.Result
import com.solmeno.domain.model.request.DeleteRequest
import com.solmeno.domain.model.response.DeleteResponse
import com.solmeno.domain.use_case.login.LoginUseCase
import com.solmeno.presentation.viewModel.SolmeNoLoginViewModel
import com.kfc.egypt.R
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.deleteaccount.FeedbackKeyArea

class DeleteAccountFeedbackFragment : BaseFragment2(), View.OnClickListener,
    KeyAreaAdapter.OnKeyAreaClickListener {

    var viewModel: DeleteAccountViewModel? = null
    var host: LoginHost? = null
    private var binding: FragmentDeleteAccountFeedbackBinding? = null
    /**
     * Replaced whenever keyAreasLiveData emits. Selection lives on the items' isSelected flag,
     * which the adapter shares and getSelectedKeyAreas reads.
     */
    private var keyAreas = listOf<FeedbackKeyArea>()
    private var solmeNoViewModel: SolmeNoLoginViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach time if the activity is not a LoginHost, so later host?.setLoading
        // calls only see null after onDestroy.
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
        // Resizes the window when the keyboard opens so the feedback field stays reachable.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding?.toolbar?.titleView?.text =
            ContextResources.getInstance(App.getAppContext()).context.getString(R.string.s_final_step)
        viewModel = ViewModelProvider(
            this, OrderModules.getInstance().provideDeleteAccountViewModelFactory()
        ).get(DeleteAccountViewModel::class.java)

        // Built directly rather than through ViewModelProvider, so a new instance is made on every
        // view creation. The !! throws if the service is null.
        solmeNoViewModel =
            SolmeNoLoginViewModel(LoginUseCase((SolmeNoLoginFlowRepositoryImpl(AMRApiManager.Instance.getAMRApiManagerInstance().aMRPelroliaService!!))))


        // Both result observers clear the loading indicator that onClick turned on.
        viewModel?.failureResponseLiveData?.observe(viewLifecycleOwner, {
            host?.setLoading(false)
            handleFailure(it)
        })
        viewModel?.deleteAccLiveData?.observe(viewLifecycleOwner, {
            host?.setLoading(false)
            finishDelete()
        })
        viewModel?.keyAreasLiveData?.observe(viewLifecycleOwner, {
            keyAreas = it.data.orEmpty()
            binding?.formContent?.rvKeyArea?.adapter = KeyAreaAdapter(keyAreas, this)
        })

        // Setting the value fires the observer registered just above. A missing config yields
        // Event(null), which orEmpty turns into an empty adapter list.
        viewModel?.keyAreasLiveData?.value =
            Event(AppComponent.getInstance()?.configStore?.config?.configModel?.feedbackKeyAreas)
        binding?.btnProceed?.setOnClickListener(this)
        binding?.tvSkipAndDel?.setOnClickListener(this)
        binding?.consMain?.setOnClickListener(this)
        binding?.toolbar?.imageView?.setOnClickListener(this)

        // Sets the counter and button state before any typing happens.
        updateCharCount()
        binding?.formContent?.etDeleteFeedback?.addTextChangedListener(CharCountWatcher(this))
        updateSubmitButton()
    }

    /**
     * A click whose id matches none of the three branches, such as one on consMain, does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                viewModel?.logEvent("FeedBackForm", "Cancel", null, null)
                parentFragmentManager.popBackStack()
            }
            R.id.btn_proceed -> {
                viewModel?.logEvent(
                    "FeedBackForm",
                    "SUBMIT&DELETE",
                    getSelectedKeyAreas(),
                    binding?.formContent?.etDeleteFeedback?.text.toString()
                )
                host?.setLoading(true)
                deleteAccount()
            }
            R.id.tv_skip_and_del -> {
                viewModel?.logEvent("FeedBackForm", "SKIP&DELETE", null, null)
                host?.setLoading(true)
                deleteAccount()
            }
        }
    }

    private fun deleteAccount() {
        // Both flags must be true. The second delete's result then decides in
        // handleAmrProfileApiResult whether the main delete runs.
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

    fun updateSubmitButton() {
        binding?.btnProceed?.let {
            // A selected key area is enough. Without one, the trimmed text must be non-empty: no
            // areas and text "   " trims to "", so the button is disabled.
            it.isSelected =
                if (getSelectedKeyAreas().isNullOrEmpty()) !binding?.formContent?.etDeleteFeedback?.text?.trim()
                    .toString().isNullOrEmpty() else true

            if (it.isSelected) {
                it.isEnabled = true
                it.setTextColor(ContextCompat.getColor(ContextResources.getInstance(it.context).context, R.color.white_only))
            } else {
                it.isEnabled = false
                it.setTextColor(ContextCompat.getColor(ContextResources.getInstance(it.context).context, R.color.editTextSecondaryColor))
            }
        }
    }

    /**
     * Joins the keys of selected areas with commas, or returns null if none are selected. For
     * areas A (selected), B and C (selected), the result is "A,C".
     */
    private fun getSelectedKeyAreas(): String? {
        var selectedKA: String? = null
        keyAreas.forEach {
            if (it.isSelected == true) {
                if (selectedKA.isNullOrEmpty()) selectedKA = it.keyArea
                else selectedKA = selectedKA + "," + it.keyArea
            }
        }
        return selectedKA
    }

    fun updateCharCount() {
        // The character count is followed by the suffix string, so 12 characters gives "12" plus
        // that suffix.
        binding?.formContent?.tvMaxChar?.text = binding?.formContent?.etDeleteFeedback?.text?.length.toString() + ContextResources.getInstance(App.getAppContext()).context.getString(R.string.s_max_char)
    }

    private fun finishDelete() {
        (activity as? AccountDeletionFlow)?.let {
            it.finishDeleteFlow(getString(R.string.delete_account_success_message))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host is released in onDestroy, but the binding is released in onDestroyView so view
        // references don't outlive the view.
        host = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun handleAmrProfileApiResult(response: Result<DeleteResponse>?) {
        // Loading is cleared first; on FAILURE the main account is not deleted.
        host?.setLoading(false)
        // SUCCESS moves on to the main delete, while FAILURE shows the response message as a
        // toast. A null response or any other status does nothing.
        when (response?.status) {
            Result.Status.SUCCESS -> {
                viewModel?.hitDeleteAccountApi()

            }
            Result.Status.FAILURE -> {
                Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show()
            }
            else -> {}

        }


    }
}
