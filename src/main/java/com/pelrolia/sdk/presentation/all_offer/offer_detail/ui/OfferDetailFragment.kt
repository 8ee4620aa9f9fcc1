/*
 * Shows one loyalty offer, loaded by campaign id, and runs the flow for redeeming it. onCreateView
 * reads the fragment arguments, and setupViewModel builds three view models and requests the offer
 * details. handleOfferDetailResult then draws either a partner-reward card or a campaign banner,
 * and for PLACE_X_ORDER campaigns it also loads order progress. For a partner reward, a redeem tap
 * goes through login and membership checks and then the redemption request. A successful
 * redemption stores the coupon and reloads the details, so the card switches to voucher mode. The
 * companion handlers receive the fragment explicitly and read and write its mutable fields:
 * couponCode, couponRedeem, campId, storeId and the two status flags.
 */
package com.pelrolia.sdk.presentation.all_offer.offer_detail.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.common.NetworkUtils
import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl
import com.pelrolia.sdk.data.repository.LoyaltyMemberRepositoryImpl
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl
import com.pelrolia.sdk.databinding.LoyaltyOfferDetailBinding
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.pelrolia.sdk.domain.model.offerDetails.OrderStatusModel
import com.pelrolia.sdk.domain.model.offerDetails.TransactionModel
import com.pelrolia.sdk.domain.model.reward_banner.OfferDescription
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase
import com.pelrolia.sdk.domain.use_case.profile.LoyaltyMemberProfileUseCase
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase
import com.pelrolia.sdk.presentation.all_offer.ILoyaltyOffersHost
import com.pelrolia.sdk.presentation.all_offer.offer_detail.adapter.OfferDetailsAdapter
import com.pelrolia.sdk.presentation.all_offer.offer_detail.adapter.OrderTrackStatusAdapter
import com.pelrolia.sdk.presentation.all_offer.offer_detail.viewmodel.OfferDetailViewModel
import com.pelrolia.sdk.presentation.common.LoyaltyProgressLoader
import com.pelrolia.sdk.presentation.common.callback.LoyaltyCommonListener
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel
import com.pelrolia.sdk.presentation.member_profile.LoyaltyMemberViewModel
import java.util.ArrayList

class OfferDetailFragment : Fragment() {
    /**
     * Set from the LOGGED_IN and IS_ALREADY_REGISTER_USER arguments or from setUserStatus.
     * Together with loyaltyStatus, it decides whether a redeem tap logs the user in, opens the
     * tour dialog or redeems.
     */
    private var loggedInStatus: Boolean = false
    private var loyaltyStatus: Boolean = false
    private lateinit var mBinding: LoyaltyOfferDetailBinding
    private lateinit var offerDetailViewModel: OfferDetailViewModel
    private lateinit var loyaltyMemberDetailViewModel: LoyaltyMemberViewModel
    lateinit var rewardsOfferViewModel: LoyaltyRewardsOfferViewModel
    lateinit var mHost: ILoyaltyOffersHost
    /**
     * Assigned only when the offer has a non-empty description list.
     */
    internal lateinit var descriptionAdapter: OfferDetailsAdapter
    lateinit var orderTrackStatusAdapter: OrderTrackStatusAdapter
    private var superDeal: SuperDeal = SuperDeal()
    private var campId: Int = 0
    private var campType: String = ""
    /**
     * Starts from the COUPON_CODE argument and is replaced by the code a successful redemption
     * returns. It is sent with every offer detail request. When it is non-empty, the partner card
     * shows the voucher instead of the points.
     */
    private var couponCode: String = ""
    /**
     * Set to true when a redemption returns a coupon, and cleared on the next partner-reward
     * render, so the redemption analytics event fires once for each redemption.
     */
    private var couponRedeem: Boolean = false
    /**
     * Stays "0" unless a non-empty STORE_ID argument is given. It is sent with the redemption
     * request and passed to openPelroliaHome.
     */
    private var storeId: String = "0"
    /**
     * Kept as a single instance so that callOfferDetailApi can remove it and add it again on every
     * call. Repeated reloads then still leave just one registration of this observer.
     */
    private val offerDetailFailureObserver = Observer<Event<PelroliaFailureResponse>?> { hideProgressOnOfferDetailEvent(this, it) }



    /**
     * With a null or empty list, the RecyclerView is left as it was and keeps any earlier adapter.
     */
    private fun setDescriptionAdapter(description: ArrayList<OfferDescription>?){
        description?.let{
            if(it.isNotEmpty()){
                descriptionAdapter = OfferDetailsAdapter(it,mHost)
                mBinding.rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                mBinding.rv.adapter = descriptionAdapter
            }
        }
    }

    private fun callRewardRedemptionApi(superDeal: SuperDeal) {
        // When offline, no loader or request is started; only the no-internet popup appears.
        if(NetworkUtils.isNetworkConnected(context)) {
            LoyaltyProgressLoader.showProgressDialog(activity)
            // The loader shown above is hidden in handleRewardRedemptionResult for results, or in
            // handleRedemptionFailure for failures.
            rewardsOfferViewModel.getRewardRedemption(campId, storeId).observe(this) { handleRewardRedemptionResult(this, superDeal, it) }
        }else{
            showFailurePopUp(getString(R.string.l_internet_not_available), getString(R.string.l_no_internet_title))
        }
    }


    private fun getTransactionData(superDeal: SuperDeal){
        // Called only from handleOfferDetailResult, and only for PLACE_X_ORDER campaigns.
        offerDetailViewModel.getTransactionDetails().observe(this) { handleTransactionData(this, superDeal, it) }
    }

    /**
     * Picks a dialog title from the failure code; any code not listed keeps the generic sorry
     * title. For example, code 426 shows the server message under the location title. Code 424
     * shows no popup at all. The redemption-failed event is fired for every code.
     */
    private fun redemptionFailureCaseHandling(response: Event<PelroliaFailureResponse>) {
        var title = getString(R.string.sorry)
        var showTncCase = false
        when (response.peekContent().code) {
            404 -> title = getString(R.string.l_rewards_not_available_title)
            424 -> {
                title =  getString(R.string.l_insufficient_error_title)
                showTncCase = true
            }

            425 -> title = getString(R.string.l_rewards_terms_not_matched_title)
            426 -> title = getString(R.string.l_location_not_loyalty_error_title)
        }

        if (!showTncCase) showFailurePopUp(response.peekContent().message, title)
        rewardsOfferViewModel.fireRedemptionFailed()
    }


    /**
     * Draws the campaign banner. Its action button passes the deal's action type, product id and
     * category id to the host for redirection, with no login check.
     */
    private fun setCampaignData(superDeal: SuperDeal){
        mBinding.llBanner.offerLl.setBackgroundResource(R.drawable.bg_order_success_rounded_white)
        val url: String? = superDeal.url
        // A null or empty url leaves the image view unchanged.
        if (!url.isNullOrEmpty()) LoyaltyUtils.loadImages(
            mBinding.llBanner.offerImage,
            url,
            R.drawable.ic_placeholder_pager
        )
        mBinding.llBanner.tvOfferMessage.text = superDeal.title
        mBinding.llBanner.tvOfferMessage.visibility = View.VISIBLE
        mBinding.llBanner.tvValidDate.visibility = View.VISIBLE
        mBinding.llBanner.tvValidDate.text =
                "${resources.getString(R.string.valid_till)} ${superDeal.validTill}"
        // This is set before btSelect gets its click handler, which does not read the button text.
        mBinding.tvButtonText.text =  superDeal.actionName
        mBinding.btSelect.setOnClickListener { handleCampaignActionClick(this, superDeal, it) }
    }

    /**
     * The type check ignores case, so "partner_reward" also selects the partner card. Every other
     * type, including an empty campType, gets the campaign banner.
     */
    private  fun setDataOnUI(superDeal: SuperDeal){
        setVisibility()
        if(campType.equals("PARTNER_REWARD", ignoreCase = true)){
            setPartnerRewardData(superDeal)
        }else{
            setCampaignData(superDeal)
        }

        // The description list is applied for both layouts.
        setDescriptionAdapter(superDeal.description)

    }

    private fun setLayoutBinding(){
        mBinding.ivBack.setOnClickListener { handleBackClick(this, it) }
    }
    /**
     * pointsValue is captured here so the member lookup below can compare the deal's cost with the
     * member's balance.
     */
    private fun setPartnerRewardData(superDeal: SuperDeal){
        val pointsValue = superDeal.metricAmount
        mBinding.llBannerItems.visibility = View.GONE
        mBinding.llPartnerReward.reward.visibility = View.VISIBLE
        mBinding.llPartnerReward.tvMessage.text = superDeal.title
        // Voucher mode puts actionName2 on the button. Because the text then differs from
        // actionName, a later tap opens the rewards home instead of redeeming, and
        // handleMemberDetailsResult leaves the button style unchanged.
        if (couponCode.isNotEmpty()) {
            mBinding.tvButtonText.text = superDeal.actionName2
            mBinding.llPartnerReward.tvPoints.visibility = View.GONE
            mBinding.llPartnerReward.voucherLayout.visibility = View.VISIBLE
            mBinding.llPartnerReward.voucherCode.text = couponCode
            mBinding.llPartnerReward.icCopy.setOnClickListener { copyCouponCode(this, it) }
            // A null expiresAt skips this block, so expireLl keeps whatever visibility the layout
            // gives it.
            superDeal.expiresAt?.toLong()?.let{
                val isExpireInvisible: Boolean =
                    LoyaltyUtils.isExpiryTimeInNegative(mBinding.llPartnerReward.expireTime.context, it)
                if (isExpireInvisible) mBinding.llPartnerReward.expireLl.visibility = View.GONE
                else {
                    mBinding.llPartnerReward.expireLl.visibility = View.VISIBLE
                    LoyaltyUtils.getExpiryTime(mBinding.llPartnerReward.expireTime.context, it).also { time ->
                        mBinding.llPartnerReward.expireTime.text="${getString(R.string.loyalty_valid_for)} $time"
                    }
                }

            }
            // True only on the render that follows a successful redemption.
            if(couponRedeem){
                couponRedeem = false
                rewardsOfferViewModel.fireRedeemptionCTEvent(
                    superDeal.metricAmount,
                    "Points Redemption",
                    superDeal.type,
                    superDeal.businessValue,
                    superDeal.title,
                    couponCode,
                    superDeal.partnerName
                )
            }
        }else{
            mBinding.tvButtonText.text =  superDeal.actionName
            mBinding.llPartnerReward.voucherLayout.visibility = View.GONE
            mBinding.llPartnerReward.tvPoints.visibility = View.VISIBLE
            mBinding.llPartnerReward.tvPoints.text =
                "${superDeal.metricAmount} ${getString(R.string.points)}"
        }
        // The member lookup needs both flags. Otherwise the button text becomes enroll_now, which
        // no longer equals actionName, so the points check in handleMemberDetailsResult cannot
        // apply.
        if ((loggedInStatus && loyaltyStatus)){
            LoyaltyProgressLoader.showProgressDialog(requireActivity())
            loyaltyMemberDetailViewModel.callMemberDetailsApi().observe(viewLifecycleOwner) { handleMemberDetailsResult(this, pointsValue, superDeal, it) }
        }else{
            mBinding.tvButtonText.text = getString(R.string.enroll_now)
        }
       superDeal.url?.let {
            if(it.isNotEmpty())
                LoyaltyUtils.loadImages(mBinding.llPartnerReward.offerImage,it,R.drawable.ic_placeholder_pager)
        }
        // The click handler rechecks both flags at tap time, so the enroll_now text alone does not
        // decide the action.
        mBinding.btSelect.setOnClickListener { handleRedeemClick(this, superDeal, it) }
    }

    /**
     * Builds the Reward passed to the CTA analytics call from the deal's id, url, title (used
     * twice) and metricAmount, with null treated as 0. All other arguments are blanks or zeros.
     */
    private fun setRewardData(superDeal: SuperDeal): Reward {
        with(superDeal){
            return Reward( "", "","", "", null,id,url,title, title,url,"", metricAmount ?: 0,"","","","",0,0F)
        }
    }
    private fun setVisibility(){
        mBinding.scrollView.visibility = View.VISIBLE
        mBinding.btSelect.visibility = View.VISIBLE
    }

    /**
     * Runs when a redemption response arrives with a null or empty coupon code. The analytics
     * event fires before the dialog, and each dialog button fires its own click event.
     */
    private fun showCouponNotReceived() {
        rewardsOfferViewModel.fireNoCouponReceivedEvent()

        LoyaltyDialogUtils.showFailureDialog(
                activity,
                getString(R.string.sorry),
                getString(R.string.we_are_creating_your_special_voucher_please_refresh),
                getString(R.string.redemption_failed),
                getString(R.string.okay), false, true, object :
                loyaltyFailureDialogListener {
                override fun positiveButtonClicked() {
                    rewardsOfferViewModel.fireClickNoCouponReceivedEvent("ClickedOnOkay")
                }

                override fun crossButtonClicked() {
                    rewardsOfferViewModel.fireClickNoCouponReceivedEvent("ClickedonCrossButton")
                }

                override fun termsConditionClicked() {

                }
            })
    }

    /**
     * When the fragment is not visible, no dialog is shown. All three dialog callbacks do nothing,
     * so closing the dialog has no side effects.
     */
    private fun showFailurePopUp(message: String?, title: String?) {
        if(isVisible) {
            LoyaltyDialogUtils.showFailureDialog(
                activity,
                title,
                message,
                getString(R.string.redemption_failed),
                getString(R.string.l_view_rewards_terms),
                false,
                true,
                object : loyaltyFailureDialogListener {
                    override fun positiveButtonClicked() {
                    }

                    override fun crossButtonClicked() {
                    }

                    override fun termsConditionClicked() {
                    }
                }
            )
        }
    }

    /**
     * Besides showing the coupon dialog, this reloads the offer details. By now couponCode holds
     * the new code, so the reload returns the partner card in voucher mode. A reward without a
     * label reports an empty string.
     */
    private fun showSuccessPopUp(couponCode: String, reward: Reward?, cExpire: String?, tnc: String? ) {
        LoyaltyProgressLoader.hideProgressDialog(context)
        LoyaltyDialogUtils.showOfferAppliedDialog(context, couponCode, reward?.extraJson, cExpire, tnc,
            object : LoyaltyCommonListener{
                override fun negativeAction() {
                    rewardsOfferViewModel.fireUnlockedPopClicked("ClickedOnCrossButton",couponCode)
                }

                override fun positiveAction() {
                    rewardsOfferViewModel.fireUnlockedPopClicked("ClickedOnCouponApply",couponCode)
                }
            } )
        callOfferDetailApi()
        reward?.label?.let {
            rewardsOfferViewModel.fireUnlockedPopViewed(couponCode,it) }?: kotlin.run { rewardsOfferViewModel.fireUnlockedPopViewed(couponCode,"") }
    }

    private fun updateRedeemButtonStyle(background: Drawable?) {
        mBinding.btSelect.background = background
    }

     /**
      * Needs setupViewModel to have run first, because offerDetailViewModel is lateinit. It is
      * called during setup and again after every successful redemption.
      */
     fun callOfferDetailApi(){
        LoyaltyProgressLoader.showProgressDialog(requireActivity())
        offerDetailViewModel.getOfferDetailsData(offerDetailViewModel.getBrandName(), offerDetailViewModel.getCountry(),
            "reward", "offer", campId, couponCode).observe(this) { handleOfferDetailResult(this, it) }
        // The observer is removed before it is added, so that repeated calls do not stack up
        // registrations.
        offerDetailViewModel.pelroliaFailureResponseLiveData.removeObserver(offerDetailFailureObserver)
        offerDetailViewModel.pelroliaFailureResponseLiveData.observe(viewLifecycleOwner, offerDetailFailureObserver)
    }


    /**
     * mHost is set only when the hosting context implements ILoyaltyOffersHost. Every click
     * handler and the description adapter use it, so any other host leaves it uninitialised.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is ILoyaltyOffersHost){
            mHost = context
        }
    }

    /**
     * Arguments read later in onCreateView can only turn these flags on. A false argument leaves
     * the values set here unchanged.
     */
    fun setUserStatus(loggedInStatus:Boolean,loyaltyStatus:Boolean) {
        this.loggedInStatus =loggedInStatus
        this.loyaltyStatus = loyaltyStatus
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mBinding = LoyaltyOfferDetailBinding.inflate(LayoutInflater.from(context))
        setLayoutBinding()
        // When CAMPAIGN_ID is missing or 0, no view model is built and no request is made, so the
        // screen stays empty.
        arguments?.let {it ->
            if(it.getInt("CAMPAIGN_ID") != 0) {
                campId = it.getInt("CAMPAIGN_ID")
                it.getString("CAMPAIGN_TYPE")?.let { if(!it.isNullOrEmpty()) campType = it }
                it.getString("COUPON_CODE")?.let { if(!it.isNullOrEmpty()) couponCode = it }
                if(it.getBoolean("LOGGED_IN")) loggedInStatus = it.getBoolean("LOGGED_IN",false)
                if(it.getBoolean("IS_ALREADY_REGISTER_USER")) loyaltyStatus = it.getBoolean("IS_ALREADY_REGISTER_USER",false)
                // A non-empty STORE_ID is read a second time with "0" as the fallback, so storeId
                // can never become null.
                it.getString("STORE_ID")?.let {if(!it.isNullOrEmpty()){ storeId = arguments?.getString("STORE_ID","0")?:"0"} }
                setupViewModel()
            }
        }

        return mBinding.root
    }

    /**
     * Builds each view model directly, with its own repository around the shared pelroliaService.
     * The failure observers registered here must be in place before callOfferDetailApi starts the
     * first request, so that its loader can be dismissed.
     */
    fun setupViewModel(){
        // ApiManager's pelroliaService must be set before this runs; the !! throws otherwise.
        val mRepository =
            LoyaltyConfigRepositoryImpl(ApiManager.Instance.apiManagerInstance.pelroliaService!!)
            // Get ViewModel
            offerDetailViewModel = OfferDetailViewModel(ConfigUseCase(mRepository))
        val  repository =
            LoyaltyRewardOfferRepositoryImpl(ApiManager.Instance.apiManagerInstance.pelroliaService!!)
        rewardsOfferViewModel = LoyaltyRewardsOfferViewModel(RewardsOfferUseCase(repository))
        val  memberRepository =
            LoyaltyMemberRepositoryImpl(ApiManager.Instance.apiManagerInstance.pelroliaService!!)
        loyaltyMemberDetailViewModel = LoyaltyMemberViewModel(
            LoyaltyMemberProfileUseCase(memberRepository)
        )
        // A member-details failure only hides the loader; the button keeps its current style.
        loyaltyMemberDetailViewModel.pelroliaFailureResponseLiveData.observe(viewLifecycleOwner) { hideProgressOnSetupEvent(this, it) }
        // Every failure from the rewards view model is treated as a redemption failure.
        rewardsOfferViewModel.pelroliaFailureResponseLiveData.observe(viewLifecycleOwner) { handleRedemptionFailure(this, it) }
        // This observer is separate from offerDetailFailureObserver, so one offer-detail failure
        // reaches both; each only hides the loader.
        offerDetailViewModel.pelroliaFailureResponseLiveData.observe(viewLifecycleOwner) { hideProgressOnViewModelSetup(this, it) }
        callOfferDetailApi()
    }


    companion object {
        private fun handleBackClick(offerDetailFragment: OfferDetailFragment, view: View?) {
            offerDetailFragment.mHost.onBackClicked()
        }

        private fun handleRedeemClick(
            offerDetailFragment: OfferDetailFragment,
            superDeal: SuperDeal,
            view: View?
            ) {
            // Checks run in this order. A user who is not logged in is sent to login. A logged-in
            // user who is not a loyalty member gets the tour dialog. Otherwise the decision
            // depends on the button text, compared with actionName ignoring case: a match fires
            // analytics and redeems, and any other text opens the rewards home for storeId.
            if(offerDetailFragment.loggedInStatus){
                if(offerDetailFragment.loyaltyStatus){
                    if ((offerDetailFragment.mBinding.tvButtonText.text.toString().equals(superDeal.actionName,true))) {
                        val reward = offerDetailFragment.setRewardData(superDeal)
                        LoyaltyDialogUtils.fireLoyaltyRewardsDetailCTAClicked(reward,offerDetailFragment.offerDetailViewModel.getLanguage(),false)
                        offerDetailFragment.callRewardRedemptionApi(superDeal)
                    }else{
                        offerDetailFragment.mHost.openPelroliaHome(true,offerDetailFragment.storeId)
                    }
                }else{
                    offerDetailFragment.mHost.openPelroliaTourDialog(OfferDetailFragment::class.simpleName.toString(),"")
                }
            } else{
                offerDetailFragment.mHost.loggingUser()
            }
        }

        /**
         * The loader is hidden first, whatever the result. A null event, or one flagged as already
         * handled, is ignored.
         */
        private fun handleRewardRedemptionResult(
            offerDetailFragment: OfferDetailFragment,
            superDeal: SuperDeal,
            event: Event<LoyaltyRewardRedemptionResponse>?
        ) {
            LoyaltyProgressLoader.hideProgressDialog(offerDetailFragment.activity)
            if (event != null && !event.isAlreadyHandled && event.peekContent() != null) {
                val couponCode = event.data?.couponCode
                // The coupon is stored and couponRedeem set before the popup, because
                // showSuccessPopUp triggers the reload that reads both.
                if(!couponCode.isNullOrEmpty()){
                    offerDetailFragment.couponRedeem = true
                    offerDetailFragment.couponCode = couponCode
                    val couponExpire = event.peekContent()?.couponExpiry
                    val discountText = superDeal.rwdUnlockMsg
                    offerDetailFragment.showSuccessPopUp(couponCode,null,couponExpire,discountText?:"")
                }else{
                    offerDetailFragment.showCouponNotReceived()
                }
            }
        }

        private fun handleCampaignActionClick(
            offerDetailFragment: OfferDetailFragment,
            superDeal: SuperDeal,
            view: View?
            ) {
                offerDetailFragment.mHost.screenRedirectionOnClick(superDeal.actionType, false, "", superDeal.prdId, superDeal.catId)
        }

        private fun hideProgressOnSetupEvent(
            offerDetailFragment: OfferDetailFragment,
            event: Event<PelroliaFailureResponse>?
        ) {
            LoyaltyProgressLoader.hideProgressDialog(offerDetailFragment.context)
        }

        /**
         * Acts only when member details, point metrics and pointsValue are all present, and the
         * button still shows actionName. With a cost of 500 and a balance of 300, the button is
         * disabled and the error text is shown. A balance of 500 or more keeps it enabled with the
         * redeem background.
         */
        private fun handleMemberDetailsResult(
            offerDetailFragment: OfferDetailFragment,
            pointsValue: Int?,
            superDeal: SuperDeal,
            memberDetail: LoyaltyMemberDetailModel?
        ) {
            LoyaltyProgressLoader.hideProgressDialog(offerDetailFragment.activity)
            if (memberDetail != null && memberDetail.pointMetrics != null && pointsValue != null) {
                if ((offerDetailFragment.mBinding.tvButtonText.text.toString()
                        .equals(
                            superDeal.actionName,
                            true
                        ))
                ) {
                    // pointMetrics was null-checked above, but pointBalance itself is unwrapped
                    // with !!.
                    val pointBalance = memberDetail.pointMetrics?.pointBalance!!
                    if (pointsValue <= pointBalance) {
                        offerDetailFragment.updateRedeemButtonStyle(
                            ContextCompat.getDrawable(offerDetailFragment.mBinding.btSelect.context,
                                R.drawable.loyalty_redeem_now_bg
                            )
                        )
                    } else {
                        // Both enabled and clickable are cleared. The click listener stays
                        // attached but cannot fire on a disabled view.
                        offerDetailFragment.mBinding.btSelect.isEnabled = false
                        offerDetailFragment.mBinding.btSelect.isClickable = false
                        offerDetailFragment.mBinding.tvErrorDesc.visibility = View.VISIBLE
                        offerDetailFragment.updateRedeemButtonStyle(
                            ContextCompat.getDrawable(
                                offerDetailFragment.mBinding.btSelect.context,
                                R.drawable.loyalty_redeem_now_bg_disable_9dp
                            )
                        )
                    }
                }
            }
        }

        /**
         * The labelled run block lets return@done skip the remaining-orders message once a
         * completion message is shown. If all orders are delivered but both title3 and title4 are
         * empty, control falls through: title1 is written with 0 remaining, replacing title2 in
         * orderMsg.
         */
        private fun handleTransactionData(
            offerDetailFragment: OfferDetailFragment,
            superDeal: SuperDeal?,
            event: Event<TransactionModel>?
        ) {
            event?.data?.let { transactionModel ->
                run done@{
                    // Completion means deliveredCount is at least count, and needs both values to
                    // be non-null. For example, 5 delivered out of 5 counts as complete, while 3
                    // out of 5 does not.
                    if(transactionModel.deliveredCount!=null&& (transactionModel.count!=null&&transactionModel.deliveredCount!!.toInt() >=transactionModel.count!!.toInt())){
                        if(superDeal != null){
                            if(!superDeal.title2.isNullOrEmpty()){
                                offerDetailFragment.mBinding.orderMsg.visibility = View.VISIBLE
                                offerDetailFragment.mBinding.orderMsg.text = superDeal.title2
                            }

                            // title4 wins over title3 only when actualEarning is positive; a null
                            // actualEarning counts as 0.
                            if((transactionModel.actualEarning?:0) >0 && !superDeal.title4.isNullOrEmpty())
                            {
                                offerDetailFragment.mBinding.woohooMsg.visibility = View.VISIBLE
                                offerDetailFragment.mBinding.woohooMsg.text = superDeal.title4
                                return@done
                            } else if(!superDeal.title3.isNullOrEmpty()){
                                offerDetailFragment.mBinding.woohooMsg.visibility = View.VISIBLE
                                offerDetailFragment.mBinding.woohooMsg.text = superDeal.title3
                                return@done
                            }
                        }
                    }
                    if(superDeal != null){
                        if(!superDeal.title1.isNullOrEmpty()){
                            // Nulls count as 0. For example, count 5 and 3 delivered gives 2, so
                            // the literal ${r_num_orders} in title1 becomes "2".
                            val value = (transactionModel.count ?: 0) - (transactionModel.deliveredCount?.toInt() ?: 0)
                            val title1= superDeal.title1.toString().replace("\${r_num_orders}",value.toString())
                            offerDetailFragment.mBinding.orderMsg.visibility = View.VISIBLE
                            offerDetailFragment.mBinding.orderMsg.text = title1
                        }
                    }

                }
                // The progress row is built only when count is positive and the deal asks for a
                // progress bar. Otherwise rvOrders keeps its layout visibility. The list from
                // getOrderStatusList is cast to ArrayList for the adapter.
                if((transactionModel.count ?: 0) > 0){
                    if(superDeal?.showProgressBar==true) {
                        offerDetailFragment.orderTrackStatusAdapter =
                            OrderTrackStatusAdapter(
                                offerDetailFragment.offerDetailViewModel.getOrderStatusList(
                                    offerDetailFragment.requireContext(),
                                    transactionModel.count!!.toInt(),
                                    transactionModel.deliveredCount
                                ) as ArrayList<OrderStatusModel>)
                        with(offerDetailFragment.mBinding.rvOrders){
                            layoutManager =
                                LinearLayoutManager(
                                    offerDetailFragment.activity,
                                    LinearLayoutManager.HORIZONTAL,
                                    false
                                )
                            adapter = offerDetailFragment.orderTrackStatusAdapter
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        /**
         * Hides the loader even when the event carries no data. In that case nothing is rendered
         * and the order views are left untouched.
         */
        private fun handleOfferDetailResult(
            offerDetailFragment: OfferDetailFragment,
            event: Event<SuperDeal>?
        ) {
            LoyaltyProgressLoader.hideProgressDialog(offerDetailFragment.context)
            event?.data?.let { superDeal ->
                offerDetailFragment.setDataOnUI(superDeal)
                // The campaign type is compared ignoring case. For any other type, all three order
                // views are hidden, which clears anything an earlier render showed.
                if(offerDetailFragment.campType.equals("PLACE_X_ORDER",true)){
                    offerDetailFragment.getTransactionData(superDeal)
                }else{
                    offerDetailFragment.mBinding.woohooMsg.visibility = View.GONE
                    offerDetailFragment.mBinding.orderMsg.visibility = View.GONE
                    offerDetailFragment.mBinding.rvOrders.visibility = View.GONE
                }
            }
        }

        /**
         * Copies whatever couponCode holds at tap time, which is the redeemed code after a
         * successful redemption. Nothing is copied once the fragment is detached from its context.
         */
        @JvmStatic
        fun copyCouponCode(offerDetailFragment: OfferDetailFragment, view: View?) {
            offerDetailFragment.context?.let { context ->
                LoyaltyUtils.copyToClipBoard(offerDetailFragment.couponCode,context)
            }
        }

        /**
         * The loader is hidden before the failure dialog logic runs.
         */
        private fun handleRedemptionFailure(
            offerDetailFragment: OfferDetailFragment,
            event: Event<PelroliaFailureResponse>?
        ) {
            LoyaltyProgressLoader.hideProgressDialog(offerDetailFragment.context)
            offerDetailFragment.redemptionFailureCaseHandling(event!!)
        }

        /**
         * This is the target of offerDetailFailureObserver; it only dismisses the loader.
         */
        private fun hideProgressOnOfferDetailEvent(
            offerDetailFragment: OfferDetailFragment,
            event: Event<PelroliaFailureResponse>?
        ) {
            LoyaltyProgressLoader.hideProgressDialog(offerDetailFragment.context)
        }

        /**
         * This is registered once in setupViewModel, next to the observer that callOfferDetailApi
         * re-adds; it also only dismisses the loader.
         */
        private fun hideProgressOnViewModelSetup(
            offerDetailFragment: OfferDetailFragment,
            event: Event<PelroliaFailureResponse>?
        ) {
            LoyaltyProgressLoader.hideProgressDialog(offerDetailFragment.context)
        }
    }
}
