package app.core.common.shared.support.util;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sydevan.me.amrLogin.AmrOnBoardingFragment;

/** A saved Google account resolved silently: its email starts the login; a failure ends the wait. */
public final class GoogleSilentSignInListener implements OnCompleteListener<GoogleSignInAccount> {
    public final AmrOnBoardingFragment fragment;

    public GoogleSilentSignInListener(AmrOnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
        if (task.isSuccessful() && task.getResult().getEmail() != null) {
            fragment.sendOtp("", task.getResult().getEmail());
        } else {
            fragment.hideProgressDialog();
        }
    }
}
