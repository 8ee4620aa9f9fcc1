package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.dpod.PriceConfigModel;

/** The fetched price config is kept and handed to the screen; a failure goes to the view-model's failures. */
public final class PriceConfigCallback implements ResponseListener<PriceConfigModel> {
    public final CartInstructionsViewModel viewModel;
    public final MutableLiveData<Event<PriceConfigModel>> liveData;

    public PriceConfigCallback(CartInstructionsViewModel viewModel, MutableLiveData<Event<PriceConfigModel>> liveData) {
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public void success(Result<PriceConfigModel> result) {
        if (result.isSuccessful() && result.getData() != null) {
            viewModel.getRepository().savePriceConfig(result.getData());
            liveData.setValue(new Event<>(result.getData()));
        } else if (result.getFailureResponse() != null) {
            viewModel.getFailureLiveData().setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
