/*
 * Shows a paginated loyalty rewards history with All, Earned and Redeemed tabs, a member card
 * holding the user's name and points, and an app bar that fades the card as it collapses.
 * onCreateView builds both view models, starts the shimmer and requests page 1, then wires the
 * tabs, the list, scroll paging and the click handlers. Each page response is appended to mList,
 * and the selected tab decides which subset the adapter shows. Tapping a history row opens a
 * partner offer, fetches voucher details, opens order details or shows a country-switch alert,
 * with navigation done by the attached LoyaltyRewardHistoryHost.
 */
package com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.common.treasure_data_loyalty.LoyaltyTreasureDataEvents
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl
import com.pelrolia.sdk.data.repository.LoyaltyRewardsHistoryRepositoryImpl
import com.pelrolia.sdk.databinding.LoyaltyRewardsHistoryDetailsFragmentBinding
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqList
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse
import com.pelrolia.sdk.domain.model.reward_history.RewardHistory
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase
import com.pelrolia.sdk.domain.use_case.rewards_history.RewardsHistoryUseCase
import com.pelrolia.sdk.presentation.common.LoyaltyProgressLoader
import com.pelrolia.sdk.presentation.common.callback.LoyaltyCommonListener
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils
import com.pelrolia.sdk.presentation.config.PelroliaConfigViewModel
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.RewardsHistoryAdapter
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeRewardsHistoryViewHolder
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.viewmodel.LoyaltyRewardsHistoryViewModel

import kotlin.math.abs

/**
 * Listens to its own tab layout and to row clicks from the history list, so every tab change and
 * row tap is routed through this fragment.
 */
class RewardsHistoryDetailsFragment : Fragment(), TabLayout.OnTabSelectedListener,
    LoyaltyHomeRewardsHistoryViewHolder.ILoyaltyRewardsHistoryListener {
    /**
     * Every row loaded so far, across all pages. It only grows through addAll, and the tab filters
     * build new lists from it, so it stays the source for all three tabs.
     */
    private lateinit var mList: ArrayList<RewardHistory>
    private lateinit var rewardsHistoryViewModel: LoyaltyRewardsHistoryViewModel
    lateinit var loyaltyConfigViewModel: PelroliaConfigViewModel
    private lateinit var loyaltyHistoryAdapter: RewardsHistoryAdapter
    private lateinit var mBinding: LoyaltyRewardsHistoryDetailsFragmentBinding
    /**
     * Starts at 1 and is pre-incremented by scroll paging. The refresh button reuses the current
     * value, so after a failed request for page 3 the retry asks for page 3 again.
     */
    private var pageNumber = 1
    /**
     * Page size sent with every history request.
     */
    private var pagePerItem = 20
    /**
     * Copied from each successful response; once false, reaching the bottom of the list requests
     * nothing more.
     */
    private var isNextPage = true
    /**
     * Set before a scroll-triggered request and cleared when a successful response is handled, so
     * repeated bottom-of-list scroll callbacks do not request the same page twice.
     */
    private var isLoading = false
    /**
     * Assigned in onAttach only when the activity implements the interface; the click handlers use
     * it, so the host activity must implement it.
     */
    lateinit var mHost: LoyaltyRewardHistoryHost
    /**
     * True after a failure and reset by the next success; while true, checkErrorView does not show
     * the empty state, so it never appears next to the API error layout.
     */
    private var isApiFailure = false

    private var isFirstTime = true

    /**
     * True only while onTabSelected runs, so filterRewardsList fires click analytics for a user's
     * selection but not for unselects or for refiltering after a page loads.
     */
    private var isTabClick = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = LoyaltyRewardsHistoryDetailsFragmentBinding.inflate(LayoutInflater.from(context))
        LoyaltyUtils.enableFullScreen(requireActivity())
        // Must run before setLocalizeLogo and bindHistoryData, because both read the lateinit view
        // models that it creates.
        setupViewModel()
        setLocalizeLogo()
        bindHistoryData()
        setUpAppBar()
        return mBinding.root
    }

    private fun setLocalizeLogo() {
        // Only a language of "En", in any case, gets the first logo; any other value, including
        // null, gets the alternate drawables.
        if ("En".equals(loyaltyConfigViewModel.getLanguage(), true)) {
            mBinding.ivKfcLogo.setImageResource(R.drawable.ic_kfc_club)
            mBinding.clLoyaltyRewardsMemberView.ivKfcClubLogo.setImageResource(R.drawable.ic_kfc_club)
        } else {
            mBinding.clLoyaltyRewardsMemberView.ivKfcClubLogo.setImageResource(R.drawable.ic_kfc_club_ar)
            mBinding.ivKfcLogo.setImageResource(R.drawable.ic_kfc_club_ar)
        }
        // The member card background comes from the walkthrough config's rwdHomeBgMobile, which
        // may be null.
        LoyaltyUtils.loadBackgroundWithGlide(
            mBinding.root.context,
            mBinding.clLoyaltyRewardsMemberView.clLoyaltyMemberView,
            loyaltyConfigViewModel.getLoyaltyWalkthrough()?.rwdHomeBgMobile

        )
    }

    /**
     * The adapter is created before the tabs because adding the tabs calls setTabSelected, which
     * filters through loyaltyHistoryAdapter.
     */
    private fun bindHistoryData() {
        setErrorData()
        setupRewardHistoryAdapter()
        setOfferTabs()
        setPagination()
        mBinding.ivPelroliaBack.setOnClickListener {
            mHost.onBackClicked()
            rewardsHistoryViewModel.fireRewardTransactionCtaClicked("BackButton")

        }
        mBinding.ivCallSupport.setOnClickListener {
            mHost.callSupport()
            rewardsHistoryViewModel.fireRewardTransactionCtaClicked("CallSupport")


        }
        mBinding.includeError.tvExploreMenu.setOnClickListener {
            rewardsHistoryViewModel.fireExploreCtaEvent()
            // Leaves this screen by popping the back stack.
            fragmentManager?.popBackStack()
        }
        // Showing the shimmer again keeps checkErrorView from showing the empty state until the
        // retried page answers.
        mBinding.includeApiError.tvRefresh.setOnClickListener {
            mBinding.shimmer.startShimmer()
            mBinding.shimmer.visibility = View.VISIBLE
            mBinding.llError.visibility = View.GONE
            mBinding.llApiError.visibility = View.GONE
            getRewardHistoryData(pageNumber)

        }
        mBinding.clLoyaltyRewardsMemberView.tvHowItWorks.setOnClickListener {
            openHowItWorkPopUP(loyaltyConfigViewModel.getHowItWorkData())

            rewardsHistoryViewModel.fireRewardTransactionCtaClicked("HowitWorks")
        }
        mBinding.tvExpiryMsg.text = loyaltyConfigViewModel.getPointExpireText()

    }

    /**
     * Default empty-state texts; checkErrorView later overwrites the title and message to match
     * the selected tab.
     */
    private fun setErrorData() {

        mBinding.includeError.tvTitle.text = getString(R.string.no_redemptions_yet)
        mBinding.includeError.tvMsg.text = getString(R.string.no_redemption_error_msg)
        mBinding.includeError.tvExploreMenu.text = getString(R.string.unlock_rewards_button)
    }

    /**
     * Builds each view model directly with its own repository over the shared service; the force
     * unwrap throws if that service is not set yet.
     */
    private fun setupViewModel() {
        mBinding.shimmer.startShimmer()
        rewardsHistoryViewModel =
            LoyaltyRewardsHistoryViewModel(RewardsHistoryUseCase(LoyaltyRewardsHistoryRepositoryImpl(ApiManager.Instance.apiManagerInstance.pelroliaService!!)))
        loyaltyConfigViewModel =
            PelroliaConfigViewModel(ConfigUseCase(LoyaltyConfigRepositoryImpl(ApiManager.Instance.apiManagerInstance.pelroliaService!!)))

        // Failures of any history or voucher request reach the same handler, which switches to the
        // API error layout.
        rewardsHistoryViewModel.pelroliaFailureResponseLiveData.observe(
            this,
            Observer {

                handleViewModelFailure(it)
            })

        setMemberData()


        // First page request; later pages come from setPagination.
        getRewardHistoryData(pageNumber)

        // Records that the details screen was viewed, once per view creation.
        rewardsHistoryViewModel.fireViewRewardHistoryDetailsViewed()

    }

    private fun setPagination() {

        // loads the next page once the list is scrolled to the bottom
        mBinding.nsScrollview.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height, for example content 3000 and viewport 1800 fire at exactly 1200.
                if (isNextPage && !isLoading) {
                    isLoading = true
                    // Pre-increment, so after page 1 the request asks for page 2 and pageNumber
                    // keeps that value.
                    getRewardHistoryData(++pageNumber)
                }
            }


        }


    }

    private fun setupRewardHistoryAdapter() {

        mList = ArrayList()
        mBinding.rvRewardsHistory.layoutManager = LinearLayoutManager(activity)
        loyaltyHistoryAdapter =
            RewardsHistoryAdapter(mList, loyaltyConfigViewModel.getLanguage(), this)
        mBinding.rvRewardsHistory.adapter = loyaltyHistoryAdapter
    }


    /**
     * Adds three tabs with custom views and styles the first as selected by hand. The listener is
     * added after the loop, so adding these tabs fires no onTabSelected callbacks and no
     * analytics.
     */
    private fun setOfferTabs() {
        for (nCount in 0..2) {
            val tab = mBinding.tbOffers.newTab()
            tab.setCustomView(R.layout.loyalty_offer_tab_view)
            val tvTabName = tab.customView?.findViewById<AppCompatTextView>(R.id.tv_tab_text)
            mBinding.tbOffers.addTab(tab)
            when (nCount) {
                0 -> {
                    tvTabName?.text = getString(R.string.all)
                    setTabSelected(true, tab)
                }
                1 -> {
                    tvTabName?.text = getString(R.string.earned)
                    setTabSelected(false, tab)
                }
                2 -> {

                    tvTabName?.text = getString(R.string.redeemed)
                    setTabSelected(false, tab)
                }
            }
        }
        // Fixed mode gives the three tabs equal width.
        mBinding.tbOffers.tabMode = TabLayout.MODE_FIXED
        mBinding.tbOffers.addOnTabSelectedListener(this)
    }

    /**
     * Precondition: the tab's custom view must contain tv_tab_text when selecting, since its
     * context is force-unwrapped for the drawable.
     */
    private fun setTabSelected(isSelected: Boolean, tab: TabLayout.Tab?) {
        val view = tab?.customView
        val tabText = view?.findViewById<AppCompatTextView>(R.id.tv_tab_text)
        if (isSelected) {
            tabText?.background = ContextCompat.getDrawable(
                tabText?.context!!, R.drawable.loyalty_tab_view_bg
            )
            tabText?.elevation = 4f
            tabText?.setTextColor(
                ContextCompat.getColor(
                    tabText.context,
                    R.color.white_only
                )
            )
        } else {
            tabText?.background = null
            tabText?.elevation = 0f
            tabText?.setTextColor(
                ContextCompat.getColor(
                    tabText.context,
                    R.color.c_263238_D1E0F2
                )
            )
        }
        // Styling and filtering are coupled here, so every select or unselect also re-filters the
        // list. The tab's analytics event fires only for a user's tab selection. During setup mList is empty and the shimmer is
        // running, so no empty state appears.
        filterRewardsList(tab?.position)
    }


    /**
     * Tapping the already selected tab neither refilters nor fires analytics.
     */
    override fun onTabReselected(p0: TabLayout.Tab?) {

    }

    /**
     * TabLayout calls unselect on the old tab before select on the new one, so switching from
     * Earned to Redeemed filters for Earned first and then for Redeemed. The second call decides
     * what is shown, and only that call fires analytics.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabSelected(false, tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        isTabClick = true
        setTabSelected(true, tab)
        isTabClick = false

    }

    /**
     * Positions other than 0 to 2, or null, change nothing. Earned keeps rows whose action is
     * exactly "earn" and Redeemed keeps exactly "burn", so rows with any other action appear only
     * under All.
     */
    private fun filterRewardsList(position: Int?) {


        var tempList: ArrayList<RewardHistory>
        when (position) {
            0 -> {
                loyaltyHistoryAdapter.notifyAdapter(mList)
                checkErrorView(mList, position)
                if (isTabClick) {
                    rewardsHistoryViewModel.fireRewardTransactionCtaClicked("All")
                    rewardsHistoryViewModel.fireViewHistoryClicked("ClickedAcmeLoyaltyHomeRewardHistoryViewAll")
                }

            }
            1 -> {
                tempList = ArrayList()
                for (loyaltyRewardsHistory in mList) {
                    if (loyaltyRewardsHistory.action == "earn") {
                        tempList.add(loyaltyRewardsHistory)
                    }
                }

                loyaltyHistoryAdapter.notifyAdapter(tempList)
                checkErrorView(tempList, position)
                if (isTabClick) {
                    rewardsHistoryViewModel.fireRewardTransactionCtaClicked("Earned")
                }


            }
            2 -> {
                tempList = ArrayList()
                for (loyaltyRewardsHistory in mList) {
                    if (loyaltyRewardsHistory.action == "burn") {
                        tempList.add(loyaltyRewardsHistory)
                    }
                }
                loyaltyHistoryAdapter.notifyAdapter(tempList)
                checkErrorView(tempList, position)
                // An empty Redeemed tab fires the no-redemption event instead of the Redeemed
                // click event.
                if (isTabClick && tempList.isEmpty()){
                    rewardsHistoryViewModel.fireNoRedemptionHistory()
                }else if (isTabClick){
                    rewardsHistoryViewModel.fireRewardTransactionCtaClicked("Redeemed")
                }

            }
        }


    }

    /**
     * The empty state shows only when the shimmer is gone, the last request did not fail and the
     * list is null or empty. Position 1 gets the earnings texts, while 0, 2 and null share the
     * redemption texts.
     */
    private fun checkErrorView(list: List<RewardHistory>?, position: Int?) {
        if (!mBinding.shimmer.isShimmerVisible && !isApiFailure && list.isNullOrEmpty()) {
            mBinding.rvRewardsHistory.visibility = View.GONE
            mBinding.llError.visibility = View.VISIBLE
            when (position) {
                1 -> {
                    mBinding.includeError.tvTitle.text = getString(R.string.no_earning_yet)

                    mBinding.includeError.tvMsg.text = getString(R.string.empty_msg_for_earned)
                }
                else -> {
                    mBinding.includeError.tvTitle.text =
                        getString(R.string.no_redemptions_yet)

                    mBinding.includeError.tvMsg.text =
                        getString(R.string.please_continue_ordering_your_favorite_items_from_the_kfc_menu)
                }
            }
        } else {
            mBinding.rvRewardsHistory.visibility = View.VISIBLE
            mBinding.llError.visibility = View.GONE

        }
    }


    /**
     * Observes the LiveData returned for this page with the fragment as owner; each call adds an
     * observer, and results go to getRewardHistoryDataResult.
     */
    private fun getRewardHistoryData(page: Int) {
        rewardsHistoryViewModel.getRewardsHistory(page, this.pagePerItem)!!
            .observe(this, Observer {
                getRewardHistoryDataResult(it)

            })
    }

    private fun getRewardHistoryDataResult(event: Event<LoyaltyRewardsHistoryResponse?>?) {

        // Events flagged isAlreadyHandled are ignored.
        if (event != null && !event.isAlreadyHandled) {
            isApiFailure = false
            isLoading = false
            val response = event.data
            val responseList = response?.rewardsHistoryList
            // Throws if the response or its list is null; rows are appended, never replaced.
            mList.addAll(responseList!!)
            // The shimmer is hidden before filtering so checkErrorView can show the empty state
            // when the selected tab has no rows.
            hideShimmer()
            // Refilters with the currently selected tab so the new rows appear under the active
            // filter.
            filterRewardsList(mBinding.tbOffers.selectedTabPosition)

            isNextPage = response?.isNextPage!!
        }

    }

    /**
     * Also hides the API error layout, so the failure handler must show that layout again after
     * calling this.
     */
    private fun hideShimmer() {
        mBinding.shimmer.stopShimmer()
        mBinding.shimmer.hideShimmer()
        mBinding.shimmer.visibility = View.GONE
        mBinding.rvRewardsHistory.visibility = View.VISIBLE
        mBinding.llApiError.visibility = View.GONE

    }

    /**
     * Hides any progress dialog, such as the one shown for a voucher lookup. Rows loaded before
     * the failure stay visible, because hideShimmer shows the list.
     */
    private fun handleViewModelFailure(event: Event<*>?) {
        isApiFailure = true
        LoyaltyProgressLoader.hideProgressDialog(context)

        hideShimmer()
        mBinding.llError.visibility = View.GONE
        mBinding.llApiError.visibility = View.VISIBLE
    }


    private fun setMemberData() {

        mBinding.clLoyaltyRewardsMemberView.tvUserName.text = rewardsHistoryViewModel.getUserName()
        setMemberPoints(rewardsHistoryViewModel.getPelroliaRewardsPoints())


    }

    /**
     * The points layout is filled by LoyaltyUtils.
     */
    private fun setMemberPoints(point: Int) {
        LoyaltyUtils.setLoyaltyPoints(
            mBinding.clLoyaltyRewardsMemberView.llRewardsPoints, point
        )

    }


    /**
     * Without FAQ data or an attached context the tap does nothing.
     */
    private fun openHowItWorkPopUP(listFaqList: LoyaltyFaqList?) {
        if (listFaqList != null && context != null) {
            LoyaltyDialogUtils.showHowItWorksBottomSheet(
                requireContext(),
                listFaqList
            )
        }

    }

    /**
     * No action here for this callback.
     */
    override fun recentTransactionViewed() {

    }

    override fun viewAllClicked() {
        // Do Nothing As this class dont implement the method

    }

    /**
     * A partner offer, matched ignoring case, opens the offer details screen. Any other row is
     * tracked and then handled by country and action type.
     */
    override fun popUpWindowItemClicked(rewardHistory: RewardHistory) {

        if (!rewardHistory.offerType.isNullOrEmpty() &&
            rewardHistory.offerType.equals("partner", true)
        ) {
            mHost.openLoyaltyOfferDetailsScreen(
                rewardHistory.rewardInfo?.id.let {
                    if (it == null) {
                        0
                    } else {
                        it.toInt()
                    }
                }, "PARTNER_REWARD", rewardHistory.couponCode
                    ?: ""
            )
            return

        } else {

            rewardsHistoryViewModel.fireRecentTransactionCtaClicked("ClickedAcmeLoyaltyHomeRewardHistoryVoucherDetails")
            LoyaltyTreasureDataEvents.trackLoyaltyClickedOnVoucherOrderDetailsEvent("ClickedAcmeLoyaltyHomeRewardHistoryVoucherDetails")
            // The country check ignores case. If the row's country differs from the user's, an
            // alert asks them to switch country and nothing opens.
            if (rewardsHistoryViewModel.getCountry().equals(rewardHistory.country, true)) {
                // A case-sensitive match on "redeem" fetches the voucher when a coupon id exists;
                // other rows open order details when an order id exists. An empty id does nothing.
                if (rewardHistory.actionType.equals("redeem", false)) {
                    if (!TextUtils.isEmpty(rewardHistory.couponId)) {
                        getRewardVoucherDetails(rewardHistory.couponId!!)
                    }
                } else {
                    if (!TextUtils.isEmpty(rewardHistory.orderId)) {
                        mHost.openOrderDetails(rewardHistory.orderId)
                    }
                }
            } else {
                // The alert text is the switch-country prefix, the row's country, then the
                // voucher-details or order-details phrase chosen by the same case-sensitive
                // "redeem" check.
                val message = StringBuilder().append(getString(R.string.please_switch_country_to))
                    .append(" ").append(rewardHistory.country).append(" ")
                    .append(if (rewardHistory.actionType.equals("redeem", false)) getString(R.string.view_voucher_details) else getString(R.string.view_order_details))
                val nonString = getString(R.string.non)
                val countryString = rewardHistory.country
                val voucherOrTransaction = if (rewardHistory.actionType.equals(
                        "redeem",
                        true
                    )
                ) getString(R.string.voucher) else getString(R.string.transaction)

                // Every callback is empty, so closing the alert has no other effect.
                LoyaltyDialogUtils.showFailureDialog(
                    activity, getString(R.string.alert),
                    message.toString(), "", getString(R.string.okay),
                    false, false, object : loyaltyFailureDialogListener {
                        override fun crossButtonClicked() {
                        }

                        override fun positiveButtonClicked() {

                        }

                        override fun termsConditionClicked() {

                        }
                    })
            }
        }

    }

    /**
     * The progress dialog shown here is hidden in voucherDetailsResult, or by
     * handleViewModelFailure when the request fails.
     */
    private fun getRewardVoucherDetails(couponId: String) {
        LoyaltyProgressLoader.showProgressDialog(requireActivity());
        rewardsHistoryViewModel.getVoucherDetails(couponId).observe(this, Observer {
            voucherDetailsResult(it)
        })
    }

    /**
     * The progress dialog is hidden for any result, even one that shows no popup. The popup opens
     * only for an unhandled event with content.
     */
    private fun voucherDetailsResult(event: Event<Voucher>?) {
        LoyaltyProgressLoader.hideProgressDialog(requireActivity())
        if (event != null) {
            if (!event.isAlreadyHandled && event.peekContent() != null) {
                showVoucherDetailPopUp(event.data!!)
            }
        }
    }

    private fun showVoucherDetailPopUp(voucher: Voucher) {


        LoyaltyDialogUtils.openVoucherDetailDialog(
            requireContext(),
            voucher,
            rewardsHistoryViewModel.getLanguage(),
            false,
            object : LoyaltyCommonListener {
                override fun negativeAction() {
                }

                override fun positiveAction() {
                    // With items in the cart the host applies the coupon; with an empty cart the
                    // no-items sheet appears instead.
                    if (rewardsHistoryViewModel.getCartItemCount() > 0) {
                        mHost.applyCouponToCart(voucher.couponCode)
                    } else {
                        showNoItemInCartPopUp(voucher)
                    }

                }

            })


    }


    /**
     * Saves the coupon through the host before showing the sheet. The voucher must be non-null,
     * because the force unwrap throws otherwise.
     */
    fun showNoItemInCartPopUp(voucher: Voucher?) {
        mHost.saveCoupon(voucher?.couponCode)
        LoyaltyDialogUtils.showNoItemInCartBottomSheet(
            activity, loyaltyConfigViewModel.getVoucherPopUpData(),
            loyaltyConfigViewModel.getLanguage(), voucher!!,
            object : loyaltyFailureDialogListener {
                override fun crossButtonClicked() {

                }

                // The sheet's main button sends the user to the menu, and its terms link opens the
                // FAQ.
                override fun positiveButtonClicked() {
                    mHost?.exploreMenuClick()
                }

                override fun termsConditionClicked() {
                    mHost?.openFaq()

                }
            })

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoyaltyRewardHistoryHost) {
            mHost = context
        }
    }

    /**
     * Lets code outside this class reach the private voucherDetailsResult; the cast is unchecked,
     * so the event's payload type is not verified here.
     */
    companion object {
        /** The voucher details answer, as SelectionEventFunction's kind 1 hands it on. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleDetailsEvent(fragment: RewardsHistoryDetailsFragment, event: Event<*>) =
            fragment.voucherDetailsResult(event as Event<Voucher>?)
    }

    /**
     * Navigation and cart actions the hosting activity performs for this screen.
     */
    interface LoyaltyRewardHistoryHost {
        fun callSupport()
        fun onBackClicked()
        fun exploreMenuClick()
        fun applyCouponToCart(couponCode: String?)
        fun saveCoupon(couponCode: String?)
        fun openOrderDetails(orderId: String?)
        fun openLoyaltyOfferDetailsScreen(
            int: Int,
            loyaltyOffersNavigation: String,
            partnerCouponCode: String?
        )

        fun termsConditionClicked()
        fun openFaq()
    }


    private fun setUpAppBar() {

        // Alpha is 1 minus the share of the range scrolled: offset 0 gives 1, offset -150 of a 300
        // range gives 0.5, and -300 gives 0. The guard skips updates once the view is gone or the
        // activity is finishing.
        mBinding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (view == null || requireView().context == null || activity == null || requireActivity().isFinishing) {
                return@OnOffsetChangedListener
            }
            val alphaValue =
                1f - abs((verticalOffset.toFloat() / mBinding.appbarLayout.totalScrollRange))
            mBinding.llContainer.alpha = alphaValue
            // Only when fully collapsed does the toolbar show its own logo and background. At any
            // other offset the member card logo shows instead.
            if (alphaValue == 0f) {
                mBinding.ivKfcLogo.visibility = View.VISIBLE
                mBinding.clLoyaltyRewardsMemberView.ivKfcClubLogo.visibility = View.INVISIBLE
                mBinding.toolbar.setBackgroundResource(R.drawable.reward_header)
            } else {
                mBinding.ivKfcLogo.visibility = View.INVISIBLE
                mBinding.clLoyaltyRewardsMemberView.ivKfcClubLogo.visibility = View.VISIBLE
                // Resource id 0 removes the toolbar background.
                mBinding.toolbar.setBackgroundResource(0)
            }
        })
    }


}
