/*
 * Shows the user's saved cards in a list with a back button and an optional add-card row, and
 * passes navigation to the hosting activity through Host. onAttach requires the context to
 * implement Host, onCreate builds the adapter, onCreateView inflates and binds the views, and
 * onViewCreated connects the list to a SavedCardsViewModel made through a factory. That view
 * model's card results, error events and OTP events drive the progress dialog and the adapter. The
 * first view creation also shows a progress dialog and starts loading cards.
 * updateLightningPayStatus sends a card status change through a repository and clears the dialog
 * once a new status value arrives.
 */
package com.sydevan.me.ui.home.profile.savedcards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.sydevan.me.App
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kfc.egypt.R
import com.torlevex.api.model.savedcards.LightningPayCardStatus
import com.torlevex.api.repo.SavedCardADPRepo
import app.core.common.shared.support.util.ApiResultCallback
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.ConsumeTouchListener
import app.core.common.shared.support.util.CardAdapter
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.OrderModules
import app.core.common.shared.support.util.SavedCardsDependencies
import app.core.common.shared.support.util.SavedCardsViewModel
import app.core.common.shared.support.util.SavedCardsViewModelFactory
import app.core.common.shared.support.util.TextAppearanceHelper
import androidx.lifecycle.ViewModelProvider
import app.core.common.shared.support.util.BaseFragment2

class SavedCardsFragment : BaseFragment2(), CardAdapter.Listener {
    @JvmField
    var host: Host? = null
    /**
     * Assigned in onViewCreated, so updateLightningPayStatus must only be called after the view
     * exists, or it throws on the uninitialised property.
     */
    lateinit var viewModel: SavedCardsViewModel
    lateinit var adapter: CardAdapter
    var bottomSheet: BottomSheetDialog? = null
    var selectedCardType: String? = null
    var selectedCardNumber: String? = null

    interface Host : FragmentHost {
        fun onCardSelected(position: Int)
        fun onBackClicked()
        fun openAddCardScreen(
            cardNumber: String,
            cardHolder: String,
            expiry: String,
            addCardFromSavedCards: Boolean,
            isLightningPayMode: Boolean,
            otpRequestTimeKey: String,
            orderId: String,
            cardId: Int
        )

        fun onRetryClicked()

        fun openOtpVerification(
            phoneNumber: String?, countryCode: String?, screenType: Int, isLogin: Boolean, isRegistration: Boolean,
            requestType: String?, otpId: String?, otpFlow: String?
        )

        fun openFaq(faqId: Int)
    }

    /** What the OTP screen opened from this screen is for. */
    @JvmField
    var otpScreenType = 0
    @JvmField
    var otpRequestType: String? = null

    @BindView(R.id.rv_save_cards)
    lateinit var rvSaveCards: RecyclerView

    @BindView(R.id.iv_back)
    lateinit var ivBack: AppCompatImageView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbarTitle: AppCompatTextView

    @JvmField
    val cards = ArrayList<Any>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any context that does not implement Host fails attachment with an IllegalStateException.
        if (context is Host) {
            host = context
        } else
            throw IllegalStateException(
                context.resources.getString(
                    R.string.host_must_implement_iloginhost
                )
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than with the view, so the adapter and the cards already added
        // to it survive when the fragment's view is destroyed and recreated.
        adapter = CardAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_saved_card, container, false)
        view.setOnTouchListener(ConsumeTouchListener())
        // Binding must come before onViewCreated, which uses every bound view.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TextAppearanceHelper.setText(
            ContextResources.instance,
            App.appContext,
            R.string.my_saved_cards,
            tvToolbarTitle
        )
        // The click is ignored when host is null.
        ivBack.setOnClickListener {
            host?.onBackClicked()
        }


        rvSaveCards.layoutManager = LinearLayoutManager(activity)
        rvSaveCards.adapter = adapter

        OrderModules.getInstance()
        val dependencies = SavedCardsDependencies(AppComponent.getInstance())
        val factory = SavedCardsViewModelFactory()
        factory.dependencies = dependencies

        // Scoped to this fragment's viewModelStore, so the same view model is returned on every
        // view recreation for the fragment's life.
        viewModel = ViewModelProvider(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        )[SavedCardsViewModel::class.java]

        viewModel.setScreenName("SavedCardList")

        // cardsResult is observed with the fragment itself as owner, so its observer outlives the
        // view; on a later view creation hasObservers is already true, which skips a second
        // observer and a second load that would add every card to the adapter twice.
        val firstLoad = !viewModel.cardsResult.hasObservers()
        if (firstLoad) viewModel.cardsResult.observe(this) {
            hideProgressDialog()
            adapter.addAll(it)
        }
        // Errors and OTP events use the view's lifecycle, so they are registered again with each
        // new view and dropped when it is destroyed.
        viewModel.errorEvents.observe(viewLifecycleOwner) {
            hideProgressDialog()
        }
        viewModel.otpEvents.observe(viewLifecycleOwner, OtpResponseObserver(this))
        // The dialog shown here is hidden by whichever arrives first, a card result or an error
        // event.
        if (firstLoad) {
            showProgressDialog()
            viewModel.loadCards()
        }
        // Adding cards is offered only while Lightning Pay is on and not blocked by the CMS
        adapter.showAddCardButton =
            viewModel.dependencies.component.prefManager.sharedPreferences.getBoolean(
                "LIGHTNING_PAY_STATUS",
                false
            ) && !viewModel.dependencies.component.prefManager.sharedPreferences.getBoolean(
                "LIGHTNING_PAY_BLOCKED_BY_CMS",
                false
            )
    }


    fun updateLightningPayStatus(status: Int, cardNumber: String?) {
        showProgressDialog()
        val statusResult = viewModel.lightningPayStatus
        // Remembered so the observer can ignore the value LiveData delivers at once on observe;
        // only a different instance (identity check) counts as the new result.
        val staleStatus = statusResult.value
        SavedCardADPRepo(viewModel.dependencies.component.apiClient).changeLightningPayStatus(
            LightningPayCardStatus(status, cardNumber),
            ApiResultCallback(statusResult)
        )
        viewModel.lightningPayStatus = statusResult
        // Clears observers left by earlier calls so each status change has a single observer.
        statusResult.removeObservers(viewLifecycleOwner)
        statusResult.observe(viewLifecycleOwner) {
            if (it !== staleStatus) hideProgressDialog()
        }
    }


}
