/*
 * Shows the full list of loyalty offers: the fragment inflates its binding, builds its view models
 * by hand, fills the offer list from a config banner call and a personalized banner call, and
 * fades the header as the app bar scrolls. Tapping an offer goes through redirection, which either
 * opens another screen through the host or fetches the reward and opens a redeem dialog.
 * Confirming that dialog calls the redemption API, and the result leads to a success popup, a
 * no-coupon dialog or a failure popup. The host activity supplies navigation and cart actions, and
 * the failure LiveData observer handles every failed call.
 */
package com.pelrolia.sdk.presentation.all_offer.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.sydevan.personalize.data.model.response.LoyaltyRewardsDC
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.common.NetworkUtils
import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl
import com.pelrolia.sdk.databinding.LoyaltyAllOffersRewardsBinding
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase
import com.pelrolia.sdk.presentation.all_offer.ILoyaltyOffersHost
import com.pelrolia.sdk.presentation.all_offer.adapter.AllOfferAdapter
import com.pelrolia.sdk.presentation.all_offer.adapter.OfferViewHolder
import com.pelrolia.sdk.presentation.common.LoyaltyProgressLoader
import com.pelrolia.sdk.presentation.common.callback.LoyaltyCommonListener
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils
import com.pelrolia.sdk.presentation.config.PelroliaConfigViewModel
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel
import com.pelrolia.sdk.util.AppUtil
import com.pelrolia.sdk.util.personalization.LoyaltyPersonalizationUtils

import com.sydevan.personalize.domain.model.sdkModel.ApiResponse
import app.core.common.shared.support.util.PersonalizeParams
import app.core.common.shared.support.util.PersonalizeState

import kotlin.math.abs

/**
 * The fragment is the click listener for its own adapter, so taps on adapter rows arrive in
 * redirection.
 */
class AllOffersFragment : Fragment(), OfferViewHolder.IAllOfferClickListener {

    private lateinit var mBinding: LoyaltyAllOffersRewardsBinding
    /**
     * Set only in onAttach when the activity implements the host interface; if it does not, the
     * back button, coupon and redirect calls fail on first use.
     */
    lateinit var mHost: ILoyaltyOffersHost
    /**
     * Both banner sources write into this adapter, and setVisibility reads its items to decide
     * whether the list is shown.
     */
    var allOfferAdapter = AllOfferAdapter(this)
    private lateinit var rewardsOfferViewModel: LoyaltyRewardsOfferViewModel
    lateinit var loyaltyConfigViewModel: PelroliaConfigViewModel
    /**
     * Sent with each redemption request; stays empty unless a STORE_ID argument is given.
     */
    private var storeId = ""
    /**
     * Passed to the redeem dialog; true unless an IS_STORE_ENABLE argument says otherwise.
     */
    private var isStoreEnabled = true
    /**
     * The fade listener is kept in this field once built, and then registered on the app bar.
     */
    private var onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ILoyaltyOffersHost) {
            mHost = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without the container and attached only when it is returned as
        // the root view.
        mBinding = LoyaltyAllOffersRewardsBinding.inflate(LayoutInflater.from(context))
        LoyaltyUtils.enableFullScreen(requireActivity())
        mBinding.ivBack.setOnClickListener {
            mHost.onBackClicked()
        }
        // The order matters: loyaltyConfigViewModel is lateinit and is first set in
        // setupViewModel, so setBannerData and setLocalizeLogo must run after it. setupAdapter
        // must also run before banner data arrives, or the list would have no adapter.
        setUpAppBar()
        getArgumentsData()
        setupViewModel()
        setupAdapter()
        setBannerData()
        callPersonalizedApi()
        setLocalizeLogo()
        return mBinding.root
    }

    /**
     * Forces a refresh of the loyalty banner personalization, then observes the result for the
     * view's lifetime. Only Success results are used, and only while the fragment is still
     * attached; other results are ignored.
     */
    private fun callPersonalizedApi() {
        val apiTypeList = listOf(ApiType.LOYALTY_BANNERS)
        PersonalizeState.updateScreen(PersonalizeParams(force = true), apiTypeList)
        PersonalizeState.fetchForApiTypes(apiTypeList).observe(viewLifecycleOwner) { result ->
            if (activity != null && context != null && isAdded) {
                when (result) {
                    is ApiResponse.Success -> {
                        handleSuccessResult(result)
                    }

                    else -> {}
                }
            }
        }
    }


    /**
     * Each argument is read only if its key is present, so a missing key keeps the field's default
     * of true or an empty store id.
     */
    private fun getArgumentsData() {
        if (arguments != null && requireArguments().containsKey("IS_STORE_ENABLE")) {
            isStoreEnabled =
                requireArguments().getBoolean("IS_STORE_ENABLE", false)
        }

        if (arguments != null && requireArguments().containsKey("STORE_ID")) {
            storeId = requireArguments().getString("STORE_ID", "")
        }
    }

    private fun setupAdapter() {
        mBinding.rvRewardsOffer.layoutManager = LinearLayoutManager(activity)
        mBinding.rvRewardsOffer.adapter = allOfferAdapter
    }

    /**
     * Both view models are built here over the shared service from ApiManager, not taken from a
     * provider, so each new view gets new instances.
     */
    private fun setupViewModel() {
        val rewardsOfferUseCase = RewardsOfferUseCase(
            LoyaltyRewardOfferRepositoryImpl(
                ApiManager.Instance.apiManagerInstance.pelroliaService!!
            )
        );

        rewardsOfferViewModel = LoyaltyRewardsOfferViewModel(
            rewardsOfferUseCase
        )

        loyaltyConfigViewModel = PelroliaConfigViewModel(
            ConfigUseCase(
                LoyaltyConfigRepositoryImpl(
                    ApiManager.Instance.apiManagerInstance.pelroliaService!!
                )
            )
        )

        // History visibility is switched off for this screen.
        rewardsOfferViewModel.setShowHistoryVisibility(false)


        // One observer serves all failed calls from the offers view model. It hides the loader on
        // every emission, then picks a branch by API_TYPE: 103 leads to the redemption failure
        // handling, and 101 only fires an analytics event.
        rewardsOfferViewModel.pelroliaFailureResponseLiveData.observe(viewLifecycleOwner) { pelroliaFailureResponseEvent: Event<PelroliaFailureResponse>? ->
            LoyaltyProgressLoader.hideProgressDialog(context)
            if (pelroliaFailureResponseEvent != null && !pelroliaFailureResponseEvent.isAlreadyHandled() && pelroliaFailureResponseEvent.peekContent() != null && pelroliaFailureResponseEvent.peekContent()!!.API_TYPE == 103) {

                //Show the redemption failure popup
                redemptionFailureCaseHandling(pelroliaFailureResponseEvent)
            } else if (pelroliaFailureResponseEvent != null && !pelroliaFailureResponseEvent.isAlreadyHandled() && pelroliaFailureResponseEvent.peekContent() != null && pelroliaFailureResponseEvent.getData().API_TYPE == 101) {
                rewardsOfferViewModel.fireRewardApiFailEvent()
            }
        }
    }

    /**
     * Shows the loader and asks for the reward/offer config banners. Each emission hides the
     * loader, takes the super deals for the current language (an empty list when any step is
     * null), submits them, and refreshes the list visibility.
     */
    private fun setBannerData() {
        LoyaltyProgressLoader.showProgressDialog(activity)
        loyaltyConfigViewModel.callConfigBannerApi(
            loyaltyConfigViewModel.getBrandName(),
            loyaltyConfigViewModel.getCountry(),
            "reward", "offer"
        ).observe(this) {
            LoyaltyProgressLoader.hideProgressDialog(context)
            if (it != null) {
                val superDeals: List<SuperDeal> =
                    it.getData()?.getLocalizedData(loyaltyConfigViewModel.getLanguage())?.rewardHome?.superDeals
                        ?: emptyList()
                allOfferAdapter.submitList(superDeals)
                setVisibility()
            }
        }
    }

    /**
     * The language match ignores case, so "en" and "EN" also get the first drawable; any other
     * language gets the second.
     */
    private fun setLocalizeLogo() {
        if (loyaltyConfigViewModel.getLanguage().equals("En", ignoreCase = true)) {
            mBinding.ivKfcClubLogo.setImageResource(R.drawable.ic_kfc_club)
        } else {
            mBinding.ivKfcClubLogo.setImageResource(R.drawable.ic_kfc_club_ar)
        }
    }

    /**
     * Picks a title from the failure code and then always fires the redemption-failed event. For
     * example, code 425 shows the server message under its own title, an unlisted code keeps the
     * default title, and 424 shows no popup at all because failureScenario stops it.
     */
    private fun redemptionFailureCaseHandling(event: Event<PelroliaFailureResponse>) {
        var failureScenario = false
        var titleText = getString(R.string.sorry)
        when (event.peekContent()!!.code) {
            424 -> {
                failureScenario = true
                titleText = getString(R.string.l_insufficient_error_title)
            }

            404 -> titleText = getString(R.string.l_rewards_not_available_title)
            425 -> titleText = getString(R.string.l_rewards_terms_not_matched_title)
            426 -> titleText = getString(R.string.l_location_not_loyalty_error_title)
        }

        if (!failureScenario) {
            showFailurePopUp(
                event.peekContent()!!.message,
                titleText
            )
        }

        rewardsOfferViewModel.fireRedemptionFailed()
    }

    /**
     * Fades the header as the app bar collapses. verticalOffset runs from 0 down to minus
     * totalScrollRange, so with a range of 200, an offset of -50 gives alpha 0.75 and -200 gives
     * 0.
     */
    private fun setUpAppBar() {
        onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (view != null && requireView().context != null && activity != null && !requireActivity().isFinishing) {
                val alpha: Float =
                    1f - abs(verticalOffset / mBinding.appbarLayout.totalScrollRange.toFloat())
                mBinding.llContainer.alpha = alpha
                // Only the fully collapsed state, alpha exactly 0, shows the title text and the
                // toolbar background and hides the logo; any other offset restores the expanded
                // look.
                if (alpha == 0f) {
                    mBinding.tvAllOffer.visibility = View.VISIBLE
                    mBinding.ivKfcClubLogo.visibility = View.INVISIBLE
                    mBinding.toolbar.setBackgroundResource(R.drawable.bg_all_offer)
                } else {
                    mBinding.tvAllOffer.visibility = View.GONE
                    mBinding.ivKfcClubLogo.visibility = View.VISIBLE
                    mBinding.toolbar.setBackgroundResource(0)
                }
            }
        }

        mBinding.appbarLayout.addOnOffsetChangedListener(onOffsetChangedListener as AppBarLayout.OnOffsetChangedListener)
    }

    /**
     * Opens the redeem dialog for a non-null reward, with the user's points and the store flag,
     * and logs the click event whatever the user chooses. Only the positive action goes on to the
     * redemption call; a null reward does nothing.
     */
    fun redeemClicked(reward: Reward?, userPoint: Int) {
        if (reward != null && requireContext() != null) {
            LoyaltyDialogUtils.openRedeemOfferDialog(
                requireContext(),
                reward, userPoint, loyaltyConfigViewModel.getLanguage(),
                isStoreEnabled, object : LoyaltyCommonListener {
                    override fun positiveAction() {
                        callRewardRedemptionApi(reward)
                    }

                    override fun negativeAction() {
                    }

                })
            rewardsOfferViewModel.fireLoyaltyKFCLoyaltyHomeRewardsClicked(
                reward.label,
                reward.id,
                reward.pointsNeeded
            )
        }
    }

    /**
     * Fetches the full reward for an offer id behind the loader, then passes it with the current
     * points balance to redeemClicked. An event that is already handled is skipped, so replays do
     * not reopen the dialog.
     */
    private fun getRewardOfferDetails(offerId: Int) {
        LoyaltyProgressLoader.showProgressDialog(requireActivity())
        rewardsOfferViewModel.getRewardOfferDetails(offerId)
            .observe(this) { rewardOfferEvent: Event<Reward>? ->
                LoyaltyProgressLoader.hideProgressDialog(context)
                if (rewardOfferEvent != null && !rewardOfferEvent.isAlreadyHandled()) {
                    val rewardOffer = rewardOfferEvent.getData()
                    redeemClicked(rewardOffer, rewardsOfferViewModel.getPelroliaRewardsPoints())
                }
            }
    }

    /**
     * Checks the network before calling; when offline, it shows the no-internet failure popup and
     * never reaches the API. The store id from the arguments is sent with the reward id.
     */
    private fun callRewardRedemptionApi(rewardOffer: Reward?) {
        if (NetworkUtils.isNetworkConnected(context)) {
            LoyaltyProgressLoader.showProgressDialog(activity)
            rewardsOfferViewModel.getRewardRedemption(rewardOffer?.id, storeId)
                .observe(this) { redemptionResponseEvent: Event<LoyaltyRewardRedemptionResponse>? ->
                    LoyaltyProgressLoader.hideProgressDialog(activity)

                    if (redemptionResponseEvent != null && !redemptionResponseEvent.isAlreadyHandled() &&
                        redemptionResponseEvent.peekContent() != null
                    ) {
                        val couponCode: String? = redemptionResponseEvent.getData()?.couponCode
                        // A non-empty coupon code means success: the success popup opens and the
                        // redemption event is logged. A null or empty code opens the no-coupon
                        // dialog instead.
                        if (!TextUtils.isEmpty(couponCode)) {
                            showSuccessPopUp(couponCode, rewardOffer)
                            rewardsOfferViewModel.fireRedeemptionCTEvent(
                                rewardOffer?.pointsNeeded,
                                "Points Redemption",
                                rewardOffer?.extraJson?.couponType,
                                rewardOffer?.businessValue,
                                rewardOffer?.getLocalizedHeading(loyaltyConfigViewModel.getLanguage()),
                                couponCode ?: "", null
                            )
                        } else {
                            showCouponNotReceived()
                        }
                    }
                }
        } else {
            showFailurePopUp(
                getString(R.string.l_internet_not_available),
                getString(R.string.l_no_internet_title)
            )
        }
    }

    /**
     * Logs that no coupon came back, then shows a failure dialog whose OK and close buttons each
     * log a separate click label.
     */
    private fun showCouponNotReceived() {
        rewardsOfferViewModel.fireNoCouponReceivedEvent()
        LoyaltyDialogUtils.showFailureDialog(activity,
            getString(R.string.sorry),
            getString(R.string.we_are_creating_your_special_voucher_please_refresh),
            getString(R.string.redemption_failed),
            getString(R.string.okay), false, true, object : loyaltyFailureDialogListener {
                override fun positiveButtonClicked() {
                    rewardsOfferViewModel.fireClickNoCouponReceivedEvent("ClickedOnOkay")
                }

                override fun termsConditionClicked() {}

                override fun crossButtonClicked() {
                    rewardsOfferViewModel.fireClickNoCouponReceivedEvent("ClickedonCrossButton")
                }
            })
    }

    /**
     * The positive action depends on the cart count: with items, the host applies the coupon to
     * the cart; with an empty cart, a Voucher is built from the coupon and reward and the
     * empty-cart sheet is shown. The viewed event is logged right away, with an empty label when
     * the reward has none.
     */
    private fun showSuccessPopUp(couponCode: String?, rewardOffer: Reward?) {
        LoyaltyProgressLoader.hideProgressDialog(context)
        LoyaltyDialogUtils.showOfferAppliedDialog(
            context,
            couponCode,
            rewardOffer?.extraJson,
            "", "", object : LoyaltyCommonListener {
                override fun positiveAction() {
                    if (rewardsOfferViewModel.getCartItemCount() > 0) {
                        mHost.applyCouponToCart(couponCode)
                        rewardsOfferViewModel.fireUnlockedPopClicked(
                            "ClickedOnCouponApply",
                            couponCode
                        )
                    } else {
                        showNoItemInCartPopUp(
                            rewardsOfferViewModel.prepareVoucherObject(
                                couponCode,
                                rewardOffer
                            )
                        )
                    }
                }

                override fun negativeAction() {
                    rewardsOfferViewModel.fireUnlockedPopClicked(
                        "ClickedOnCrossButton",
                        couponCode
                    )
                }
            })

        val couponTypeLabel: String = rewardOffer?.label ?: ""

        rewardsOfferViewModel.fireUnlockedPopViewed(couponCode, couponTypeLabel)
    }

    /**
     * Returns early when the fragment is not visible, so no dialog opens over another screen. All
     * of the dialog's callbacks are empty.
     */
    private fun showFailurePopUp(failureMessage: String?, titleText: String?) {
        if (!isVisible) return
        LoyaltyDialogUtils.showFailureDialog(activity,
            titleText,
            failureMessage,
            getString(R.string.redemption_failed),
            getString(R.string.l_view_rewards_terms), false, true, object : loyaltyFailureDialogListener {
                override fun positiveButtonClicked() {}

                override fun termsConditionClicked() {}

                override fun crossButtonClicked() {}
            }
        )
    }

    /**
     * Saves the coupon through the host before anything is shown, so it is kept even if the sheet
     * is closed. The voucher must not be null here, since it is forced when the sheet is built.
     */
    fun showNoItemInCartPopUp(voucher: Voucher?) {
        mHost.saveCoupon(voucher?.couponCode)

        // The label falls back from the reward label to the coupon code, then to an empty string.
        val labelName: String = voucher?.rewardInfo?.label ?: voucher?.couponCode ?: ""

        rewardsOfferViewModel.fireViewEmptyCartBottomSheetEvent(voucher?.couponCode, labelName)
        LoyaltyDialogUtils.showNoItemInCartBottomSheet(
            activity,
            loyaltyConfigViewModel.getVoucherPopUpData(),
            rewardsOfferViewModel.getLanguage(),
            voucher!!,
            object : loyaltyFailureDialogListener {
                // Both buttons hand navigation to the host and log a CTA event with their own
                // label.
                override fun positiveButtonClicked() {
                    mHost.exploreMenuClick()
                    rewardsOfferViewModel.fireClickEmptyCartBottomSheetCta(
                        "ExploreMenu",
                        voucher.couponCode,
                        voucher.rewardInfo?.label
                    )
                }

                override fun termsConditionClicked() {
                    mHost.openFaq()
                    rewardsOfferViewModel.fireClickEmptyCartBottomSheetCta(
                        "BrandRewardsProgramFAQ",
                        voucher.couponCode,
                        voucher.rewardInfo?.label
                    )
                }

                override fun crossButtonClicked() {
                }
            }
        )

    }

    /**
     * Parses the personalization JSON as LoyaltyRewardsDC, turns its list back into JSON, and
     * parses that as SuperDeal items for the adapter's personalized banners. Any exception along
     * the way is logged and swallowed, so a bad payload leaves the list as it was.
     */
    private fun handleSuccessResult(result: ApiResponse.Success) {
        try {
            val apiType = result.apiType
            if (apiType != null) {
                val parsed: LoyaltyRewardsDC? =
                    LoyaltyPersonalizationUtils.parseResponse(
                        result.json,
                        LoyaltyRewardsDC::class.java
                    )
                if (parsed != null) {
                    when (apiType) {
                        ApiType.LOYALTY_BANNERS -> {
                            val data: List<SuperDeal> =
                                LoyaltyPersonalizationUtils.parseListResponse(
                                    Gson().toJson(parsed.list),
                                    SuperDeal::class.java
                                )
                            allOfferAdapter.setPersonalizedBanners(data)
                            setVisibility()
                        }

                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            AppUtil.logException(e)
        }
    }

    /**
     * With no type, the id is treated as a reward offer id and fetched for redemption, so it must
     * not be null here. With a type, a non-zero id goes to a host screen redirect using the
     * product and category ids. An id of 0 or a null id falls back to the campaign details screen,
     * and nothing happens when campaignId is null too.
     */
    override fun redirection(data: SuperDeal) {
        if (data.type == null || data.type!!.isEmpty()) {
            getRewardOfferDetails(data.id!!)
        } else if (data.id != null) {
            if (data.id != 0) {
                mHost.screenRedirectionOnClick(data.type, false, "", data.prdId, data.catId)
            } else {
                if (data.campaignId != null) {
                    mHost.openLoyaltyOfferDetailsScreen(data.campaignId!!.toInt(), data.type!!, "")
                }
            }
        } else if (data.id == null) {
            if (data.campaignId != null) {
                mHost.openLoyaltyOfferDetailsScreen(data.campaignId!!.toInt(), data.type!!, "")
            }
        }

    }

    /**
     * The list is hidden whenever the adapter has no items from either banner source.
     */
    private fun setVisibility() {
        mBinding.rvRewardsOffer.isVisible = !allOfferAdapter.getItems().isEmpty()
    }
}
