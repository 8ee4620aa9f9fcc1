package app.core.common.shared.support.util;

import android.view.View;

/** Takes a row's taps so that they do nothing. */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
