/*
 * One LiveData observer whose type, fixed at construction, selects one of four ways to handle an
 * emitted value against the stored target. Types 0 and 2 unpack a Result into a view model's
 * events. Type 1 refreshes the home screen's store header. Every other type publishes a
 * saved-price figure.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.HomeFragment;
import com.torlevex.api.model.address.Store;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.checkoutapi.PaymentOption;
import com.torlevex.api.model.marketing_consent.MarketingConsentResponse;

public final class LiveDataObserver implements Observer {
    // Selects which of the updates below this observer performs
    public final int type;
    /**
     * Must be a CheckoutViewModel for type 0, a HomeFragment for 1, a HomeViewModel for 2 and a
     * MenuViewModel for any other type.
     */
    public final Object target;

    public LiveDataObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Result result = (Result) obj;
                CheckoutViewModel checkoutViewModel = (CheckoutViewModel) this.target;
                checkoutViewModel.getClass();
                // A successful result with null data is treated as a failure. The payment event
                // receives the raw PaymentOption, while the failure event gets it wrapped in an
                // Event.
                if (!result.isSuccessful() || result.getData() == null) {
                    checkoutViewModel.getFailureEvent().setValue(new Event<>(result.getFailureResponse()));
                    return;
                } else {
                    checkoutViewModel.getPaymentEvent().setValue((PaymentOption) result.getData());
                    return;
                }
            case 1:
                Store store = (Store) obj;
                ((HomeFragment) this.target).updateStoreHeader(store, true);
                return;
            case 2:
                Result result2 = (Result) obj;
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                homeViewModel.getClass();
                // The marketing event fires only when data, consents and marketing are all
                // non-null. Otherwise the failure event fires only if a failure response exists,
                // so a success without consents posts to neither.
                if (result2.isSuccessful() && result2.getData() != null && ((MarketingConsentResponse) result2.getData()).getConsents() != null && ((MarketingConsentResponse) result2.getData()).getConsents().getMarketing() != null) {
                    homeViewModel.marketingEvent.setValue(new Event<>(((MarketingConsentResponse) result2.getData()).getConsents().getMarketing()));
                } else if (result2.getFailureResponse() != null) {
                    homeViewModel.failureEvent.setValue(new Event<>(result2.getFailureResponse()));
                }
                // Reached on every path of this case, so the loading flag is cleared even when
                // nothing else was posted.
                homeViewModel.marketingLoading.setValue(Boolean.FALSE);
                return;
            default:
                Float f = (Float) obj;
                MenuViewModel menuViewModel = (MenuViewModel) this.target;
                // A null value is replaced by 0.0f, so the saved-price event always carries a
                // number.
                if (f != null) {
                    menuViewModel.getClass();
                } else {
                    f = Float.valueOf(0.0f);
                }
                menuViewModel.totalSavedPriceLiveData.setValue(new Event<>(f));
                return;
        }
    }
}
