package com.sydevan.me.ui.home.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.kfc.egypt.R
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyMemberRepositoryImpl
import com.pelrolia.sdk.domain.use_case.profile.LoyaltyMemberProfileUseCase
import com.pelrolia.sdk.presentation.member_profile.LoyaltyMemberViewModel
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.model.onboarding.UserModel
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.LoginFlowTracker
import app.core.common.shared.support.util.LoginViewModel
import app.core.common.shared.support.util.OnboardingViewModelFactory

/**
 * The signed-in user's profile: name, email, number and whether the number is verified, kept in
 * step with the server.
 */
class ProfileFragment : BaseFragment2() {

    lateinit var viewModel: LoginViewModel
    @JvmField var saveRequested = false
    /** The loyalty member's profile, updated with the name once a profile save went through. */
    lateinit var loyaltyViewModel: LoyaltyMemberViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, OnboardingViewModelFactory(LoginFlowTracker(AppComponent.getInstance())))
            .get(LoginViewModel::class.java)
        loyaltyViewModel = LoyaltyMemberViewModel(LoyaltyMemberProfileUseCase(
            LoyaltyMemberRepositoryImpl(ApiManager.Instance.apiManagerInstance.pelroliaService!!)))
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer { event ->
            val user = event.data?.data ?: return@Observer
            PrefManager.getInstance().saveUser(user)
            refreshProfileInfo()
            updateVerificationState(user)
        })
        refreshProfileInfo()
        updateRewardsState()
    }

    /** Loads the profile again, as after a number was verified or the profile edited. */
    fun refreshAndObserve(isForEdit: Boolean) {
        viewModel.fetchUserProfile()
    }

    fun refreshProfileInfo() {
        val user = PrefManager.getInstance().getUserModel() ?: return
        val root = view ?: return
        root.findViewById<AppCompatTextView>(R.id.tv_name)!!.text = user.name
        root.findViewById<AppCompatTextView>(R.id.tv_email)!!.text = user.email
        root.findViewById<AppCompatTextView>(R.id.tv_phone)!!.text = listOfNotNull(user.getcCode(), user.phnNo).joinToString(" ")
        updateVerificationState(user)
    }

    fun updateRewardsState() {
        view?.findViewById<View>(R.id.tv_rewards)!!.visibility =
            if (PrefManager.getInstance().isLoyaltyRewardsOn()) View.VISIBLE else View.GONE
    }

    fun updateVerificationState(user: UserModel) {
        view?.findViewById<AppCompatTextView>(R.id.tv_verify_state)?.setText(
            if (user.phnVerified == 1) R.string.number_verified else R.string.number_not_verified
        )
    }
}
