/*
 * Handles the price config request made during menu search. On a successful result with data, it
 * calls loadSearchItems on the owner view model with the price config, results live data and
 * category captured at construction. It then saves the returned price config through the view
 * model's dependencies. On failure, it posts the failure response, wrapped in an Event, to the
 * view model's failure live data.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.dpod.PriceConfigModel;

/**
 * The fields are typed Object; success casts them to the search's view model, its results live
 * data, the price config and the category.
 */
public final class ResponseHandler implements ResponseListener {
    public final Object owner;
    public final Object resultsLiveData;
    public final Object priceConfig;
    public final Object category;

    public ResponseHandler(Object owner, Object resultsLiveData, Object priceConfig, Object category) {
        this.owner = owner;
        this.resultsLiveData = resultsLiveData;
        this.priceConfig = priceConfig;
        this.category = category;
    }

    /** The menu search's handler, which its dependencies only keep. */
    public ResponseHandler() {
        this(null, null, null, null);
    }

    @Override
    public void success(Result result) {
        ((MenuPriceViewModel) this.owner).getClass();
        if (result != null && result.isSuccessful() && result.getData() != null) {
            PriceConfigModel priceConfigModel = (PriceConfigModel) this.priceConfig;
            ((MenuPriceViewModel) this.owner).loadSearchItems((ValueLiveData) this.resultsLiveData, priceConfigModel, (String) this.category);
            MenuPriceViewModel viewModel = (MenuPriceViewModel) this.owner;
            viewModel.getDependencies().savePriceConfig((PriceConfigModel) result.getData());
            return;
        }
        // A null result, or a failed one without a failure response, is ignored.
        if (result != null && result.getFailureResponse() != null) {
            ((MenuPriceViewModel) this.owner).getFailureLiveData().setValue(new Event(result.getFailureResponse()));
        }
    }

}
