package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.StoreDetails;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.repo.ResultCallback;

/** Hands the kiosk sign-in's store, or its failure, to the screen. */
public final class KioskLoginCallback extends ResultCallback<StoreDetails> {
    public KioskLoginCallback(MutableLiveData<Result<StoreDetails>> liveData) {
        super(liveData::setValue);
    }
}
