package app.core.common.shared.support.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.kfc.egypt.R;
import com.sydevan.me.amrLogin.AmrOnBoardingActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/** A saved credential found at start goes to the onboarding screen; none found leaves the screen as it is. */
public final class CredentialRequestListener implements OnCompleteListener<CredentialRequestResponse> {
    public final OnBoardingActivity activity;
    public final AmrOnBoardingActivity amrActivity;

    public CredentialRequestListener(OnBoardingActivity activity) {
        this.activity = activity;
        this.amrActivity = null;
    }

    /** The login flow's onboarding: the activity handles the credential itself. */
    public CredentialRequestListener(AmrOnBoardingActivity amrActivity) {
        this.activity = null;
        this.amrActivity = amrActivity;
    }

    @Override
    public void onComplete(@NonNull Task<CredentialRequestResponse> task) {
        if (!task.isSuccessful() || task.getResult().getCredential() == null) return;
        if (amrActivity != null) {
            amrActivity.handleRetrievedCredential(task.getResult().getCredential());
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof OnBoardingFragment && fragment.getView() != null) {
            ((OnBoardingFragment) fragment).handleCredential(task.getResult().getCredential());
        }
    }
}
