package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.model.geocoder.GeoCoderAddress;
import com.torlevex.api.model.geocoder.Result;

import java.util.List;

/**
 * Takes the geocoder's results (off the main thread) and posts the first one as the looked-up
 * address: its formatted address and the short name of its country component.
 */
public final class GeoCoderResultHandler implements io.reactivex.functions.Consumer<List<Result>> {
    public final GeoCoderCallback callback;
    public final List<Result> results;
    public final ApiResponse<GeoCoderAddress> response;
    public final MutableLiveData listener;

    public GeoCoderResultHandler(GeoCoderCallback callback, List results, ApiResponse<GeoCoderAddress> response, MutableLiveData listener) {
        this.callback = callback;
        this.results = results;
        this.response = response;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(List<Result> mapped) {
        results.clear();
        results.addAll(mapped);
        if (results.isEmpty() || results.get(0).getFormattedAddress() == null) {
            return;
        }
        String address = results.get(0).getFormattedAddress();
        String country = "";
        for (Result.AddressComponent component : results.get(0).getAddressComponents()) {
            if (component.getTypes().contains("country")) country = component.getShortName();
        }
        listener.postValue(new AddressLookupResult(address, country));
    }
}
