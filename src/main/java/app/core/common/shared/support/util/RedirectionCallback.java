package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.util.DialogUtils2.ConfirmationListener;

/**
 * The rewards profile belongs to another phone number: continuing signs the user out, so they can
 * sign in with that number. Cancelling leaves them signed in.
 */
public final class RedirectionCallback implements ConfirmationListener {
    public final HomeActivity activity;

    public RedirectionCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveBtnClick() {
        activity.logoutUser();
    }

    @Override
    public void onNegativeBtnClick() {
    }
}
