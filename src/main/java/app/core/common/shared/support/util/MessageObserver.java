package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;

/**
 * Kind 0: the checkout screen shows its model's message once. Kind 7: the splash video screen ends
 * its progress and shows a failed request's message. Kind 8: the track order status screen's sent
 * feedback is thanked.
 */
public final class MessageObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public MessageObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public MessageObserver(CheckOutFragment fragment) {
        this(fragment, 0);
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            Object message = value instanceof Event ? ((Event<?>) value).isAlreadyHandled() ? null : ((Event<?>) value).getData() : value;
            if (message != null) ((CheckOutFragment) target).showMessage(message.toString());
            return;
        }
        if (kind == 8) {
            // The track order status screen's sent feedback: thanked and stored on success.
            TrackOrderStatusFragment statusFragment = (TrackOrderStatusFragment) target;
            Result<?> sent = (Result<?>) value;
            statusFragment.hideProgressDialog();
            if (sent != null && sent.isSuccessful()) {
                statusFragment.updateFeedbackRating(true, true);
                statusFragment.showThankYouMessage();
            } else {
                statusFragment.showErrorMessage(sent == null || sent.getFailureResponse() == null ? null : sent.getFailureResponse().getMessage());
            }
            return;
        }
        SplashVideoFragment fragment = (SplashVideoFragment) target;
        Result<?> result = (Result<?>) value;
        fragment.hideProgressDialog();
        if (result != null && !result.isSuccessful()) fragment.showMessage(result.getMsg());
    }
}
