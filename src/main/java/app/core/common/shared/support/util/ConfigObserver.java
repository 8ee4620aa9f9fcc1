package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/** Kind 7: the loyalty config loaded for a newly chosen country goes to the splash screen's host. */
public final class ConfigObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ConfigObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        SplashVideoFragment fragment = (SplashVideoFragment) target;
        if (fragment.getHost() != null) fragment.getHost().onConfigLoaded((LoyaltyConfigResponse) value);
    }
}
