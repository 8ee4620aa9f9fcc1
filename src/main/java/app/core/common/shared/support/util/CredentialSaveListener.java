package app.core.common.shared.support.util;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sydevan.me.amrLogin.AmrOnBoardingActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

/** Once the credential is saved, or the save failed, onboarding goes on. */
public final class CredentialSaveListener implements OnCompleteListener<Void> {
    public final OnBoardingActivity activity;
    public final AmrOnBoardingActivity amrActivity;

    public CredentialSaveListener(OnBoardingActivity activity) {
        this.activity = activity;
        this.amrActivity = null;
    }

    public CredentialSaveListener(AmrOnBoardingActivity amrActivity) {
        this.activity = null;
        this.amrActivity = amrActivity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (amrActivity != null) {
            amrActivity.finishOnboardingFlow();
        } else {
            activity.navigateAfterOnboarding();
        }
    }
}
