package app.core.common.shared.support.util;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.splash.SplashActivity;

/** Once the data is cleared, the app starts again from the splash screen. */
public final class PushDataObserver implements Observer<Boolean> {
    public final Activity activity;

    public PushDataObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean done) {
        if (Boolean.TRUE.equals(done)) {
            activity.startActivity(new Intent(activity, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            activity.finish();
        }
    }
}
