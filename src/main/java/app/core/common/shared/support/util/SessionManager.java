package app.core.common.shared.support.util;

import com.torlevex.api.model.cartModel.FreeItems;

import androidx.lifecycle.MutableLiveData;
import com.sydevan.me.data.preference.PrefManager;

/** The app session: the splash starts a valid one; an expired token ends it (see ThemedActivity). */
public final class SessionManager {
    public final PrefManager prefManager;

    public SessionManager(PrefManager prefManager) {
        this.prefManager = prefManager;
    }

    public void initialize() {
        prefManager.setSessionValid(true);
        stateEvent.postValue(true);
    }

    /** The free items the customer picked for the cart's coupon; the cart is validated with them. */
    public FreeItems selectedFreeItems;

    /** Whether the session is valid, each time that changes. */
    public final MutableLiveData<Boolean> stateEvent = new MutableLiveData<>();
}
