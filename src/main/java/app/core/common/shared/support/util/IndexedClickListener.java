package app.core.common.shared.support.util;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sydevan.me.nativedisplay.CTNativeDisplayMessage;
import com.sydevan.me.ui.home.HomeActivity;

/**
 * Click listener of the home screen; index 3 is a tap on the native display message: the message
 * is hidden and its deep link, when it has one, is opened.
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
        activity.hideNativeDisplayMessage();
        if (!StringUtils2.isNullOrEmpty(message.getDeepLink())) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(message.getDeepLink())));
        }
    }
}
