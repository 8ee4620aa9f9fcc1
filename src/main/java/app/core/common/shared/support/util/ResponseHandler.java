package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.dpod.PriceConfigModel;

/**
 * The four fields hold different types depending on which callback is used. Each method casts them
 * to its own meaning.
 */
public final class ResponseHandler implements ResponseListener {
    public final Object owner;
    public final Object firstResponseFlag;
    public final Object taskSource;
    public final Object queue;

    public ResponseHandler(Object owner, Object firstResponseFlag, Object taskSource, Object queue) {
        this.owner = owner;
        this.firstResponseFlag = firstResponseFlag;
        this.taskSource = taskSource;
        this.queue = queue;
    }

    /** The menu search's handler, which its dependencies only keep. */
    public ResponseHandler() {
        this(null, null, null, null);
    }

    @Override
    public void success(Result result) {
        ((MenuPriceViewModel) this.owner).getClass();
        if (result != null && result.isSuccessful() && result.getData() != null) {
            PriceConfigModel priceConfigModel = (PriceConfigModel) this.taskSource;
            ((MenuPriceViewModel) this.owner).loadSearchItems((ValueLiveData) this.firstResponseFlag, priceConfigModel, (String) this.queue);
            MenuPriceViewModel viewModel = (MenuPriceViewModel) this.owner;
            viewModel.getDependencies().savePriceConfig((PriceConfigModel) result.getData());
            return;
        }
        // A null result, or one with no failure response, is dropped without any event.
        if (result != null && result.getFailureResponse() != null) {
            ((MenuPriceViewModel) this.owner).getFailureLiveData().setValue(new Event(result.getFailureResponse()));
        }
    }

}
