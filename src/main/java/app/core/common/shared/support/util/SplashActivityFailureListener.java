package app.core.common.shared.support.util;

import com.airbnb.lottie.LottieListener;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

/** A splash animation that fails to load is skipped: the app moves on. */
public final class SplashActivityFailureListener implements LottieListener<Throwable> {
    public final SplashActivity activity;

    public SplashActivityFailureListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Throwable error) {
        activity.proceedToNextScreen();
    }
}
