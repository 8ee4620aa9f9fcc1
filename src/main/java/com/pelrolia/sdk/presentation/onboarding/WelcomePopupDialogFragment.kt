package com.pelrolia.sdk.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyLottieCacheManager
import com.pelrolia.sdk.common.events.CTLoyaltyEvents
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyMemberRepositoryImpl
import com.pelrolia.sdk.databinding.LoyaltyWelcomeNoPointsReceivedBinding
import com.pelrolia.sdk.databinding.LoyaltyWelcomeRewardPopupBinding
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.pelrolia.sdk.domain.use_case.lottie.LottieUseCase
import com.pelrolia.sdk.domain.use_case.profile.LoyaltyMemberProfileUseCase
import com.pelrolia.sdk.presentation.member_profile.LoyaltyMemberViewModel

/**
 * Welcomes a new member: the joining points with the welcome animation the splash cached, or a
 * prompt to earn the first points when none were received.
 */
class WelcomePopupDialogFragment : DialogFragment() {

    lateinit var container: FrameLayout

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        container = FrameLayout(inflater.context)
        LoyaltyMemberViewModel(LoyaltyMemberProfileUseCase(LoyaltyMemberRepositoryImpl(ApiManager.Instance.apiManagerInstance.pelroliaService!!)))
            .callMemberDetailsApi().observe(viewLifecycleOwner) { if (it != null) onMemberDetailsReceived(this, it) }
        return container
    }

    companion object {
        @JvmStatic
        fun onMemberDetailsReceived(target: WelcomePopupDialogFragment, member: LoyaltyMemberDetailModel) {
            val points = member.pointMetrics?.pointBalance ?: 0
            val inflater = LayoutInflater.from(target.container.context)
            if (points > 0) {
                val binding = LoyaltyWelcomeRewardPopupBinding.inflate(inflater, target.container, true)
                binding.tvPoints.text = target.getString(R.string.loyalty_welcome_points, points)
                val key = LoyaltyPrefManager.Instance.loyaltyPrefManager.getWelcomePopUpDta()?.lottieKey
                val json = LoyaltyLottieCacheManager.readAllCachedText(LottieUseCase.cacheName(key), target.requireContext())
                if (!json.isNullOrEmpty()) binding.lavWelcome.setAnimationFromJson(json, key)
                binding.btnContinue.setOnClickListener { target.dismiss() }
            } else {
                LoyaltyWelcomeNoPointsReceivedBinding.inflate(inflater, target.container, true)
                    .btnContinue.setOnClickListener { target.dismiss() }
            }
            CTLoyaltyEvents.loyaltyEnrolmentSuccess(points)
        }
    }
}
