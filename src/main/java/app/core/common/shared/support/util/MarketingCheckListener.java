package app.core.common.shared.support.util;

import android.widget.CompoundButton;

import com.sydevan.me.data.preference.PrefManager;

/** Keeps the marketing-consent box's state as the user's consent. */
public final class MarketingCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PrefManager.getInstance().setMarketingConsent(isChecked);
    }
}
