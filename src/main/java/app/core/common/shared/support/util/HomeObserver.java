package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.torlevex.api.model.base.Result;

/** Opens the resolved deep-link target in the home screen; an unresolved link opens home. */
public final class HomeObserver implements Observer<Result<String>> {
    public final SplashActivity activity;

    public HomeObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Result<String> result) {
        if (result.isSuccessful() && !StringUtils2.isEmpty(result.getData())) {
            activity.onCountryDialogDone(result.getData(), true);
        } else {
            activity.openDeepLink(null);
        }
    }
}
