/*
 * One LiveData observer class serving four screens, where kind picks the target type and how the
 * value is applied: 0 posts a configuration list, 1 refreshes the cart after an add-ons result, 2
 * refills the dine-in store list, and any other kind passes an OTP to the verification screen. The
 * target must be the type its kind expects, or the cast throws ClassCastException.
 */
package app.core.common.shared.support.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;

import java.util.ArrayList;
import java.util.List;

public final class DispatchObserver2 implements Observer {
    public final int kind;
    public final Object target;

    public DispatchObserver2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                List list = (List) value;
                ConfigHolder configHolder = (ConfigHolder) target;
                // A null list is ignored, so the holder keeps its last value; postValue lets this
                // run off the main thread.
                if (list != null) {
                    configHolder.liveData.postValue(list);
                    break;
                }
                break;
            case 1:
                Result result = (Result) value;
                CartFragment cartFragment = (CartFragment) target;
                // getClass() here only forces a NullPointerException when the target is null.
                cartFragment.getClass();
                // On success the add-ons item is replaced; on failure the previous item, possibly
                // null, is kept and passed on.
                if (result.isSuccessful()) {
                    cartFragment.addOnsItem = (AddOnsCartItem) result.getData();
                    cartFragment.cartAdapter.getClass();
                } else if (cartFragment.addOnsItem == null) {
                    cartFragment.cartAdapter.getClass();
                }
                // The adapter gets the full cart state in either case, not only on success.
                cartFragment.cartAdapter.setCartData(cartFragment.cartTables, cartFragment.addOnsItem,
                        cartFragment.couponCode, cartFragment.validationResponse, cartFragment.selectedFreeItems,
                        cartFragment.cartViewModel.getAddInstructionModel(), cartFragment.goGreenConfig,
                        cartFragment.optionalGoGreenConfig, cartFragment.loyaltyOfferViewModel.isLoyaltyUser(),
                        cartFragment.potentialEarningResponse, cartFragment.progressiveCouponViewModel.progressiveCouponResponse);
                break;
            case 2:
                Event event = (Event) value;
                DineInFragment dineInFragment = (DineInFragment) target;
                dineInFragment.getClass();
                // Null or already-handled events are skipped, leaving the current list untouched.
                if (event != null && !event.isAlreadyHandled()) {
                    List storeList = (List) event.getData();
                    PickupStoreAdapter storeAdapter = dineInFragment.getStoreAdapter();
                    ArrayList stores = storeAdapter.stores;
                    // The list is cleared before adding so old stores never mix with the new
                    // result; a null payload leaves it empty.
                    stores.clear();
                    if (storeList != null) {
                        stores.addAll(storeList);
                    }
                    storeAdapter.notifyDataSetChanged();
                    // A null or empty result shows the no-store dialog and drops the current store
                    // selection.
                    if (storeList == null || storeList.size() == 0) {
                        dineInFragment.showNoStoreFoundDialog();
                        dineInFragment.clearStoreSelection();
                        break;
                    }
                }
                break;
            default:
                Event otpEvent = (Event) value;
                int defaultTab = HomeActivity.defaultTab;
                HomeActivity homeActivity = (HomeActivity) target;
                homeActivity.getClass();
                // The OTP is applied only when the container holds the OTP verification fragment;
                // otherwise the event is dropped.
                if (otpEvent.getData() != null) {
                    Fragment fragment = homeActivity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
                    if (fragment instanceof OTPVerificationFragment) {
                        ((OTPVerificationFragment) fragment).fillOtpFields((String) otpEvent.peekContent());
                        break;
                    }
                }
                break;
        }
    }
}
