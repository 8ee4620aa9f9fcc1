/*
 * Completes a checkout after a menu-config request returns. The constructor captures every order
 * argument. On success it submits the order with those captured values and then updates the stored
 * menu config; on failure it forwards the failure response to the view model's failure event. A
 * success event is posted only when the returned config differs from the stored one, so observers
 * hear of a config change.
 */
package app.core.common.shared.support.util;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.dpod.MenuConfigModel;
import com.torlevex.api.model.googlepayment.PaymentDataModel;

import java.util.List;

/**
 * On a successful menu config response, continues the order with the stored arguments and
 * saves the returned menu config; otherwise posts the failure response.
 */
public final class PaymentSuccessListener implements ResponseListener<MenuConfigModel> {

    public final CheckoutViewModel presenter;

    /**
     * This config is passed to submitOrder; the config returned in the response is only compared
     * and saved.
     */
    public final MenuConfigModel priceConfig;

    public final List items;

    public final String requestKey;

    public final String requestToken;

    public final int requestCode;

    public final String couponCode;

    public final String orderType;

    public final boolean flagOne;

    public final String addressId;

    public final boolean flagTwo;

    public final PaymentDataModel paymentData;

    public final String mobile;

    public final String email;

    public final String storeId;

    public final int amountValue;

    public final String reference;

    public final String source;

    public final int retryCount;

    public PaymentSuccessListener(
            final CheckoutViewModel presenter,
            final MenuConfigModel priceConfig,
            final List items,
            final String requestKey,
            final String requestToken,
            final int requestCode,
            final String couponCode,
            final String orderType,
            final boolean flagOne,
            final String addressId,
            final boolean flagTwo,
            final PaymentDataModel paymentData,
            final String mobile,
            final String email,
            final String storeId,
            final int amountValue,
            final String reference,
            final String source,
            final int retryCount) {
        this.presenter = presenter;
        this.priceConfig = priceConfig;
        this.items = items;
        this.requestKey = requestKey;
        this.requestToken = requestToken;
        this.requestCode = requestCode;
        this.couponCode = couponCode;
        this.orderType = orderType;
        this.flagOne = flagOne;
        this.addressId = addressId;
        this.flagTwo = flagTwo;
        this.paymentData = paymentData;
        this.mobile = mobile;
        this.email = email;
        this.storeId = storeId;
        this.amountValue = amountValue;
        this.reference = reference;
        this.source = source;
        this.retryCount = retryCount;
    }

    @Override
    public final void success(Result result) {
        CheckoutViewModel presenter = this.presenter;
        presenter.getClass();
        // A response counts as successful only if it is non-null, flagged successful and carries
        // data; anything else falls to the failure branch.
        if (result == null || !result.isSuccessful() || result.getData() == null) {
            // A null result, or a failed response without a failure body, ends silently with no
            // event.
            if (result == null || result.getFailureResponse() == null) return;
            presenter.getFailureEvent().setValue(new Event<>(result.getFailureResponse()));
            return;
        }
        // The order is submitted before the returned config is examined, so it uses the captured
        // priceConfig.
        presenter.submitOrder(
                this.priceConfig,
                this.requestKey,
                this.requestToken,
                this.requestCode,
                this.couponCode,
                this.orderType,
                this.flagOne,
                this.addressId,
                this.flagTwo,
                this.paymentData,
                this.mobile,
                this.email,
                this.storeId,
                this.amountValue,
                this.reference,
                this.source,
                this.retryCount
        );
        MenuConfigModel data = (MenuConfigModel) result.getData();
        CheckoutRepository repository = presenter.getRepository();
        // The change check runs before saveMenuConfig replaces the stored config.
        if (repository.isMenuConfigChanged(data)) {
            // The success event signals only that the config changed.
            presenter.getSuccessLiveData().setValue(new Event<>(Boolean.TRUE));
        }
        // The new config is saved whether or not it changed.
        repository.saveMenuConfig((MenuConfigModel) result.getData());
    }
}
