package app.core.common.shared.support.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.kfc.egypt.R;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragmentKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Takes the code out of a retrieved SMS and fills the OTP screen in front (kind 3: the onboarding activity). */
public final class SmsMessageObserver implements Observer<String> {
    public final Object host;
    public final int kind;

    public SmsMessageObserver(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onChanged(String message) {
        if (message == null) return;
        Matcher matcher = Pattern.compile("\\d{" + OTPVerificationFragmentKt.OTP_LENGTH + "}").matcher(message);
        if (!matcher.find()) return;
        Fragment fragment = ((OnBoardingActivity) host).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof OTPVerificationFragment) {
            ((OTPVerificationFragment) fragment).fillOtpFields(matcher.group());
        }
    }
}
