package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.HomeActivity;

/** Click listener of the home screen; kind 2 is the native display message's close button. */
public final class ActivityClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public ActivityClickListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.hideNativeDisplayMessage();
    }
}
