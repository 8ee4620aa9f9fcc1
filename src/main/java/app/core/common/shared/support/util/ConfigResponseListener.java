/*
 * Routes a finished config request to the view model it was given, with responseType choosing the
 * path: 0 treats target as a MenuViewModel and any other value as a StoreViewModel, so a
 * mismatched pair fails with ClassCastException. The menu path publishes the menu config through
 * liveData and clears the menu caches; the store path saves the price config and hands it on to
 * the view model, or reports the failure.
 */
package app.core.common.shared.support.util;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.dpod.MenuConfigModel;
import com.torlevex.api.model.dpod.PriceConfigModel;

public final class ConfigResponseListener implements ResponseListener {
    public final EventLiveData liveData;
    public final int responseType;
    public final CartInstructionsViewModel target;

    public ConfigResponseListener(CartInstructionsViewModel target, EventLiveData liveData, int responseType) {
        this.responseType = responseType;
        this.target = target;
        this.liveData = liveData;
    }

    @Override
    public final void success(Result result) {
        switch (responseType) {
            case 0: {
                MenuViewModel viewModel = (MenuViewModel) target;
                // On success the event is published before categoryCache is cleared and
                // productCache invalidated; a null result, a failed result or missing data
                // publishes an Event holding null, so observers still get a reply.
                if (result != null && result.isSuccessful() && result.getData() != null) {
                    liveData.setValue(new Event<>((MenuConfigModel) result.getData()));
                    MenuRepository repository = viewModel.menuRepository;
                    repository.dataStore.categoryCache.clear();
                    repository.dataStore.productCache.invalidate();
                } else {
                    liveData.setValue(new Event<>(null));
                }
                return;
            }
            default: {
                StoreViewModel viewModel = (StoreViewModel) target;
                if (result != null && result.isSuccessful() && result.getData() != null) {
                    PriceConfigModel data = (PriceConfigModel) result.getData();
                    // The price config is saved before onPriceConfigLoaded receives it together
                    // with liveData.
                    viewModel.priceRepository.savePriceConfig(data);
                    viewModel.onPriceConfigLoaded((PriceConfigModel) result.getData(), liveData);
                } else if (result != null && result.getFailureResponse() != null) {
                    viewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
                }
                return;
            }
        }
    }
}
