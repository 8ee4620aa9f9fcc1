/*
 * Drives the loyalty rewards home screen. It inflates one layout, builds four view models over a
 * shared service, and fans out requests for member points, reward offers, reward history, banners,
 * extra points and personalized content. Their results are pushed into a six-slot RecyclerView
 * adapter and the collapsing header. currentPoints is the shared state most paths read: it starts
 * from cached config, is overwritten by each member-details response, and is stamped into every
 * widget sent to the adapter. Redemption runs from a reward tap through a confirm dialog to the
 * redemption call. Its success refreshes history and points, while its failures arrive through the
 * view model's failure LiveData.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.common.treasure_data_loyalty.LoyaltyTreasureDataEvents
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl
import com.pelrolia.sdk.data.repository.LoyaltyMemberRepositoryImpl
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl
import com.pelrolia.sdk.data.repository.LoyaltyRewardsHistoryRepositoryImpl
import com.pelrolia.sdk.databinding.LoyaltyRewardsHomeBinding
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget
import com.pelrolia.sdk.domain.model.config.Answer
import com.pelrolia.sdk.domain.model.member.response.member.PointMetrics
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqList
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse
import com.pelrolia.sdk.domain.model.reward_history.RewardHistory
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.domain.model.reward_offer.AlertModel
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardsData
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.domain.model.reward_offer.request.ExtraPointsModel
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase
import com.pelrolia.sdk.domain.use_case.profile.LoyaltyMemberProfileUseCase
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase
import com.pelrolia.sdk.domain.use_case.rewards_history.RewardsHistoryUseCase
import com.pelrolia.sdk.presentation.solmeNo.SolmeNoHowItWorksDialogFragment
import com.pelrolia.sdk.presentation.common.LoyaltyProgressLoader
import com.pelrolia.sdk.presentation.common.callback.LoyaltyCommonListener
import com.pelrolia.sdk.presentation.common.callback.LoyaltySnackBarListener
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils
import com.pelrolia.sdk.presentation.common.utils.LoyaltySnackBarUtils
import com.pelrolia.sdk.presentation.config.PelroliaConfigViewModel
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyHomeAdapter
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.viewmodel.LoyaltyRewardsHistoryViewModel
import com.pelrolia.sdk.presentation.member_profile.LoyaltyMemberViewModel
import com.pelrolia.sdk.presentation.walk_through.viewmodel.LoyaltyWalkThroughViewModel
import com.pelrolia.sdk.util.AppConstant
import com.pelrolia.sdk.util.AppUtil
import com.pelrolia.sdk.util.personalization.LoyaltyPersonalizationUtils

import java.util.ArrayList

import kotlin.math.abs

import com.sydevan.personalize.domain.model.sdkModel.ApiResponse
import app.core.common.shared.support.util.PersonalizeParams
import app.core.common.shared.support.util.PersonalizeState

/**
 * Besides being the screen, the fragment receives the home adapter's callbacks and the continue
 * action from the how-it-works dialog, so taps in the list and in that dialog all route back into
 * this class.
 */
class HomeLoyaltyFragment : Fragment(), View.OnClickListener,
    LoyaltyHomeAdapter.LoyaltyHomeAdapterListener, SolmeNoHowItWorksDialogFragment.LoyaltyActionListener {

    lateinit var mBinding: LoyaltyRewardsHomeBinding
    /**
     * Set in onAttach only when the context implements LoyaltyHomeHost. A few callers check
     * isInitialized first, but most call it directly, so the hosting activity must implement the
     * interface.
     */
    lateinit var mHost: LoyaltyHomeHost
    lateinit var loyaltyHomeAdapter: LoyaltyHomeAdapter
    lateinit var rewardsOfferViewModel: LoyaltyRewardsOfferViewModel
    private lateinit var loyaltyMemberDetailViewModel : LoyaltyMemberViewModel
    lateinit var rewardsHistoryViewModel: LoyaltyRewardsHistoryViewModel
    lateinit var loyaltyConfigViewModel: PelroliaConfigViewModel
    internal lateinit var viewModel: LoyaltyWalkThroughViewModel

    /**
     * Last offer list received. It is kept so a later member-details response can rebuild the
     * rewards widget with the new balance without fetching the offers again.
     */
    private var rewardListResponse: LoyaltyRewardsData? = null

    private lateinit var onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener

    /**
     * Set to 3 and 4 in onCreateView. They act both as widget type numbers and, in
     * handleVisibilityRewardsHistoryLable, as adapter positions, so those two widgets must stay at
     * positions 3 and 4 of mList.
     */
    private var kfcOfferType = 0
    private var partnerOfferType = 0
    /**
     * Difference between the total returned by the extra-points API and currentPoints. It drives
     * the three-way split of the extra-points widget around 500.
     */
    private var extraPoints = 0
    /**
     * Balance used whenever a widget is built. It is seeded from cached config in setupViewModel
     * and replaced by each member-details response.
     */
    private var currentPoints = 0
    /**
     * Set only when a non-AMR user taps the extra-points widget. callLoginAmr reads it to decide
     * whether to reopen the activation sheet.
     */
    var isActivateClick: Boolean = false

    /**
     * Receives six placeholder entries in setupRecyclerView. The adapter is given this same list,
     * and getIndexByType searches it.
     */
    var mList: ArrayList<LoyaltyHomeWidget> = ArrayList()

    /**
     * Stays true unless an IS_STORE_ENABLE argument says otherwise. It gates deep-linked reward
     * opening and is passed to the adapter, the redeem dialog and redirections.
     */
    private var isStoreEnabled = true
    private var isHideRewardsHistory = false

    private var storeId = ""
    private var clientId = ""
    /**
     * -1 means no deep-linked reward; checkIsFromDeeplink only acts on other values.
     */
    private var rewardId = -1
    /**
     * Empty means there is no voucher to open; getVoucherDetail checks the length before fetching.
     */
    private var voucherId = ""
    private var alertModel = AlertModel(0, false)


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoyaltyHomeHost) {
            mHost = context
        }
    }

    /**
     * Order matters here. mBinding must exist before setupViewModel writes to tvPoints. bindViews
     * reads the arguments that setupViewModel's deep-link and voucher calls use. setupViewModel
     * must build loyaltyConfigViewModel before setupRecyclerView and setBannerData read it.
     * LiveData delivers values only once the lifecycle is started, after this method returns, so
     * loyaltyHomeAdapter exists by the time any observer callback touches it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = LoyaltyRewardsHomeBinding.inflate(inflater, container, false)
        LoyaltyUtils.enableFullScreen(requireActivity())
        kfcOfferType = 3
        partnerOfferType = 4
        bindViews()
        setupViewModel()
        setupRecyclerView()
        setUpAppBar()
        setBannerData()
        return mBinding.root
    }

    /**
     * Gives tvEnd a first visibility based on cached active campaigns alone. setBannerData
     * recomputes it later and also counts partner offers from the banner response.
     */
    private fun bindViews() {
        getArgumentsData()
        setListeners(mBinding)
        val list = LoyaltyPrefManager.Instance.loyaltyPrefManager.getActiveCampaignsData()
        if (list != null && list.isNotEmpty()) {
            mBinding.tvEnd.visibility = View.VISIBLE
        } else {
            mBinding.tvEnd.visibility = View.GONE
        }
    }

    /**
     * Each key is read only if present, so a missing key leaves the field's initial value (true,
     * empty, -1 or empty). A VOUCHER_ID present with a null value falls back to an empty string.
     */
    private fun getArgumentsData() {
        if (arguments!=null && requireArguments().containsKey("IS_STORE_ENABLE")){
            isStoreEnabled = arguments?.getBoolean("IS_STORE_ENABLE", false)!!
        }
        if (arguments!=null && requireArguments().containsKey("STORE_ID")){
            storeId = arguments?.getString("STORE_ID", "")!!
        }
        if (arguments!=null && requireArguments().containsKey("CLIENT_ID")){
            clientId = arguments?.getString("CLIENT_ID", "")!!
        }
        if (arguments!=null && requireArguments().containsKey("REWARD_ID")){
            rewardId = arguments?.getInt("REWARD_ID", -1)!!
        }
        if (arguments!=null && requireArguments().containsKey("VOUCHER_ID")){
            voucherId = arguments?.getString("VOUCHER_ID", "")?:""
        }
    }

    /**
     * All these views share onClick, which dispatches by view id.
     */
    private fun setListeners(binding: LoyaltyRewardsHomeBinding) {
        binding.tvLoyaltyTerms.setOnClickListener(this)
        binding.ivPelroliaBack.setOnClickListener(this)
        binding.tvCallSupport.setOnClickListener(this)
        binding.tvEnd.setOnClickListener(this)
        binding.clLoyaltyRewardsMemberView.llRewardsPoints.setOnClickListener(this)
        binding.clLoyaltyRewardsMemberView.tvHowItWorks.setOnClickListener(this)
        binding.clLoyaltyRewardsMemberView.tvRefresh.setOnClickListener(this)
        binding.tvTbPoints.setOnClickListener(this)
        binding.tvKnowMore.setOnClickListener(this)
        binding.conAmrWidget.setOnClickListener(this)
    }

    /**
     * Hides the loader on every emission. For a non-null result it recomputes extraPoints, stores
     * it as a string in preferences (setupViewModel reads it back on the next visit), shows the
     * widget and picks one of three layouts.
     */
    private fun callAmrExtraPointsApi(model: ExtraPointsModel){
        loyaltyMemberDetailViewModel.callAmrExtraPointsApi(model).observe(viewLifecycleOwner, Observer {
            LoyaltyProgressLoader.hideProgressDialog(activity)
            it?.let {
                // A missing total counts as 0. With currentPoints 700, a total of 1200 gives
                // extraPoints 500, so an AMR user gets the first branch below. A total of 600
                // gives 100 and the second branch. A total below currentPoints makes extraPoints
                // negative.
                extraPoints = (it.total ?: 0) - currentPoints
                LoyaltyPrefManager.Instance.loyaltyPrefManager.saveExtraPoints(extraPoints.toString())
                mBinding.tvPoints.text = getString(R.string.extra_points_display, extraPoints)
                mBinding.conAmrWidget.visibility = View.VISIBLE
                when {
                    // There are three widget states: an AMR user with at least 500 extra points,
                    // an AMR user below that, and a non-AMR user. onClick (con_amr_widget) and
                    // openSolmeNoPointsDialog use the same split, so all three must change
                    // together.
                    extraPoints >= 500 && loyaltyConfigViewModel.isAmrUser() -> {
                        setUpWidgetDataGreaterThan500()
                    }
                    loyaltyConfigViewModel.isAmrUser() -> {
                        setUpWidgetDataLessThan500()
                    }
                    else -> {
                        setUpWidgetDataForNonAmr()
                    }
                }
            }
        })
    }

    /**
     * Apart from hiding the loader, a response without pointMetrics is ignored. Otherwise the new
     * balance replaces currentPoints before anything is rebuilt. The rewards widget (built from
     * the cached rewardListResponse), the header, the host and the alert widget therefore all see
     * the same value.
     */
    private fun callMemberDetailsApi() {
        loyaltyMemberDetailViewModel.callMemberDetailsApi().observe(viewLifecycleOwner, Observer { model ->
            LoyaltyProgressLoader.hideProgressDialog(activity)
            if (model?.pointMetrics != null) {
                currentPoints = model.pointMetrics?.pointBalance!!
                loyaltyHomeAdapter.notifyWidgetData(LoyaltyHomeWidget(kfcOfferType, rewardListResponse, currentPoints, false, getString(R.string.kfc_rewards)))
                setMemberPoints(currentPoints)
                handleMorePointsView(model.pointMetrics)
            }
        })
    }

    /**
     * Registers the screen with PersonalizeState for the rewards and banners API types, then
     * fetches both. Only Success results reach handleSuccessResult, and only while the fragment is
     * added and has an activity and context. Any other result type is dropped.
     */
    private fun callPersonalizedApi() {
        val mSetApiType = listOf(ApiType.LOYALTY_REWARDS, ApiType.LOYALTY_BANNERS)
        PersonalizeState.updateScreen(PersonalizeParams(true, 7679), mSetApiType)
        PersonalizeState.fetchForApiTypes(mSetApiType).observe(viewLifecycleOwner, Observer { result ->
            if (activity != null && context != null && isAdded) {
                if (result is ApiResponse.Success) {
                    handleSuccessResult(result)
                }
            }
        })
    }

    /**
     * Both API types share one envelope. The JSON is parsed into LoyaltyRewardsDC, its list is
     * re-serialized with Gson and parsed again into the concrete item class, and the items are
     * then converted against currentPoints. A null apiType or envelope leaves the adapter
     * untouched. Any exception is logged and swallowed, so a bad payload only means no
     * personalized content.
     */
    private fun handleSuccessResult(result: ApiResponse.Success) {
        try {
            val apiType = result.apiType
            if (apiType != null) {
                val rewardsDC = LoyaltyPersonalizationUtils.parseResponse(result.json, LoyaltyRewardsDC::class.java)
                if (rewardsDC != null) {
                    if (apiType == ApiType.LOYALTY_REWARDS) {
                        val rewards = LoyaltyPersonalizationUtils.parseListResponse(Gson().toJson(rewardsDC.list), Reward::class.java)
                        loyaltyHomeAdapter.setPersonalizedRewards(LoyaltyPersonalizationUtils.parseLoyaltyRewards(rewards, currentPoints))
                    } else if (apiType == ApiType.LOYALTY_BANNERS) {
                        val banners = LoyaltyPersonalizationUtils.parseListResponse(Gson().toJson(rewardsDC.list), SuperDeal::class.java)
                        loyaltyHomeAdapter.setPersonalizedBanners(LoyaltyPersonalizationUtils.parseLoyaltyBanners(banners, currentPoints))
                    }
                }
            }
        } catch (e: Exception) {
            AppUtil.logException(e)
        }
    }

    /**
     * With no network, shows the no-internet failure dialog and sends no request. Otherwise the
     * loader stays up until this observer fires. Failures do not arrive here: they come through
     * pelroliaFailureResponseLiveData with API type 103.
     */
    private fun callRewardRedemptionApi(data: Reward?) {
        if (NetworkUtils.isNetworkConnected(context)) {
            LoyaltyProgressLoader.showProgressDialog(activity)
            rewardsOfferViewModel.getRewardRedemption(data?.id, storeId).observe(this, Observer { event ->
                LoyaltyProgressLoader.hideProgressDialog(activity)
                // On success, history and member details are fetched again so the voucher list and
                // the balance reflect the redemption. A non-empty coupon code shows the applied
                // dialog and fires the redemption events. An empty or missing code shows the
                // coupon-not-received dialog instead.
                if (event != null && !event.isAlreadyHandled() && event.peekContent() != null) {
                    getRewardHistoryData()
                    callMemberDetailsApi()
                    val successResponse = event.getData()
                    val couponCode = successResponse?.couponCode
                    if (!TextUtils.isEmpty(couponCode)) {
                        showSuccessPopUp(couponCode, data)
                        rewardsOfferViewModel.fireRedeemptionCTEvent(data?.pointsNeeded,
                            "Points Redemption", data?.extraJson?.couponType, data?.businessValue, data?.getLocalizedHeading(loyaltyConfigViewModel.getLanguage()), couponCode ?: "", null)
                        rewardsOfferViewModel.firePersonalizationAddEvent(data?.id)
                    } else {
                        showCouponNotReceived()
                    }
                }
            })
        } else {
            val errorDescription = getString(R.string.l_internet_not_available)
            val errorTitle = getString(R.string.l_no_internet_title)
            showFailurePopUp(errorDescription, errorTitle)
        }
    }

    /**
     * Fades the expanded header as the app bar collapses. Once fully collapsed, the points text
     * and the logo move into the toolbar, which gets the header background.
     */
    private fun setUpAppBar() {
        onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (view != null && requireView().context != null && activity != null && !requireActivity().isFinishing) {
                // offset runs from 0 down to -totalScrollRange. With a range of 300, offset -150
                // gives alpha 0.5 and offset -300 gives 0. Only an exact 0 switches to the
                // collapsed state; any partial collapse restores the expanded state.
                val alpha = 1.0f - abs(offset.toFloat() / mBinding.appbarLayout.totalScrollRange.toFloat())
                mBinding.llContainer.alpha = alpha
                if (alpha == 0.0f) {
                    mBinding.tvTbPoints.visibility = View.VISIBLE
                    mBinding.ivKfcLogo.visibility = View.VISIBLE
                    mBinding.clLoyaltyRewardsMemberView.ivKfcClubLogo.visibility = View.INVISIBLE
                    mBinding.toolbar.setBackgroundResource(R.drawable.reward_header)
                } else {
                    mBinding.tvTbPoints.visibility = View.GONE
                    mBinding.ivKfcLogo.visibility = View.INVISIBLE
                    mBinding.clLoyaltyRewardsMemberView.ivKfcClubLogo.visibility = View.VISIBLE
                    mBinding.toolbar.setBackgroundResource(0)
                }
            }
        }
        mBinding.appbarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
    }

    /**
     * Handles launch arguments, and both can run. A reward id opens its redeem flow only when the
     * store is enabled. Any non-empty client id is handed to the host for verification.
     */
    private fun checkIsFromDeeplink() {
        if (isStoreEnabled && rewardId != -1){
            getRewardOfferDetails(rewardId)
        }
        if (!TextUtils.isEmpty(clientId)){
            mHost.hitApiForVerifyRedirection(clientId)
        }
    }

    private fun fireHomeViewedEvent() {
        rewardsOfferViewModel.fireEventRewardHomeViewed(rewardsOfferViewModel.getPelroliaRewardsPoints())
    }

    fun setupViewModel() {
        // Each view model is constructed directly, so new instances are made every time the view
        // is created. ApiManager's pelroliaService must be set before this runs, or the !! throws.
        val rewardsOfferUc = RewardsOfferUseCase(LoyaltyRewardOfferRepositoryImpl(ApiManager.Instance.apiManagerInstance.pelroliaService!!))
        rewardsOfferViewModel = LoyaltyRewardsOfferViewModel(rewardsOfferUc)

        val configUc = ConfigUseCase(LoyaltyConfigRepositoryImpl(ApiManager.Instance.apiManagerInstance.pelroliaService!!))
        loyaltyConfigViewModel = PelroliaConfigViewModel(configUc)

        val userProfileUc = LoyaltyMemberProfileUseCase(LoyaltyMemberRepositoryImpl(ApiManager.Instance.apiManagerInstance.pelroliaService!!))
        loyaltyMemberDetailViewModel = LoyaltyMemberViewModel(userProfileUc)

        val historyUc = RewardsHistoryUseCase(LoyaltyRewardsHistoryRepositoryImpl(ApiManager.Instance.apiManagerInstance.pelroliaService!!))
        rewardsHistoryViewModel = LoyaltyRewardsHistoryViewModel(historyUc)

        // Keeps the history label hidden until getRewardHistoryData learns whether vouchers exist.
        rewardsOfferViewModel.setShowHistoryVisibility(false)
        // 103: redemption failure, 101: reward list failure
        rewardsOfferViewModel.pelroliaFailureResponseLiveData.observe(viewLifecycleOwner, Observer {  event ->
            LoyaltyProgressLoader.hideProgressDialog(context)
            // Redemption failures go to redemptionFailureCaseHandling. A reward-list failure
            // instead replaces the rewards widget with null data and the failed flag set (the true
            // argument), which refreshBtnClicked can retry.
            if (event != null && !event.isAlreadyHandled() && event.peekContent() != null && event.peekContent().API_TYPE == 103){
                redemptionFailureCaseHandling(event)
            }else if (event != null && !event.isAlreadyHandled() && event.peekContent() != null
                && event.getData().API_TYPE == 101) {
                rewardsOfferViewModel.fireRewardApiFailEvent()
                loyaltyHomeAdapter.notifyWidgetData(LoyaltyHomeWidget(kfcOfferType, null, currentPoints, true, getString(R.string.kfc_rewards)))
            }
        })

        // 105: member details refresh failure
        loyaltyMemberDetailViewModel.pelroliaFailureResponseLiveData.observe(viewLifecycleOwner, Observer {  event ->
            LoyaltyProgressLoader.hideProgressDialog(context)
            // Only member-detail failures of type 105 show the refresh snackbar. Its CTA retries
            // callMemberDetailsApi.
            if (event != null && !event.isAlreadyHandled() && event.peekContent() != null
                && event.peekContent().API_TYPE == 105){
                val errorDescription = getString(R.string.refresh_for_updated_points_balance)
                showSnackBarOnFailure(errorDescription, false)
            }
        })

        // Shows extra points saved by an earlier callAmrExtraPointsApi before the new call
        // returns. A stored "650" shows 650 followed by the transfer title. A missing or
        // non-numeric value gives null, and values under 500 leave tvPoints unchanged.
        val number =
            LoyaltyPrefManager.Instance.loyaltyPrefManager.extraPoints?.toIntOrNull()
        if (number != null && number >= 500){
            mBinding.tvPoints.text = number.toString() + " " +
                    loyaltyConfigViewModel.getTransferTitle()
            mBinding.tvPoints.visibility = View.VISIBLE
        }
        // The cached balance seeds currentPoints, so widgets built before the member-details
        // response still have a value.
        currentPoints = loyaltyConfigViewModel.getPelroliaRewardsPoints()
        setLocalizeLogo()
        fireHomeViewedEvent()
        // The calls below run on every view creation. Each registers its own observer, so results
        // can arrive in any order, and every handler reads whatever currentPoints holds when it
        // runs.
        checkIsFromDeeplink()
        callMemberDetailsApi()
        setMemberData()
        getRewardsOfferData()
        getRewardHistoryData()
        triggerExtraPointsApi()
        getVoucherDetail()
        callPersonalizedApi()
    }

    /**
     * The name is set only when non-empty; otherwise the layout's own text stays.
     */
    private fun setMemberData() {
        if (!TextUtils.isEmpty(loyaltyConfigViewModel.getUserName())) {
            mBinding.clLoyaltyRewardsMemberView.tvUserName.text = loyaltyConfigViewModel.getUserName()
        }
        setMemberPoints(currentPoints)
    }

    /**
     * Updates the three places that show the balance: the member card, the collapsed toolbar text
     * (700 becomes "700 " plus the points string) and the host.
     */
    private fun setMemberPoints(points: Int){
        LoyaltyUtils.setLoyaltyPoints(mBinding.clLoyaltyRewardsMemberView.llRewardsPoints, points)
        mBinding.tvTbPoints.text = points.toString() + " " + getString(R.string.points)
        mHost.updateLoyaltyPoints(points)
    }

    /**
     * Whenever the result is non-null, posts the localized banner data as widget type 0. tvEnd is
     * then shown when cached active campaigns exist or any super deal has type PARTNER_REWARD.
     * Otherwise it is hidden, including when the result is null.
     */
    private fun setBannerData() {
        loyaltyConfigViewModel.callConfigBannerApi(loyaltyConfigViewModel.getBrandName(), loyaltyConfigViewModel.getCountry(),
            "reward", "reward").observe(this, Observer { bannerResult ->
            if (bannerResult != null) {
                val rewardBanner = bannerResult.getData()?.getLocalizedData(loyaltyConfigViewModel.getLanguage())
                loyaltyHomeAdapter.notifyWidgetData(LoyaltyHomeWidget(0, rewardBanner, currentPoints))
            }
            val rewardBannerResponse = bannerResult?.peekContent()?.getLocalizedData(loyaltyConfigViewModel.getLanguage())
            val hasOffers = rewardBannerResponse?.rewardHome?.superDeals?.any{
                it.type == "PARTNER_REWARD"
            }
            val list = LoyaltyPrefManager.Instance.loyaltyPrefManager.getActiveCampaignsData()
            if (!list.isNullOrEmpty() || hasOffers==true) {
                mBinding.tvEnd.visibility = View.VISIBLE
            } else {
                mBinding.tvEnd.visibility = View.GONE
            }
        })
    }


    /**
     * Caches the offer list and posts it as widget 3, the same value as kfcOfferType. It then
     * fetches member details again so the rewards widget is rebuilt with the newest balance.
     */
    private fun getRewardsOfferData() {
        rewardsOfferViewModel.getRewardOffers(rewardsOfferViewModel.getBrandName(), rewardsOfferViewModel.getCountry())
            .observe(this, Observer { event ->
                if (event != null && !event.isAlreadyHandled()) {
                    rewardListResponse = event.peekContent()
                    loyaltyHomeAdapter.notifyWidgetData(
                        LoyaltyHomeWidget(3, rewardListResponse, currentPoints,
                            false, getString(R.string.kfc_rewards)))
                    callMemberDetailsApi()
                    event.setAlreadyHandled(false)
                }
        })
    }

    /**
     * Requests history with arguments 1 and 12 and posts the same response twice, as widget types
     * 5 and 2. It then sets the history label visibility from that response.
     */
    private fun getRewardHistoryData() {
        rewardsHistoryViewModel.getRewardsHistory(1, 12)!!.observe(this,
            Observer { event ->
                if (event != null && !event.isAlreadyHandled()) {
                    loyaltyHomeAdapter.notifyWidgetData(LoyaltyHomeWidget(5, event.getData(),
                        currentPoints))
                    loyaltyHomeAdapter.notifyWidgetData(LoyaltyHomeWidget(2, event.peekContent(), currentPoints))
                    handleVisibilityRewardsHistoryLable(event.peekContent())
                }
        })
    }

    /**
     * hasVouchers is true only for a non-null, non-empty voucher list. The two notifyItemChanged
     * calls pass kfcOfferType and partnerOfferType as positions, with each section title as the
     * payload, so both reward sections redraw with the new visibility.
     */
    private fun handleVisibilityRewardsHistoryLable(response: LoyaltyRewardsHistoryResponse?) {
        val hasVouchers = if (response?.vouchers != null) response.vouchers?.size!! > 0 else false
        rewardsOfferViewModel.setShowHistoryVisibility(hasVouchers)
        loyaltyHomeAdapter.notifyItemChanged(kfcOfferType, getString(R.string.kfc_rewards))
        loyaltyHomeAdapter.notifyItemChanged(partnerOfferType, getString(R.string.partner_rewards))
    }

    /**
     * Any language other than "En" (case ignored) gets the _ar logos. The member card background
     * URL comes from the walkthrough config and may be null.
     */
    private fun setLocalizeLogo() {
        if (loyaltyConfigViewModel.getLanguage().equals("En", true)) {
            mBinding.ivKfcLogo.setImageResource(R.drawable.ic_kfc_club)
            mBinding.clLoyaltyRewardsMemberView.ivKfcClubLogo.setImageResource(R.drawable.ic_kfc_club)
        } else {
            mBinding.clLoyaltyRewardsMemberView.ivKfcClubLogo.setImageResource(R.drawable.ic_kfc_club_ar)
            mBinding.ivKfcLogo.setImageResource(R.drawable.ic_kfc_club_ar)
        }
        LoyaltyUtils.loadBackgroundWithGlide(mBinding.root.context, mBinding.clLoyaltyRewardsMemberView.clLoyaltyMemberView,
            loyaltyConfigViewModel.getLoyaltyWalkthrough()?.rwdHomeBgMobile)
    }

    /**
     * Six empty widgets reserve positions 0 to 5, matching the type numbers 0 to 5 this file sends
     * to the adapter. The adapter reads the coupon tag list and language from
     * loyaltyConfigViewModel, so setupViewModel must already have run.
     */
    private fun setupRecyclerView() {

        mList.add(LoyaltyHomeWidget())
        mList.add(LoyaltyHomeWidget())
        mList.add(LoyaltyHomeWidget())
        mList.add(LoyaltyHomeWidget())
        mList.add(LoyaltyHomeWidget())
        mList.add(LoyaltyHomeWidget())

        loyaltyHomeAdapter = LoyaltyHomeAdapter(mList, isStoreEnabled,
            loyaltyConfigViewModel.getCouponTyeTagList(loyaltyConfigViewModel.getLanguage()),
            loyaltyConfigViewModel.getLanguage(), this)
        mBinding.rvPelroliaHome.layoutManager = (LinearLayoutManager(activity))
        mBinding.rvPelroliaHome.adapter = loyaltyHomeAdapter
    }

    /**
     * One handler for every view wired in setListeners, chosen by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_pelrolia_back -> {
              rewardsOfferViewModel.fireEventBackIconClicked()
              mHost.onBackClicked()
            }

            R.id.tv_loyalty_terms-> {
                mHost.termsConditionClicked()
                loyaltyConfigViewModel.fireLoyaltyTermsClicked()
            }

            R.id.tv_know_more -> {
                openSolmeNoPointsDialog()
                mHost.triggerFirebaseEvent(AppConstant.CLICK_KNON_MORE_ICON, extraPoints, currentPoints,true)
            }

            // Fetches everything the screen shows again. The spinner and the disabled refresh
            // button reset after a fixed 2000 ms, independent of when the requests finish, which
            // throttles repeated taps.
            R.id.tv_refresh -> {
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.clLoyaltyRewardsMemberView.tvRefresh.isEnabled = false
                callMemberDetailsApi()
                setMemberData()
                getRewardsOfferData()
                getRewardHistoryData()
                triggerExtraPointsApi()
                Handler(Looper.getMainLooper()).postDelayed({
                    mBinding.progressBar.visibility = View.GONE
                    mBinding.clLoyaltyRewardsMemberView.tvRefresh.isEnabled = true
                }, 2000)
            }

            // Same three-way split as callAmrExtraPointsApi. An AMR user with 500 or more extra
            // points opens the reward list URL, and an AMR user below that opens the home page
            // URL. Anyone else is marked with isActivateClick and gets the activation sheet. The
            // states 1, 2 and 3 match the view events fired when each layout is shown.
            R.id.con_amr_widget -> {
                if (extraPoints >= 500 && loyaltyConfigViewModel.isAmrUser()){
                    if (this::mHost.isInitialized) {
                        mHost.fireClevertapEvent(1, true)
                        mHost.triggerFirebaseEvent(AppConstant.CLICK_CLAIM_ON_WALLA, extraPoints, currentPoints,true)
                        mHost.getLoyaltyClientId(LoyaltyPrefManager.Instance.loyaltyPrefManager.getRewardListUrl())
                    }
                } else if(loyaltyConfigViewModel.isAmrUser()){
                    if (this::mHost.isInitialized) {
                        mHost.fireClevertapEvent(2, true)
                        mHost.triggerFirebaseEvent(AppConstant.CLICK_EXPLORER_WALLA, extraPoints, currentPoints,true)
                        mHost.getLoyaltyClientId(LoyaltyPrefManager.Instance.loyaltyPrefManager.getHomePageUrl())
                    }
                } else {
                    isActivateClick = true
                    if (this::mHost.isInitialized) {
                        mHost.fireClevertapEvent(3,  true)
                        mHost.triggerFirebaseEvent(AppConstant.CLICK_ACTIVATE_NOW, extraPoints, currentPoints,true)
                        mHost.openAmrActivateBottomSheet()
                    }
                }
            }

            R.id.tv_call_support -> {
                mHost.callSupport()
                loyaltyConfigViewModel.fireCallSupport()
            }

            // Both points views open the full rewards history.
            R.id.tv_tb_points, R.id.ll_rewards_points -> {
                mHost.openRewardsHistory()
            }

            R.id.tv_how_it_works -> {
                openHowItWorkPopUP(loyaltyConfigViewModel.getHowItWorkData())
            }
            R.id.tv_end ->{
                // Always redirects to the all-offers screen with no product or category.
                mHost?.screenRedirectionOnClick("reward_all_offer", isStoreEnabled, storeId, null, null)
            }
        }
    }

    override fun exploreMenuClick() {
        mHost.exploreMenuClick()
        rewardsOfferViewModel.fireExploreMenuClicked()
    }

    /**
     * Below the redemption threshold the user is sent to the menu. At or above it, the screen
     * scrolls to the rewards section.
     */
    override fun alertClicked(message: String) {
        rewardsOfferViewModel.fireEventAlertViewClick(message)
        if (loyaltyConfigViewModel.getPelroliaRewardsPoints() < loyaltyConfigViewModel.redemptionThreshold()) {
            mHost?.exploreMenuClick()
        } else {
            unlockMoreReward()
        }
    }

    /**
     * Both url and id must be non-null here, or the !! throws.
     */
    override fun bannerViewed(rewardBanner: SuperDeal?) {
        rewardsOfferViewModel.fireEventPromotedBannerViewed(rewardBanner?.url!!, rewardBanner.id!!)
    }

    /**
     * There are three routes. A banner with id 0 and a type opens a campaign details screen using
     * campaignId converted to Int, and does nothing if campaignId is null. Any other banner with a
     * type goes to the host's redirection with its product and category ids. A banner without a
     * type loads that reward and runs redeemClicked. Once the view model exists, the
     * personalization click event fires on every call, even for a null banner.
     */
    override fun offerBannerClicked(rewardBanner: SuperDeal?) {
        if (rewardBanner != null) {
            if (rewardBanner.id == 0 && !rewardBanner.type.isNullOrEmpty()) {
                rewardBanner.campaignId?.let {
                    val campaignId = it.toInt()
                    mHost?.openLoyaltyOfferDetailsScreen(campaignId, rewardBanner.type!!, "")
                    rewardsOfferViewModel.fireEventPromotedBannerClicked(rewardBanner.url!!, campaignId)
                }
            } else if (!rewardBanner.type.isNullOrEmpty()){
                mHost?.screenRedirectionOnClick(rewardBanner.type, isStoreEnabled, storeId, rewardBanner.prdId, rewardBanner.catId)
            } else {
                getRewardOfferDetails(rewardBanner.id!!)
                rewardsOfferViewModel.fireEventPromotedBannerClicked(rewardBanner.url!!, rewardBanner.id!!)
            }
        }
        if (this::rewardsOfferViewModel.isInitialized) {
            rewardsOfferViewModel.firePersonalizationBannerClickEvent(rewardBanner?.id)
        }
    }

    /**
     * Shows a blocking loader, fetches one reward and hands it to redeemClicked with the view
     * model's cached balance.
     */
    private fun getRewardOfferDetails(id: Int) {
        LoyaltyProgressLoader.showProgressDialog(requireActivity())
        rewardsOfferViewModel.getRewardOfferDetails(id).observe(this, Observer { event ->
            LoyaltyProgressLoader.hideProgressDialog(context)
            if (event != null && !event.isAlreadyHandled()){
                redeemClicked(event.getData(), rewardsOfferViewModel.getPelroliaRewardsPoints())
            }
        })
    }

    /**
     * Fetches one voucher by id and shows it through infoClicked. If the payload is null, only the
     * loader is hidden.
     */
    private fun getRewardVoucherDetails(voucherId: String) {
        LoyaltyProgressLoader.showProgressDialog(requireActivity())
        rewardsHistoryViewModel.getVoucherDetails(voucherId).observe(this, Observer { event ->
            LoyaltyProgressLoader.hideProgressDialog(requireActivity())
            if (event != null && !event.isAlreadyHandled() && event.peekContent() != null){
                infoClicked(event.getData()!!)
            }
        })
    }

    override fun viewAllClicked() {
        mHost.openRewardsHistory()
        rewardsHistoryViewModel.fireViewHistoryClicked("ClickedKFCLoyaltyHomeRewardHistoryViewAll")
    }

    override fun viewRewardHistory() {
        mHost.openRewardsHistory()
        rewardsHistoryViewModel.fireViewHistoryClicked("ClickedKFCLoyaltyHomeRewardHistory")
    }

    override fun recentTransactionViewed() {
        rewardsHistoryViewModel.fireRecentTransactionViewed()
    }

    /**
     * Partner rewards (offerType "partner", case ignored) open the offer details screen, using id
     * 0 if the id is missing. Other rewards open the redeem dialog, whose confirm button starts
     * callRewardRedemptionApi. The click events fire when the dialog opens, not on confirm.
     */
    override fun redeemClicked(reward: Reward?, points: Int) {
        if (reward != null && context != null) {
            if (!TextUtils.isEmpty(reward.extraJson?.offerType) &&
                reward.extraJson?.offerType.equals("partner", true)){
                mHost?.openLoyaltyOfferDetailsScreen(reward.id ?: 0, "PARTNER_REWARD", "")
            } else {
                LoyaltyDialogUtils.openRedeemOfferDialog(context!!, reward, points, loyaltyConfigViewModel.getLanguage(), isStoreEnabled,
                    object : LoyaltyCommonListener {
                        override fun positiveAction() {
                            callRewardRedemptionApi(reward)
                        }
                        override fun negativeAction() {

                        }
                    })
                rewardsOfferViewModel.fireLoyaltyKFCLoyaltyHomeRewardsClicked(reward.label, reward.id, reward.pointsNeeded)
                rewardsOfferViewModel.firePersonalizationViewLoyaltyRewardEvent(reward.id)
            }
        }
    }

    /**
     * Retries only the offer list, the request whose type 101 failure produced the refresh button.
     */
    override fun refreshBtnClicked() {
        rewardsHistoryViewModel.fireRewardApiFailureRefreshCTAClickedEvent()
        getRewardsOfferData()
    }

    /**
     * Collapses the app bar immediately and reads the y of the RecyclerView child at the rewards
     * widget's index. It then posts a stop-fling and smooth scroll of the outer NestedScrollView
     * to that y. If no widget has kfcOfferType nothing scrolls, but the event still fires.
     */
    override fun unlockMoreReward() {
        val kfcOfferIndex = getIndexByType(kfcOfferType)
        if (kfcOfferIndex != -1) {
            mBinding.appbarLayout.setExpanded(false, false)
            var offset = mBinding.rvPelroliaHome.getChildAt(kfcOfferIndex).y
            mBinding.nsScrollview.post(Runnable {
                mBinding.nsScrollview.fling(0)
                mBinding.nsScrollview.smoothScrollTo(0, offset.toInt())
            })
        }
        rewardsHistoryViewModel.clickedOnUnlockMorerewards()
    }

    /**
     * Walks mList backwards, so with duplicates it returns the last widget of that type. After
     * previous(), nextIndex() is the index of the element just returned. -1 means no match.
     */
    private fun getIndexByType(type: Int): Int {
        val iterator = mList.listIterator(mList.size)
        while (iterator.hasPrevious()) {
            if (iterator.previous().widgetType == type) {
               return iterator.nextIndex()
            }
        }
        return -1
    }

    /**
     * Chooses the alert widget, type 1. Below the redemption threshold it is an earn-more message,
     * bolded from the explore-menu phrase to the end. Otherwise it is an expiry message, but only
     * when points are expiring; with enough points and nothing expiring, no alert is posted.
     * pointBalance, expiringPoints and expiringAfter must be non-null here.
     */
    private fun handleMorePointsView(pointMetrics: PointMetrics?) {
        pointMetrics?.let {
            if (pointMetrics.pointBalance!! < loyaltyConfigViewModel.redemptionThreshold()){
                val spannable = SpannableStringBuilder(getString(R.string.earn_more_points))
                val bold = StyleSpan(Typeface.BOLD)
                spannable.setSpan(bold, getString(R.string.earn_more_points).indexOf(getString(R.string.explore_menu_points)),
                    getString(R.string.earn_more_points).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                loyaltyHomeAdapter.notifyWidgetData(
                    LoyaltyHomeWidget(1, spannable, currentPoints))
                rewardsOfferViewModel.fireEventAlertViewViewed(getString(R.string.earn_more_points))
            } else {
                if (pointMetrics.expiringPoints!! > 0) {
                    // expiringAfter is treated as milliseconds and divided by 86,400,000, so
                    // 259,200,000 gives 3 and anything under a day gives 0. The message joins the
                    // points, the expiring-in text, the days and the redeem-now text with spaces.
                    // Bolding starts where the redeem-now string appears.
                    val days = (pointMetrics.expiringAfter!! / (24 * 60 * 60 * 1000)).toLong()
                    val message = String.format("%s %s %s %s",
                        pointMetrics.expiringPoints, getString(R.string.points_expiring_in), days, getString(R.string.days_redeem_now))
                    val spannable = SpannableStringBuilder(message)
                    val bold = StyleSpan(Typeface.BOLD)
                    spannable.setSpan(bold, message.indexOf(getString(R.string.redem_now)), message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    rewardsOfferViewModel.fireEventAlertViewViewed(message)
                    loyaltyHomeAdapter.notifyWidgetData(
                        LoyaltyHomeWidget(1, spannable, currentPoints))
                }
            }
        }
    }

    /**
     * The click event fires even when the FAQ data is null; in that case no sheet opens.
     */
    private fun openHowItWorkPopUP(waysToEarnPoints: LoyaltyFaqList?) {
        rewardsOfferViewModel.fireEventHowItWorksClicked()
        waysToEarnPoints?.let {
            LoyaltyDialogUtils.showHowItWorksBottomSheet(requireContext(), it)
        }
    }

    private fun getVoucherDetail(){
        if (voucherId.length > 0 ){
            getRewardVoucherDetails(voucherId)
        }
    }

    /**
     * A voucher from another country (case-insensitive compare) gets an error dialog instead of
     * details. A same-country partner voucher opens the offer details screen with its coupon code.
     * Other vouchers open the detail dialog, whose apply button uses the cart when it has items
     * and otherwise shows the empty-cart sheet.
     */
    override fun infoClicked(vouchersDataModel: Voucher) {
        if (context == null ){
            return
        }
        if (rewardsHistoryViewModel.getCountry().equals(vouchersDataModel.country, true)){
            if (!TextUtils.isEmpty(vouchersDataModel.rewardInfo?.extraJson?.offerType) &&
                vouchersDataModel.rewardInfo?.extraJson?.offerType.equals("partner", true)){
                mHost?.openLoyaltyOfferDetailsScreen(vouchersDataModel.rewardInfo?.id?.toInt() ?: 0,
                    "PARTNER_REWARD", vouchersDataModel.couponCode ?: "")
            } else {
                LoyaltyDialogUtils.openVoucherDetailDialog(requireContext(), vouchersDataModel, loyaltyConfigViewModel.getLanguage(),
                    false, object : LoyaltyCommonListener {
                    override fun positiveAction() {
                        if (loyaltyConfigViewModel.getCartItemCount() > 0){
                            mHost.applyCouponToCart(vouchersDataModel.couponCode)
                        } else {
                            showNoItemInCartPopUp(vouchersDataModel)
                        }
                    }
                    override fun negativeAction() {

                    }
                })
            }
        } else{
            showErrorPopUp(vouchersDataModel.country, "redeem")
        }
    }

    /**
     * Builds both strings from the country and the action. "redeem" (case ignored) selects the
     * voucher wording; anything else selects the order and transaction wording. With country X and
     * "redeem", the subtitle is the switch-country text, X and the view-voucher text joined by
     * spaces. A null country is concatenated as the text null.
     */
    private fun showErrorPopUp(countryName: String?, actionType: String) {

        var subTitle = getString(R.string.please_switch_country_to) + " " + countryName +
                " " + if (actionType.equals("redeem", true)) getString(R.string.view_voucher_details) else getString(R.string.view_order_details)

        var title = getString(R.string.non)+" "+countryName+" "+
                if (actionType.equals("redeem", true)) getString(R.string.voucher) else getString(R.string.transaction)

        LoyaltyDialogUtils.showFailureDialog(activity, title, subTitle, "", getString(R.string.okay),
            false, false, object : loyaltyFailureDialogListener {
                override fun crossButtonClicked() {
                }

                override fun positiveButtonClicked() {
                }

                override fun termsConditionClicked() {
                }
            })

    }

    /**
     * Unlike infoClicked, there is no country check, and only the cart path fires the voucher
     * action event.
     */
    override fun applyNowClicked(vouchersDataModel: Voucher) {
        if (!TextUtils.isEmpty(vouchersDataModel.rewardInfo?.extraJson?.offerType) &&
            vouchersDataModel.rewardInfo?.extraJson?.offerType.equals("partner", true)){
            mHost?.openLoyaltyOfferDetailsScreen(vouchersDataModel.rewardInfo?.id?.toInt() ?: 0,
                "PARTNER_REWARD", vouchersDataModel.couponCode ?: "")
        } else {
            if (rewardsHistoryViewModel.getCartItemCount() > 0){
                mHost.applyCouponToCart(vouchersDataModel.couponCode)
                rewardsHistoryViewModel.trackVoucherActionClicked(vouchersDataModel.rewardInfo?.description, vouchersDataModel.rewardInfo?.id, vouchersDataModel.couponCode,  "ClickedonApplyNow")
            } else {
                showNoItemInCartPopUp(vouchersDataModel)
            }
        }
    }

    /**
     * Only a non-empty coupon code is copied and tracked. The fragment must be attached for
     * activity!!.
     */
    override fun copyCouponClicked(vouchersDataModel: Voucher) {
        if (!TextUtils.isEmpty(vouchersDataModel.couponCode)){
            LoyaltyUtils.copyToClipBoard(vouchersDataModel.couponCode.toString(), activity!!)
            rewardsHistoryViewModel.trackVoucherActionClicked(vouchersDataModel.rewardInfo?.description, vouchersDataModel.rewardInfo?.id, vouchersDataModel.couponCode,
                "ClickedonCopyCoupon")
        }
    }


    /**
     * Hides any snackbar still anchored to this view before the view goes away.
     */
    override fun onDestroyView() {
        LoyaltySnackBarUtils.hideCustomizedSnackBar()
        super.onDestroyView()
    }

    /**
     * Runs only when both points exchange and the isSolmeNoEnable flag are on. Otherwise
     * extraPoints keeps its last value and no widget layout is chosen.
     */
    fun triggerExtraPointsApi() {
        if (loyaltyConfigViewModel.isEnablePointsExchange() && loyaltyConfigViewModel.isSolmeNoEnable()) {
            callAmrExtraPointsApi((ExtraPointsModel(loyaltyConfigViewModel.getCountryCode(), loyaltyConfigViewModel.getUserPhnNo())))
        }
    }

    /**
     * Reopens the activation sheet only if the user tapped the widget in its non-AMR state;
     * otherwise it does nothing.
     */
    fun callLoginAmr() {
        if (isActivateClick) {
            mHost.openAmrActivateBottomSheet()
        }
    }

    /**
     * Re-applies the full-screen setting that onCreateView made.
     */
    fun updateStatusBar() {
        LoyaltyUtils.enableFullScreen(requireActivity())
    }

    /**
     * Mirrors the widget's three states to pick a section of the saved widget data. The dialog
     * opens only when that section exists with non-empty answers and non-null title, description
     * and question. note falls back to empty, and screenType is passed through as shown.
     */
    fun openSolmeNoPointsDialog() {
        var data: ArrayList<Answer>? = null
        var description: String? = null
        var question: String? = null
        var title: String? = null
        var screenType: String? = null
        var note: String? = null
        val model = LoyaltyPrefManager.Instance.loyaltyPrefManager.solmeNoWidgetData
        when {
            extraPoints >= 500 && loyaltyConfigViewModel.isAmrUser() -> {
                model?.transfer?.details?.let {
                    data = it.answers
                    description = it.description
                    question = it.question
                    title = it.title
                    screenType = "transfer"
                    note = model.transfer?.note
                }
            }
            loyaltyConfigViewModel.isAmrUser() -> {
                model?.exchangePoints?.details?.let {
                    data = it.answers
                    description = it.description
                    question = it.question
                    title = it.title
                    screenType = "exchnage"
                    note = model.exchangePoints?.note
                }
            }
            else -> {
                model?.activateAmr?.details?.let {
                    data = it.answers
                    description = it.description
                    question = it.question
                    title = it.title
                    screenType = "activate"
                    note = model.activateAmr?.note
                }
            }
        }
        if (!data.isNullOrEmpty() && title != null && description != null && question != null && screenType != null)
        SolmeNoHowItWorksDialogFragment
            .getInstance(data!!, title!!, description!!, note?:"", question!!, screenType!!).show(childFragmentManager, "SolmeNoHowItWorksDialogFragment")
    }

    /**
     * Layout for a non-AMR user: points hidden, activate title, text and CTA shown, and any CTA
     * icon removed. The state 3 view event fires only when mHost is set.
     */
    private fun setUpWidgetDataForNonAmr() {
        mBinding.tvPoints.visibility = View.INVISIBLE
        mBinding.tvSolmeNoTitle.visibility = View.VISIBLE
        mBinding.tvSolmeNoTitle.text = loyaltyConfigViewModel.getActivateTitle()
        mBinding.tvAmrText.text = LoyaltyUtils.getBoldedText(loyaltyConfigViewModel.getActivateDesc())
        mBinding.tvTransfer.text = loyaltyConfigViewModel.getActivateCta()
        mBinding.tvTransfer.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        if (this::mHost.isInitialized) {
            mHost.fireClevertapEvent(3,  false)
            mHost.triggerFirebaseEvent(AppConstant.VIEW_ACTIVATE_NOW,  extraPoints, currentPoints,false)
        }
    }

    /**
     * AMR layout below 500 extra points, using the exchange texts. Unlike the non-AMR layout, it
     * leaves the CTA icons as they are. Fires state 2 as a view event.
     */
    private fun setUpWidgetDataLessThan500() {
        mBinding.tvPoints.visibility = View.INVISIBLE
        mBinding.tvSolmeNoTitle.visibility = View.VISIBLE
        mBinding.tvSolmeNoTitle.text = loyaltyConfigViewModel.getExchangeTitle()
        mBinding.tvAmrText.text = LoyaltyUtils.getBoldedText(loyaltyConfigViewModel.getExchangeDesc())
        mBinding.tvTransfer.text = loyaltyConfigViewModel.getExchangeCta()
        if (this::mHost.isInitialized) {
            mHost.fireClevertapEvent(2,  false)
            mHost.triggerFirebaseEvent(AppConstant.VIEW_EXPLORER_WALLA,  extraPoints, currentPoints,false)
        }
    }

    /**
     * AMR layout at 500 or more extra points. It shows the points count instead of the title and
     * uses the transfer texts. Fires state 1 as a view event.
     */
    private fun setUpWidgetDataGreaterThan500() {
        mBinding.tvPoints.visibility = View.VISIBLE
        mBinding.tvSolmeNoTitle.visibility = View.GONE
        mBinding.tvTransfer.text = loyaltyConfigViewModel.getTransferCta()
        mBinding.tvAmrText.text = LoyaltyUtils.getBoldedText(loyaltyConfigViewModel.getTransferDesc())
        if (this::mHost.isInitialized) {
            mHost.fireClevertapEvent(1,  false)
            mHost.triggerFirebaseEvent(AppConstant.VIEW_CLAIM_ON_WALLA, extraPoints, currentPoints,false)
        }
    }

    /**
     * Partner entries open offer details. Otherwise actionType must equal "redeem" exactly (case
     * matters here, unlike the other comparisons) to open voucher details, and then only with a
     * couponId. Every other entry is treated as an order: details open only when orderId is
     * present, but its events fire regardless.
     */
    override fun popUpWindowItemClicked(data: RewardHistory) {
        if (!TextUtils.isEmpty(data.offerType) && data.offerType.equals("partner", true)){
            mHost?.openLoyaltyOfferDetailsScreen(data.rewardInfo?.id?.toInt() ?: 0,
                "PARTNER_REWARD", data.couponCode ?: "")
        } else if (data.actionType.equals("redeem", false)){
            if (!TextUtils.isEmpty(data.couponId)){
                getRewardVoucherDetails(data.couponId!!)
                rewardsHistoryViewModel.fireRecentTransactionCtaClicked("ClickedKFCLoyaltyHomeRewardHistoryVoucherDetails")
                LoyaltyTreasureDataEvents.trackLoyaltyClickedOnVoucherOrderDetailsEvent("ClickedKFCLoyaltyHomeRewardHistoryVoucherDetails")
            }
        } else {
            if (!TextUtils.isEmpty(data.orderId)){
                mHost.openOrderDetails(data.orderId)
            }
            rewardsHistoryViewModel.fireRecentTransactionCtaClicked("ClickedKFCLoyaltyHomeRewardHistoryOrderDetails")
            LoyaltyTreasureDataEvents.trackLoyaltyClickedOnVoucherOrderDetailsEvent("ClickedKFCLoyaltyHomeRewardHistoryOrderDetails")
        }
    }


    /**
     * Shown when redemption succeeded but no coupon code came back. Its buttons only record which
     * one was tapped.
     */
    private fun showCouponNotReceived() {
        rewardsOfferViewModel.fireNoCouponReceivedEvent()
        LoyaltyDialogUtils.showFailureDialog(activity,
            getString(R.string.sorry),
            getString(R.string.we_are_creating_your_special_voucher_please_refresh),getString(R.string.redemption_failed), getString(R.string.okay),
            false, true, object : loyaltyFailureDialogListener{
                override fun crossButtonClicked() {
                    rewardsOfferViewModel.fireClickNoCouponReceivedEvent("ClickedonCrossButton")
                }
                override fun positiveButtonClicked() {
                    rewardsOfferViewModel.fireClickNoCouponReceivedEvent("ClickedOnOkay")
                }

                override fun termsConditionClicked() {
                }

            })
    }

    /**
     * The apply button uses the cart only if it has items. Otherwise a Voucher is built from the
     * coupon code and reward so the empty-cart sheet has something to show.
     */
    private fun showSuccessPopUp(couponCode: String?, data: Reward?) {
        LoyaltyProgressLoader.hideProgressDialog(context)
        LoyaltyDialogUtils.showOfferAppliedDialog(context, couponCode, data?.extraJson, "", "", object : LoyaltyCommonListener{
            override fun negativeAction() {
                rewardsOfferViewModel.fireUnlockedPopClicked("ClickedOnCrossButton", couponCode)
            }

            override fun positiveAction() {
                if ( rewardsOfferViewModel.getCartItemCount() > 0) {
                    mHost.applyCouponToCart(couponCode)
                    rewardsOfferViewModel.fireUnlockedPopClicked("ClickedOnCouponApply", couponCode)
                } else {
                    showNoItemInCartPopUp(rewardsOfferViewModel.prepareVoucherObject(couponCode, data))
                }
            }
        })
        rewardsOfferViewModel.fireUnlockedPopViewed(couponCode , data?.label ?: "")
    }


    /**
     * Hands the coupon to the host before showing the sheet. The event label falls back from the
     * reward label to the coupon code, then to empty. vouchersDataModel must be non-null for the
     * sheet.
     */
    fun showNoItemInCartPopUp(vouchersDataModel: Voucher?) {
        mHost?.saveCoupon(vouchersDataModel?.couponCode)
        rewardsOfferViewModel.fireViewEmptyCartBottomSheetEvent(vouchersDataModel?.couponCode,
            if (vouchersDataModel?.rewardInfo != null && vouchersDataModel?.rewardInfo?.label != null) vouchersDataModel.rewardInfo?.label!! else vouchersDataModel?.couponCode ?: "")
        LoyaltyDialogUtils.showNoItemInCartBottomSheet(activity, loyaltyConfigViewModel.getVoucherPopUpData(), rewardsOfferViewModel.getLanguage(),
            vouchersDataModel!!, object : loyaltyFailureDialogListener{
                override fun crossButtonClicked() {

                }

                override fun positiveButtonClicked() {
                    mHost.exploreMenuClick()
                    rewardsOfferViewModel.fireClickEmptyCartBottomSheetCta("ExploreMenu", vouchersDataModel.couponCode, vouchersDataModel.rewardInfo?.label)
                }

                override fun termsConditionClicked() {
                    mHost.openFaq()
                    rewardsOfferViewModel.fireClickEmptyCartBottomSheetCta("KFCRewardsProgramFAQ", vouchersDataModel.couponCode, vouchersDataModel.rewardInfo?.label)
                }

            })
    }

    /**
     * Maps the failure code to a title. 424 means insufficient points and goes to the refresh
     * snackbar with its own text. 425, 426 and 404 each get their own title, and any other code
     * keeps the generic sorry title. Every non-424 case shows the server message in the failure
     * dialog. The failure event always fires.
     */
    private fun redemptionFailureCaseHandling(event: Event<PelroliaFailureResponse>) {
        var errorTitle = getString(R.string.sorry)
        var isPointInsufficient = false
        when (event.peekContent().code) {
            424 -> {
                isPointInsufficient = true
                errorTitle = getString(R.string.l_insufficient_error_title)
            }
            425 -> {
                errorTitle = getString(R.string.l_rewards_terms_not_matched_title)
            }
            426 -> {
                errorTitle = getString(R.string.l_location_not_loyalty_error_title)
            }
            404 -> {
                errorTitle = getString(R.string.l_rewards_not_available_title)
            }
        }
        if (isPointInsufficient) {
            val errorDescription = getString(R.string.oops_insufficient_points)
            showSnackBarOnFailure(errorDescription, isPointInsufficient)
        } else {
            val errorDescription: String = event.peekContent().message
            showFailurePopUp(errorDescription, errorTitle)
        }
        rewardsOfferViewModel.fireRedemptionFailed()
    }

    /**
     * Skipped while the fragment is not visible, so a failure that arrives after the user leaves
     * is dropped. The dialog's button callbacks do nothing.
     */
    private fun showFailurePopUp(errorDescription: String, errorTitle: String) {
        if(!this.isVisible){
            return
        }

        LoyaltyDialogUtils.showFailureDialog(activity, errorTitle, errorDescription, getString(R.string.redemption_failed), getString(R.string.l_view_rewards_terms),
            false, true, object : loyaltyFailureDialogListener {
                override fun crossButtonClicked() {
                }

                override fun positiveButtonClicked() {
                }

                override fun termsConditionClicked() {
                }
            })
    }

    /**
     * Records that the alert was viewed, with a label chosen by isPointInsufficient. Tapping the
     * CTA records the click, shows the loader and fetches member details again; that observer
     * hides the loader.
     */
    private fun showSnackBarOnFailure(errorDescription: String, isPointInsufficient: Boolean) {
        LoyaltyTreasureDataEvents.trackLoyaltyRefreshEvent(if (isPointInsufficient) "ViewedRefreshAlertOnInsufficentBalance" else "ViewedRefreshAlertOnMemberAPIFails",
            "ClickedonRefreshCTA")
        LoyaltySnackBarUtils.showCustomizedSnackBar(mBinding.clContainer, errorDescription, object :
            LoyaltySnackBarListener {
            override fun snackBarCtaClicked() {
                loyaltyMemberDetailViewModel.fireRefreshAlertEvent(isPointInsufficient)
                LoyaltyTreasureDataEvents.trackLoyaltyRefreshEvent(if (isPointInsufficient) "ClickedRefreshAlertOnInsufficentBalance" else "ClickedRefreshAlertOnMemberAPIFails")
                LoyaltyProgressLoader.showProgressDialog(activity)
                callMemberDetailsApi()
            }
        })
    }

    /**
     * Lets the dialog's continue button reuse the widget's own click handling, including its
     * three-way split.
     */
    override fun onAmrContinueClicked() {
        mBinding.conAmrWidget.performClick()
    }

    /**
     * Actions the fragment delegates to its hosting activity: navigation, support, cart and coupon
     * handling, some analytics and the shared point count.
     */
    interface LoyaltyHomeHost {
        fun exploreMenuClick()
        fun openAmrActivateBottomSheet()
        fun onBackClicked()
        fun openRewardsHistory()
        fun callSupport()
        fun termsConditionClicked()
        fun openFaq()
        fun hitApiForVerifyRedirection(clientId: String)
        fun getLoyaltyClientId(rewardUrl: String?)
        fun screenRedirectionOnClick(type: String?, isStoreEnable: Boolean, storeId: String, prdId: Int?, catId: Int?)
        /**
         * amrState is 1, 2 or 3 for the widget's three states, and isClicked separates a tap from
         * a view.
         */
        fun fireClevertapEvent(amrState: Int, isClicked: Boolean)
        fun applyCouponToCart(couponCode: String?)
        fun saveCoupon(couponCode: String?)
        fun openLoyaltyOfferDetailsScreen(offerId: Int, type: String, couponCode: String?)
        fun openOrderDetails(orderId: String?)
        fun triggerFirebaseEvent(eventName: String, extraPoints: Int, currentPoints: Int,isClicked: Boolean)
        fun updateLoyaltyPoints(points: Int)
    }
}
