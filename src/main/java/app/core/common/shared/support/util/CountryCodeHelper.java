package app.core.common.shared.support.util;

import com.google.android.gms.tasks.OnSuccessListener;
import com.sydevan.me.data.preference.PrefManager;

/** The dialling code of the selected country; as a listener, the SMS retriever's start succeeded. */
public final class CountryCodeHelper implements OnSuccessListener<Void> {
    public static String getDefaultCountryCode() {
        return PrefManager.getInstance().getSelectedCountryCode();
    }

    public static String defaultCountryCode() {
        return getDefaultCountryCode();
    }

    public static String getCountryCode() {
        return getDefaultCountryCode();
    }

    @Override
    public void onSuccess(Void unused) {
    }
}
