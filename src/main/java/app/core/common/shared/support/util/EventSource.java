package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/** Kind 8: a country change redraws the splash screen's country code and flag. */
public final class EventSource implements Observer<Object> {
    public final Object target;
    public final int kind;

    public EventSource(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        SplashVideoFragment fragment = (SplashVideoFragment) target;
        if (fragment.getView() != null) fragment.updateCountryInfo();
    }
}
