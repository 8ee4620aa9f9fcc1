package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

/**
 * Kind 0: the checkout asks again for the points the validated cart may earn once the loyalty
 * config is in. Kind 1: the splash: a loyalty config reloaded after a language change fetches its
 * home-widget animations.
 */
public final class LoyaltyConfigObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public LoyaltyConfigObserver(SplashActivity activity) {
        this(activity, 1);
    }

    public LoyaltyConfigObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            CheckOutFragment fragment = (CheckOutFragment) target;
            if (fragment.getCartValidation() != null) fragment.fetchLoyaltyPoints(fragment.getCartValidation(), fragment.getCartItems());
            return;
        }
        ((SplashActivity) target).onConfigLoaded((LoyaltyConfigResponse) value);
    }
}
