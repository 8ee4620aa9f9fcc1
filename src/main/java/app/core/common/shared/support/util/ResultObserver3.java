/*
 * Reacts to LiveData values on behalf of one screen object, choosing among eight behaviours by the
 * kind given at construction. onChanged casts both the stored target and the incoming value to the
 * types that kind expects, so a mismatched pair fails with ClassCastException on the first update.
 * The behaviours cover login results, address lists with a location lookup, cart customization,
 * home navigation actions, menu section titles, validation errors, saved cards and, for any other
 * kind, failures.
 */
package app.core.common.shared.support.util;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sydevan.me.amrLogin.AmrOnBoardingFragment;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.CarhopLocationCallback;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy;
import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName;
import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.config.ValidationError;
import com.torlevex.api.model.onboarding.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ResultObserver3 implements Observer {
    /**
     * Selects the branch in onChanged; 0 to 6 each have their own handling, and every other value
     * takes the failure branch.
     */
    public final int kind;
    /**
     * The screen object acted on; its expected type depends on kind.
     */
    public final Object target;

    public ResultObserver3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object owner = this.target;
        switch (kind) {
            case 0:
                Event loginEvent = (Event) value;
                AmrOnBoardingFragment loginFragment = (AmrOnBoardingFragment) owner;
                loginFragment.getClass();
                // Event data is processed only once, so a redelivered event that was already
                // handled does nothing.
                if (!loginEvent.isAlreadyHandled()) {
                    loginFragment.socialProvider = "";
                    loginFragment.hideProgressDialog();
                    Result result = (Result) loginEvent.getData();
                    UserModel userModel = (UserModel) result.getData();
                    // The login is accepted only if the user's country equals the region's country
                    // code (ignoring case) and the phone or the email is verified (flag 1);
                    // otherwise the response message is shown as an error.
                    if (RegionProvider.getCountryCode().equalsIgnoreCase(userModel.getCountry()) && (userModel.getPhnVerified() == 1 || userModel.getEmailVerified() == 1)) {
                        loginFragment.viewModel.setLoggedInWithAmr(true);
                        PrefManager.getInstance().saveUser(userModel);
                        LoginViewModel loginViewModel = loginFragment.viewModel;
                        loginViewModel.getClass();
                        // Login tracking runs only for new users, while host notification, screen
                        // tracking and quick-login analytics run for every accepted login.
                        if (userModel.getNewUser()) {
                            loginViewModel.getFlowTracker().trackLogin(userModel);
                        }
                        loginFragment.host.onUserLoggedIn(userModel, userModel.getNewUser());
                        LoginViewModel currentViewModel = loginFragment.viewModel;
                        if (currentViewModel != null) {
                            currentViewModel.trackScreen(EventScreenName.LOGIN);
                        }
                        AnalyticsEvents2.trackQuickLoginSuccess(userModel.getId(), "Login");
                        return;
                    }
                    loginFragment.showErrorMessage(result.getMsg());
                    return;
                }
                return;
            case 1:
                List listAddress = (List) value;
                CarhopFragment carhopFragment = (CarhopFragment) owner;
                carhopFragment.hideProgressDialog();
                // With permission, the last known location is requested and handed to
                // CarhopLocationCallback together with the list; without permission the host gets
                // a null location and the list size, which is 0 for a null list.
                if (LocationPermissionHelper.hasLocationPermission(carhopFragment.getActivity())) {
                    LocationHelper.factory.create(carhopFragment.requireActivity()).requestLastLocation(new CarhopLocationCallback(carhopFragment, listAddress));
                    return;
                } else {
                    carhopFragment.host.onLocationResult(null, listAddress != null ? listAddress.size() : 0);
                    return;
                }
            case 2:
                DetailProductCustomizationCart cart = (DetailProductCustomizationCart) value;
                CustomizeItemsFragmentMenu menu = (CustomizeItemsFragmentMenu) owner;
                menu.getClass();
                menu.resetRequested = cart.isReset();
                cart.isFromCartScreen();
                menu.carts = cart.getCart();
                menu.cartId = cart.getCartId();
                // For a reset cart the previous customization details are kept; the cart, cart id
                // and reset flag are always replaced.
                if (!cart.isReset()) {
                    menu.customizationDetails = cart.getCustomizationDetailRawInterfaces();
                    return;
                }
                return;
            case 3:
                Event actionEvent = (Event) value;
                int initFlag = HomeActivity.initFlag;
                HomeActivity homeActivity = (HomeActivity) owner;
                homeActivity.getClass();
                // Action codes: 2 opens the profile as guest, 3 shows checkout, 4 shows add-number
                // and 5 opens onboarding; null and any other code are ignored.
                Integer action = (Integer) actionEvent.getData();
                if (action != null) {
                    int intValue = action.intValue();
                    if (intValue != 2) {
                        if (intValue != 3) {
                            if (intValue != 4) {
                                if (intValue == 5) {
                                    // The third argument is true only when the login type equals
                                    // SOCIAL, ignoring case.
                                    homeActivity.openOnBoarding(homeActivity.homeController.getLoginType(), "CheckOutFragment", homeActivity.homeController.getLoginType().equalsIgnoreCase("SOCIAL"));
                                    return;
                                }
                                return;
                            }
                            homeActivity.showAddNumber(false);
                            return;
                        } else {
                            CheckOutFragment currentCheckout = (CheckOutFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("CheckOutFragment");
                            // An existing checkout is reused: popping with flags 0 removes the
                            // entries above it while keeping it on the stack, and then it
                            // refreshes.
                            if (currentCheckout != null) {
                                homeActivity.getSupportFragmentManager().popBackStackImmediate("CheckOutFragment", 0);
                                currentCheckout.refreshCheckout();
                                HomeFragment homeFragment = (HomeFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
                                return;
                            } else {
                                // Otherwise a new checkout is given the activity's checkout item
                                // count and the config's Firestore flag as arguments, then pushed
                                // into the full-menu container.
                                int itemCount = homeActivity.checkoutItemCount;
                                boolean firestoreEnable = homeActivity.homeController.getConfig().getFirestoreEnable();
                                CheckOutFragment checkOutFragment = new CheckOutFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("REORDER_DATA", itemCount);
                                bundle.putBoolean("FIRESTORE_ENABLE", firestoreEnable);
                                checkOutFragment.setArguments(bundle);
                                homeActivity.pushFragment(R.id.fl_full_menu_container, checkOutFragment, "CheckOutFragment");
                                return;
                            }
                        }
                    }
                    homeActivity.openProfileForResult("GUEST", false);
                    return;
                }
                return;
            case 4:
                HashMap titles = (HashMap) value;
                MenuListFragmentCopy menuFragment = (MenuListFragmentCopy) owner;
                // Titles are applied only while the fragment has an activity and a context, is
                // added and has an adapter; otherwise the value is dropped.
                if (menuFragment.getActivity() != null && menuFragment.getContext() != null && menuFragment.isAdded() && menuFragment.adapter != null) {
                    MenuAdapter menuAdapter = menuFragment.adapter;
                    menuAdapter.sectionTitles = titles;
                    // Rows are redrawn only when the adapter holds items.
                    if (menuAdapter.getItemCount() > 0) {
                        MenuAdapter currentAdapter = menuFragment.adapter;
                        currentAdapter.notifyItemRangeChanged(0, currentAdapter.getItemCount());
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ValidationError validationError = (ValidationError) value;
                OnBoardingFragment onBoardingFragment = (OnBoardingFragment) owner;
                onBoardingFragment.hideProgressDialog();
                // Shows the error state in red and displays the view model's message for this
                // error as helper text.
                onBoardingFragment.setStatusBarColor(R.color.red);
                onBoardingFragment.showHelperText(onBoardingFragment.loginViewModel.getValidationMessage(validationError), true);
                return;
            case 6:
                List list = (List) value;
                SavedCardsFragment savedCardsFragment = (SavedCardsFragment) owner;
                savedCardsFragment.hideProgressDialog();
                // The fragment's list and the adapter's items are cleared and then refilled from
                // the same value, so a null or empty list leaves both empty; the adapter is
                // notified in every case.
                ArrayList cards = savedCardsFragment.cards;
                cards.clear();
                CardAdapter cardAdapter = savedCardsFragment.adapter;
                ArrayList adapterItems = cardAdapter.items;
                adapterItems.clear();
                if (list != null && list.size() > 0) {
                    cards.addAll(list);
                    adapterItems.addAll(list);
                }
                cardAdapter.notifyDataSetChanged();
                return;
            default:
                FailureResponse failureResponse = (FailureResponse) value;
                // Any kind other than 0 to 6 lands here; a null failure only hides the progress
                // dialog.
                SideMenuBaseFragment baseFragment = (SideMenuBaseFragment) owner;
                baseFragment.hideProgressDialog();
                if (failureResponse != null) {
                    baseFragment.handleFailure(failureResponse);
                    return;
                }
                return;
        }
    }
}
