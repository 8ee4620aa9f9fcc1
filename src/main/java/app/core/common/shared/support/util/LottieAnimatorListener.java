package app.core.common.shared.support.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.sydevan.me.ui.onboarding.splash.SplashActivity;

/** The app moves on once the splash animation has played. */
public final class LottieAnimatorListener extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public LottieAnimatorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.proceedToNextScreen();
    }
}
