package app.core.common.shared.support.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.kfc.egypt.R;
import com.sydevan.me.amrLogin.AmrOnBoardingActivity;
import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A retrieved SMS on the login activity: its 4-digit code fills the OTP screen, if shown. */
public final class SmsRetrievedObserver implements Observer<String> {
    public final AmrOnBoardingActivity activity;
    public final int kind;

    public SmsRetrievedObserver(AmrOnBoardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(String message) {
        if (message == null) return;
        Matcher matcher = Pattern.compile("\\d{4}").matcher(message);
        if (!matcher.find()) return;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof OTPVerificationAmrFragment) {
            ((OTPVerificationAmrFragment) fragment).autoFillOtp(matcher.group());
        }
    }
}
