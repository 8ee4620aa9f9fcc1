package app.core.common.shared.support.util;

import com.sydevan.me.data.preference.PrefManager;

/** Who is signing in through the login SDK, for its events. */
public final class AmrLoginInfo {
    public static String getUserId() {
        return PrefManager.getInstance().getUserId();
    }
}
