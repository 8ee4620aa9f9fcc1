package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

/** The splash: a loyalty config reloaded after a language change fetches its home-widget animations. */
public final class LoyaltyConfigObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public LoyaltyConfigObserver(SplashActivity activity) {
        this(activity, 0);
    }

    public LoyaltyConfigObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        ((SplashActivity) target).onConfigLoaded((LoyaltyConfigResponse) value);
    }
}
