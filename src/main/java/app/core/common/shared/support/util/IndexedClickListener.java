package app.core.common.shared.support.util;

import android.os.Bundle;
import android.view.View;

import com.sydevan.me.nativedisplay.CTNativeDisplayMessage;
import com.sydevan.me.ui.home.HomeActivity;

/**
 * Click listener of the home screen; index 3 is a tap on the native display message: the tap is
 * logged with the message's title, as its showing is, and the message is hidden.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final HomeActivity activity;
    public final CTNativeDisplayMessage message;

    public IndexedClickListener(int index, HomeActivity activity, CTNativeDisplayMessage message) {
        this.index = index;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("EventAction", "ToastMessageClick");
        bundle.putString("EventCategory", "Home");
        bundle.putString("EventLabel", message.getTitle());
        AnalyticsEvents.sendEvent(bundle, "ToastMessage", "Home");
        activity.hideNativeDisplayMessage();
    }
}
