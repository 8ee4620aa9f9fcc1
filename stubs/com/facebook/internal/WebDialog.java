// Stands in for the Facebook SDK's web dialog (the SDK is not served): a dialog that a click
// handler cancels.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class WebDialog extends Dialog {
    public WebDialog(Context context) {
        super(context);
    }
}
