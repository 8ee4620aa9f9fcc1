package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;

/**
 * Kind 7: the loyalty config loaded for a newly chosen country goes to the splash screen's host.
 * Kind 9: the track order status screen's failed request.
 */
public final class ConfigObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ConfigObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (kind == 9) {
            // The track order status screen's failed request: its progress ends and the message shows.
            Event<FailureResponse> event = (Event<FailureResponse>) value;
            if (event != null && !event.isAlreadyHandled()) ((TrackOrderStatusFragment) target).handleFailure(event.getData());
            return;
        }
        SplashVideoFragment fragment = (SplashVideoFragment) target;
        if (fragment.getHost() != null) fragment.getHost().onConfigLoaded((LoyaltyConfigResponse) value);
    }
}
