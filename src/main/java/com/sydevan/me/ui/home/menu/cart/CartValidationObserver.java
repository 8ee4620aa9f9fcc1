/*
 * Handles each cart validation result for the cart fragment. A result removes one entry from the
 * fragment's pending request queue; if more requests are still waiting, the result is discarded
 * and the cart is fetched again. Otherwise the result drives the pickup bar, potential earnings,
 * upsell products, coupon state and analytics, and discount-item fetching. It is also forwarded to
 * an open checkout screen and used to update progressive-coupon state. onCartValidated runs before
 * the coupon checks, which then read fragment.validationResponse rather than the raw result.
 */
package com.sydevan.me.ui.home.menu.cart;

import androidx.fragment.app.Fragment;

import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponResponse;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.progressive_coupon.ProgressiveCouponViewModel;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.cartModel.CartValidationResModel;
import com.torlevex.api.model.dpod.MenuPriceModel;
import com.torlevex.api.model.dpod.PriceConfigModel;
import com.torlevex.api.model.promotions.Deal;
import com.torlevex.api.model.search.SearchResponse;
import com.torlevex.api.network.ADPDataManager;
import com.torlevex.api.repo.DPODAdpRepo;
import com.torlevex.api.repo.MenuADPRepo;

import io.reactivex.functions.BiFunction;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayDeque;
import java.util.List;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.AnalyticsTracker;
import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.util.CartSyncManager;
import app.core.common.shared.support.util.CartValidationSaveAction;
import app.core.common.shared.support.util.CartViewModel;
import app.core.common.shared.support.util.DispatchObserver2;
import app.core.common.shared.support.util.ErrorConsumer;
import app.core.common.shared.support.util.MenuViewModel;
import app.core.common.shared.support.util.StringUtils2;
import app.core.common.shared.support.util.PrepTimeRepo;
import app.core.common.shared.support.util.UpsellPriceZipper;
import app.core.common.shared.support.util.UpsellProductsObserver;

public final class CartValidationObserver
        implements Observer
{

    public CartValidationObserver(CartFragment cartfragment)
    {
        fragment = cartfragment;
    }

    @Override
    public final void onChanged(Object obj)
    {
        Event data = (Event)obj;
        // Detached fragments and null or already-handled events are ignored before anything
        // changes, so the pending queue is left untouched.
        if (!fragment.isAdded())
            return;
        if (data == null || data.isAlreadyHandled())
            return;
        CartValidationResModel cartvalidationresmodel = (CartValidationResModel)data.getData();
        ArrayDeque pendingRequests = fragment.pendingRequests;
        // Removes one queued entry for this result. CartErrorObserver clears the whole queue on
        // failure instead.
        pendingRequests.poll();
        // Applies only when the navigator shows flash state. The result's flash state is used if
        // there is a result and flash is enabled; otherwise the fixed state 3 is used.
        if (fragment.cartPageViewModel.navigator.shouldShowFlashState())
        {
            if (cartvalidationresmodel != null && fragment.cartPageViewModel.isFlashEnabled())
            {
                fragment.updatePickupBar(cartvalidationresmodel.getFlashState());
            } else
            {
                fragment.updatePickupBar(3);
            }
        }
        // A newer validation request is queued: drop this result and validate again
        if (pendingRequests.size() > 0)
        {
            pendingRequests.clear();
            // The progress dialog covers the re-fetch only when the review popup is on.
            if(fragment.showReviewPopup){
                fragment.showProgressDialog();
            }
            fragment.fetchCart();
            return;
        }
        // Potential earnings are fetched with the new result and the current cart list.
        fragment.fetchPotentialEarning(cartvalidationresmodel, fragment.cartTables);
        CartViewModel cartviewmodel = fragment.cartViewModel;
        List<CartTable> cartTables1 = fragment.cartTables;
        MutableLiveData mutablelivedata = new MutableLiveData<>();
        PrepTimeRepo cartsyncmanager = cartviewmodel.appState;
        PriceConfigModel priceconfigmodel = cartsyncmanager.getPriceConfig();
        AppComponent appcomponent = cartsyncmanager.appComponent;
        // The category defaults to 8 when the preference is absent, and a stored 0 turns the
        // upsell request off.
        int i = appcomponent.prefManager.preferences.getInt("UPSELL_CATEGORY_ID", 8);
        // Menu prices and upsell products are loaded together
        if (priceconfigmodel != null && i != 0)
        {
            ADPDataManager dataManager;
            Observable<Result<List<MenuPriceModel>>> observables2 = new DPODAdpRepo(dataManager = appcomponent.getAdpDataManager())
                    .hitMenuPriceApi(priceconfigmodel.getPriceConfig(), i);
            MenuADPRepo menuRepo = new MenuADPRepo(dataManager);
            Observable<Result<SearchResponse>> observables3 = menuRepo.getUpsellProducts("KFC", PrefManager.getCountryCode().toUpperCase(java.util.Locale.ROOT), cartsyncmanager.getLanguage(), "app", cartsyncmanager.getMenuConfigId(), cartsyncmanager.buildAddressType(null, false).getAddressSubType(), "v20");
            Scheduler scheduler1 = Schedulers.io();
            // Both requests run on the io scheduler and are combined by UpsellPriceZipper.
            // UpsellProductsObserver is given the cart view model, mutablelivedata and the cart
            // list.
            Observable.zip(observables2.subscribeOn(scheduler1), observables3.subscribeOn(scheduler1), (BiFunction) new UpsellPriceZipper()).subscribe(new UpsellProductsObserver(cartviewmodel, mutablelivedata, cartTables1));
        }

        // Observed even when no request was made, in which case this code posts nothing to it. The
        // observer is tied to the view lifecycle, so it ends with the view.
        mutablelivedata.observe(fragment.getViewLifecycleOwner(), new DispatchObserver2(fragment, 1));
        fragment.observeCartSuggestions();
        // With the review popup on, the place-order button returns and the progress dialog shown
        // for the re-fetch is hidden.
        if(fragment.showReviewPopup){
            fragment.showPlaceOrderButton();
            fragment.hideProgressDialog();
        }
        // onCartValidated receives false and the raw result, which may be null.
        fragment.onCartValidated(false, cartvalidationresmodel);
        fragment.updateMinOrderMessage();
        if (!StringUtils2.isNullOrEmpty(fragment.couponCode)){
            int position = fragment.couponPosition;
            // Example: position 2 and a result with couponApplied 1 send "valid" click events for
            // position 2. couponPosition then becomes -1, so a later validation sends only the
            // result event.
            String s = "invalid";
            // -1 means the coupon was not picked from the list; click analytics are sent once and
            // the position reset. A missing result counts as an invalid coupon.
            if (position != -1)
            {
                CartViewModel cartviewmodel1 = fragment.cartViewModel;
                CartValidationResModel validationResponse = fragment.validationResponse;
                String couponCode = fragment.couponCode;
                String couponStatus = cartvalidationresmodel != null && cartvalidationresmodel.getCouponApplied() == 1 ? "valid" : "invalid";
                CartSyncManager syncManager = cartviewmodel1.appState;
                SavedAddress savedaddress1 = syncManager.appComponent.prefManager.getSavedAddress();
                AppComponent appcomponent1 = syncManager.appComponent;
                String userType = String.valueOf(appcomponent1.prefManager.getUserType());
                String userId = appcomponent1.prefManager.getUserId();
                AnalyticsEvents.trackCouponApply(userId, validationResponse, position, "Cart", userType, savedaddress1, couponCode, "clicked_from_list", couponStatus);
                AnalyticsTracker.Companion.trackCouponApply("clicked_from_list", userId, couponCode, userType, position, validationResponse, "Cart");
                fragment.couponPosition = -1;
            }
            // The result event is sent on every validation while a coupon code is set.
            fragment.cartViewModel.trackCouponResult("Cart", fragment.couponCode, cartvalidationresmodel != null && cartvalidationresmodel.getCouponApplied() == 1 ? "valid" : s, fragment.appliedDeal);
        }

        // A view-cart tap deferred until validation is replayed once here; CartErrorObserver drops
        // it on failure.
        if (fragment.pendingViewCartClick)
        {
            fragment.pendingViewCartClick = false;
            fragment.clViewCart.performClick();
        }
        MenuViewModel cartPageViewModel = fragment.cartPageViewModel;
        if (cartPageViewModel != null){
            // CartErrorObserver sets isFirstLoad to false on failure, and success sets it to true.
            cartPageViewModel.isFirstLoad = true;
        }

        CartConstants.CouponValidationEnum couponstate;
        // An applied coupon wins. Otherwise a surprise deal stored in preferences gives the
        // surprise-invalid state. An empty code or a missing validation response counts as no
        // coupon and resets loyaltyStatus to 0.
        if (!StringUtils2.isNullOrEmpty(fragment.couponCode) && fragment.validationResponse != null){
            Deal deal = PrefManager.getInstance().getAppliedDeal();
            if (fragment.validationResponse.getCouponApplied() == 1)
            {
                couponstate = CartConstants.CouponValidationEnum.VALID_COUPON;
            } else
            if (deal != null && deal.getIsSupriseCoupon() == 1)
            {
                couponstate = CartConstants.CouponValidationEnum.SURPRISE_INVLID_COUPON;
            } else
            {
                couponstate = CartConstants.CouponValidationEnum.INVALID_COUPON;
            }
            // loyaltyStatus keeps its previous value when the response has no deal.
            if (fragment.validationResponse.getDeal() != null)
                fragment.cartViewModel.loyaltyStatus = fragment.validationResponse.getDeal().getLoyaltyStatus();
        } else
        {
            fragment.cartViewModel.loyaltyStatus = 0;
            couponstate = CartConstants.CouponValidationEnum.NO_COUPON;
        }

        // A rejected coupon drops the free items chosen for it
        if (couponstate == CartConstants.CouponValidationEnum.INVALID_COUPON || couponstate == CartConstants.CouponValidationEnum.SURPRISE_INVLID_COUPON)
        {
            // The free items are cleared in both the shared session manager and the fragment, and
            // the adapter is then redrawn without them.
            AppComponent.getInstance().sessionManager.selectedFreeItems = null;
            fragment.selectedFreeItems = null;
            fragment.cartAdapter.setCartData(fragment.cartTables, fragment.addOnsItem, fragment.couponCode, fragment.validationResponse, fragment.selectedFreeItems, fragment.cartViewModel.getAddInstructionModel(), fragment.goGreenConfig, fragment.optionalGoGreenConfig, fragment.loyaltyOfferViewModel.isLoyaltyUser(), fragment.potentialEarningResponse, fragment.progressiveCouponViewModel.progressiveCouponResponse);
        }

        // With no coupon, the cart data is refreshed at once. With a coupon, it is refreshed only
        // when a discount deal exists and the coupon was not applied.
        if (fragment.couponCode.equals(""))
        {
            fragment.cartViewModel.appState.refreshCartData();
        } else
        {
            CartValidationResModel validation = fragment.validationResponse;
            if (validation != null &&
                    validation.getDiscountDeal() != null &&
                    fragment.validationResponse.getCouponApplied() == 0)
            {
                fragment.cartViewModel.appState.refreshCartData();
                // The discount menu is fetched for the deal's category only when the cart lacks a
                // discount item, the response flags a discount-item failure and getCartItemError
                // returns -1. The progress dialog covers that fetch.
                if (!fragment.hasDiscountItem() && fragment.validationResponse.getDiscounItemFailure() == 1)
                {
                    if (CartSyncManager.getCartItemError(fragment.validationResponse, fragment.cartTables) == -1)
                    {
                        fragment.showProgressDialog();
                        fragment.fetchDiscountMenuConfig(fragment.validationResponse.getDiscountDeal().getCategoryId());
                    }
                }
            }
        }
        if (fragment.getActivity() != null)
        {
            Fragment menuContainerFragment = fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
            // When checkout is pending and the menu container already shows CheckOutFragment, the
            // validation is passed on through cartEvents for that screen.
            if (fragment.checkoutPending && (menuContainerFragment instanceof CheckOutFragment))
            {
                fragment.hideProgressDialog();
                fragment.cartViewModel.cartEvents.setValue(new Event<>(fragment.validationResponse));
            }
        }

        // Runs once per fragment, off the main thread
        if (!fragment.validationLogged)
        {
            fragment.validationLogged = true;
            // The raw result is saved on the io scheduler. Completion does nothing, and errors go
            // to ErrorConsumer.
            CartValidationSaveAction task = new CartValidationSaveAction(cartvalidationresmodel);
            Completable completable = Completable.fromAction(task).subscribeOn(Schedulers.io());
            Action onComplete = Functions.EMPTY_ACTION;
            ErrorConsumer onError = new ErrorConsumer();
            completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
        }
        ProgressiveCouponViewModel progressivecouponviewmodel = fragment.progressiveCouponViewModel;
        if (progressivecouponviewmodel != null)
        {
            CartValidationResModel cartvalidationresmodel3 = fragment.validationResponse;
            if (cartvalidationresmodel3 != null)
            {
                String s4 = progressivecouponviewmodel.getCouponStore().getProgressiveCouponCode();

                // Progressive coupons are updated only when the stored progressive code equals the
                // coupon that the response reports as used.
                if (!StringUtils2.isNullOrEmpty(s4) && !StringUtils2.isNullOrEmpty(cartvalidationresmodel3.getUsedCouponCode()) && s4.equals(cartvalidationresmodel3.getUsedCouponCode())) {
                    applyCoupon:
                    {
                        // First case: the response has a deal, no coupon is selected yet, and the
                        // parent promo's code equals the progressive code. The deal's coupon is
                        // then selected and its state updated, and the block is left to redraw the
                        // adapter.
                        if (cartvalidationresmodel3.getDeal() != null && StringUtils2.isNullOrEmpty(progressivecouponviewmodel.getSelectedCouponId())) {
                            ProgressiveCouponResponse response = progressivecouponviewmodel.progressiveCouponResponse;
                            if (response != null && response.getParentPromo() != null) {
                                ProgressiveCouponResponse response1 = progressivecouponviewmodel.progressiveCouponResponse;
                                Deal parentPromo;
                                String parentCouponCode;
                                if (response1 != null && (parentPromo = response1.getParentPromo()) != null) {
                                    parentCouponCode = parentPromo.getCouponCode();
                                } else {
                                    parentCouponCode = null;
                                }
                                if (s4.equals(parentCouponCode)) {
                                    progressivecouponviewmodel.selectCoupon(cartvalidationresmodel3.getDeal().getCouponId());
                                    progressivecouponviewmodel.updateCouponState(cartvalidationresmodel3.getDeal().getCouponId(), true, false, cartvalidationresmodel3.getCouponApplied() == 1);
                                    break applyCoupon;
                                }
                            }
                        }
                        // The second case needs a deal, a selected coupon and a matching parent
                        // promo. If any check fails, the method returns without redrawing the
                        // adapter.
                        if (cartvalidationresmodel3.getDeal() == null || StringUtils2.isNullOrEmpty(progressivecouponviewmodel.getSelectedCouponId())) {
                            return;
                        }
                        ProgressiveCouponResponse response = progressivecouponviewmodel.progressiveCouponResponse;
                        if (response == null || response.getParentPromo() == null) {
                            return;
                        }
                        ProgressiveCouponResponse response1 = progressivecouponviewmodel.progressiveCouponResponse;
                        Deal parentPromo;
                        String parentCouponCode;
                        if (response1 != null && (parentPromo = response1.getParentPromo()) != null) {
                            parentCouponCode = parentPromo.getCouponCode();
                        } else {
                            parentCouponCode = null;
                        }
                        if (!s4.equals(parentCouponCode)) {
                            return;
                        }
                        // Updates the already selected coupon with the flags true and false plus
                        // whether the coupon was applied.
                        progressivecouponviewmodel.updateCouponState(progressivecouponviewmodel.getSelectedCouponId(), true,
                                false, cartvalidationresmodel3.getCouponApplied() == 1);
                    }
                    // Reached only after one of the two cases above, so the adapter shows the new
                    // progressive-coupon state.
                    fragment.cartAdapter.setCartData(fragment.cartTables, fragment.addOnsItem, fragment.couponCode, fragment.validationResponse, fragment.selectedFreeItems, fragment.cartViewModel.getAddInstructionModel(), fragment.goGreenConfig, fragment.optionalGoGreenConfig, fragment.loyaltyOfferViewModel.isLoyaltyUser(), fragment.potentialEarningResponse, fragment.progressiveCouponViewModel.progressiveCouponResponse);
                }
            }
        }
    }

    public final CartFragment fragment;
}
