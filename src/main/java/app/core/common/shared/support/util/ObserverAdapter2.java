package app.core.common.shared.support.util;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.solmeno.domain.model.response.Login;
import com.solmeno.domain.model.response.SSOInfoResponse;
import com.solmeno.presentation.QuickLoginBottomSheet;
import com.sydevan.me.amrLogin.AmrOnBoardingFragment;

import java.util.ArrayList;

/** kind 0: the seamless-login accounts on the login screen; any found open the quick-login sheet. */
public final class ObserverAdapter2 implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ObserverAdapter2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        AmrOnBoardingFragment fragment = (AmrOnBoardingFragment) target;
        SSOInfoResponse response = (SSOInfoResponse) value;
        if (response == null || response.getLogins().isEmpty()) return;
        DialogFragment sheet = QuickLoginBottomSheet.getInstance((ArrayList<Login>) response.getLogins(), true);
        sheet.show(fragment.getChildFragmentManager(), sheet.getClass().getName());
    }
}
