/*
 * On click, reports a "DISABLE" choice to an optional callback, stores the lightning-pay-disabled
 * preference, logs the popup click with the text view's current text and the event label, then
 * dismisses the dialog.
 */
package app.core.common.shared.support.util;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils2;

public final class DismissPopupClickListener implements View.OnClickListener {
    public final DialogUtils2.LightningPayListener callback;
    public final AppCompatTextView textView;
    public final String eventLabel;
    public final Dialog dialog;

    public DismissPopupClickListener(DialogUtils2.LightningPayListener callback, AppCompatTextView textView, String eventLabel, Dialog dialog) {
        this.callback = callback;
        this.textView = textView;
        this.eventLabel = eventLabel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils2.LightningPayListener callback = this.callback;
        // The callback may be null; then only the preference, analytics and dismissal happen.
        if (callback != null) {
            callback.onActionSelected("DISABLE");
        }

        PrefManager.getInstance().setLightningPayDisabled(true);
        AnalyticsEvents.trackLightningPayMethod("Popup click", this.textView.getText().toString(), this.eventLabel);
        // Dismissal comes last, after the text view's text has been read for analytics.
        this.dialog.dismiss();
    }
}
