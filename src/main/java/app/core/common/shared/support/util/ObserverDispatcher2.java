/*
 * One LiveData Observer class serving several screens: the constructor's kind picks the onChanged
 * branch, and target is cast to that branch's fragment or view model. Kinds 0 to 5 cover cart
 * discounts, home tab selection, home user result, saved addresses list, OTP verification and
 * order feedback, and any other kind handles a saved-address result. Kinds 0, 1 and 5 ignore null
 * or already handled events, kind 4 checks only for null, and kinds 2, 3 and the default branch
 * take raw values.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.DiscountItemResponse;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.db.entity.menu.ProductUiDto;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

import java.util.ArrayList;
import java.util.List;

public final class ObserverDispatcher2 implements Observer {
    public final int kind;
    public final Object target;

    /**
     * The kind must match the target's type, or the first onChanged throws ClassCastException.
     */
    public ObserverDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CartFragment cartFragment = (CartFragment) this.target;
                Event event = (Event) obj;
                // The progress dialog is hidden before the event check, so it closes even for null
                // or handled events.
                cartFragment.hideProgressDialog();
                if (event != null && !event.isAlreadyHandled()) {
                    DiscountItemResponse discountItemResponse = (DiscountItemResponse) event.getData();
                    CartViewModel cartViewModel = cartFragment.cartViewModel;
                    // A response without products returns before productsEvents is touched.
                    if (discountItemResponse.getProducts() == null) {
                        return;
                    }
                    List<ProductUiDto> rows = new ArrayList<>();
                    // Rows keep the response's product order, one ProductUiDto per ProductDbDto.
                    for (ProductDbDto product : discountItemResponse.getProducts()) {
                        ProductUiDto row = new ProductUiDto();
                        row.setProductDbDto(product);
                        rows.add(row);
                    }
                    MediatorLiveData<Event<List<ProductUiDto>>> productsEvents = cartViewModel.getProductsEvents();
                    // The previous source is removed before a new one is added, so only one
                    // stays registered; ObserverDispatcher3 posts each product once to productsEvents.
                    productsEvents.removeSource(cartViewModel.getPendingAction());
                    // The LiveData starts holding the rows, so it emits them once productsEvents
                    // is active.
                    MutableLiveData<List<ProductUiDto>> pendingAction = new MutableLiveData<>(rows);
                    cartViewModel.setPendingAction(pendingAction);
                    productsEvents.addSource(pendingAction, new ObserverDispatcher3(cartViewModel, 0));
                }
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Event event2 = (Event) obj;
                homeFragment.getClass();
                if (event2 != null && !event2.isAlreadyHandled()) {
                    // Only unhandled events update hasSelectedTab; handled ones leave the last
                    // value.
                    homeFragment.hasSelectedTab = (Boolean) event2.getData();
                    return;
                }
                return;
            case 2:
                Result result = (Result) obj;
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                homeViewModel.getClass();
                // Failed results are dropped. On success, store-open state is refreshed before the
                // result is posted and the login is tracked.
                if (result.isSuccessful()) {
                    homeViewModel.refreshStoreOpenState();
                    homeViewModel.userResultEvent.setValue(new Event<>(result));
                    CartSyncManager.trackLoyaltyLoginSuccess("Home Page");
                    return;
                }
                return;
            case 3:
                List list = (List) obj;
                MyAddressesFragment myAddressesFragment = (MyAddressesFragment) this.target;
                // The field is set even to null or an empty list, so it always mirrors the last
                // emission.
                myAddressesFragment.addresses = list;
                if (list != null && list.size() != 0) {
                    myAddressesFragment.showEmptyState(false);
                    // The adapter gets a fresh copy, not the observed list.
                    myAddressesFragment.addressAdapter.submitList(new ArrayList(list));
                    return;
                }
                myAddressesFragment.showEmptyState(true);
                return;
            case 4:
                OTPVerificationFragment otpFragment = (OTPVerificationFragment) this.target;
                Event event3 = (Event) obj;
                // Progress is hidden for every emission, including null events.
                otpFragment.hideProgressDialog();
                if (event3 != null) {
                    UserModel userModel = (UserModel) event3.getData();
                    if (userModel != null) {
                        otpFragment.cancelResendTimer();
                        // Without a "phone_number" argument, or when opened from checkout, this is
                        // a login: profile step 0 shows the "OTP" message, otherwise the screen is
                        // tracked and the user is passed on.
                        if (otpFragment.getArguments() == null || !otpFragment.getArguments().containsKey("phone_number") || otpFragment.isFromCheckout) {
                            if (userModel.getProfileStep() == 0) {
                                otpFragment.host.showMessage("OTP");
                            } else {
                                LoginViewModel loginViewModel = otpFragment.viewModel;
                                if (loginViewModel != null) {
                                    loginViewModel.trackScreen(EventScreenName.OTP);
                                }
                                otpFragment.host.onUserLoggedIn(userModel, otpFragment.viewModel.getShouldReturnResult());
                            }
                        } else {
                            // Otherwise a number was verified; a saved country that differs
                            // case-insensitively sets countryChanged and passes the new country,
                            // else null is passed.
                            otpFragment.host.onOtpVerified();
                            PrefManager.getInstance().getClass();
                            if (!PrefManager.getSavedCountry().equalsIgnoreCase(otpFragment.country)) {
                                PrefManager.getInstance().setCountryChanged(true);
                                otpFragment.host.onNumberVerified(otpFragment.country, otpFragment.isNumberAlredyExist);
                            } else {
                                otpFragment.host.onNumberVerified(null, otpFragment.isNumberAlredyExist);
                            }
                            // An add-number request is sent only when both the add-number flag and
                            // loyalty are on.
                            if (otpFragment.isFromAddNumber && otpFragment.viewModel.isLoyaltyEnabled()) {
                                otpFragment.host.onAddNumberRequest(otpFragment.viewModel.buildAddNumberRequest(userModel));
                            }
                        }
                    }
                    // Runs for every non-null event, even when userModel is null; an empty email
                    // counts as "New".
                    otpFragment.viewModel.trackLoginEvent(otpFragment.fromEmail ? "EmailIDVerification" : "PhoneNumberVerification", "OTPVerification", "ClickOnVerify", StringUtils2.isNotEmpty(otpFragment.email) ? "Existing" : "New", "Success", null);
                    return;
                }
                return;
            case 5:
                OrderStatusFragment orderStatusFragment = (OrderStatusFragment) this.target;
                Event event4 = (Event) obj;
                orderStatusFragment.getClass();
                // Unlike kinds 0 and 4, the dialog stays visible for handled events.
                if (event4 != null && !event4.isAlreadyHandled()) {
                    orderStatusFragment.hideProgressDialog();
                    Result result2 = (Result) event4.getData();
                    // Success needs status 200 too: a successful 201 falls to the failure check
                    // and does nothing if no failure response is set.
                    if (result2.isSuccessful() && result2.getStatusCode() == 200) {
                        orderStatusFragment.showFeedbackThanks();
                        orderStatusFragment.updateRating(false, true);
                        return;
                    } else if (result2.getFailureResponse() != null) {
                        orderStatusFragment.showError(result2.getFailureResponse().getMessage());
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                SavedAddressFragment savedAddressFragment = (SavedAddressFragment) this.target;
                Result result3 = (Result) obj;
                savedAddressFragment.hideProgressDialog();
                // The result data must be a String.
                savedAddressFragment.listener.onAddressResult((String) result3.getData());
                return;
        }
    }
}
