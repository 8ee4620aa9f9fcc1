/*
 * Wraps a Places SDK client for address search: findPredictions sends an autocomplete query and
 * fetchPlace loads details for a chosen prediction's ID. Both calls are asynchronous, and their
 * results go to the single PlaceSearchListener through small static listener classes that hold a
 * reference back to this searcher. Prediction failures are reported as null, while fetch failures
 * produce no callback. The constructor initializes the Places SDK before creating the client, so
 * it must run before either request.
 */
package app.core.common.shared.support.util;

import androidx.annotation.NonNull;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Arrays;
import java.util.List;

/*
 * Handles looking up places and locations.
 */
public final class PlaceSearcher {
    public final PlacesClient placesClient;
    public final PlaceSearchListener listener;
    /**
     * Shared by every autocomplete request from this instance; created lazily on the first query.
     */
    public AutocompleteSessionToken sessionToken;

    public interface PlaceSearchListener {
        /**
         * Receives null when the prediction request fails, so implementations must handle null.
         */
        void onPredictions(List<AutocompletePrediction> predictions);
        /**
         * Called only on a successful fetch; a failed fetch never reaches here.
         */
        void onPlace(Place place);
    }

    private final static class PredictionSuccessListener implements OnSuccessListener<FindAutocompletePredictionsResponse> {
        private final PlaceSearcher searcher;

        PredictionSuccessListener(PlaceSearcher searcher) {

            this.searcher = searcher;
        }

        @Override
        public void onSuccess(FindAutocompletePredictionsResponse response) {

            searcher.listener.onPredictions(response.getAutocompletePredictions());
        }
    }

    private final static class FetchSuccessListener implements OnSuccessListener<FetchPlaceResponse> {
        private final PlaceSearcher searcher;

        FetchSuccessListener(PlaceSearcher searcher) {

            this.searcher = searcher;
        }

        @Override
        public void onSuccess(FetchPlaceResponse response) {

            searcher.listener.onPlace(response.getPlace());
        }
    }

    private final static class PredictionFailureListener implements OnFailureListener {
        private final PlaceSearcher searcher;

        PredictionFailureListener(PlaceSearcher searcher) {

            this.searcher = searcher;
        }

        @Override
        public void onFailure(Exception e) {

            // Failure is turned into a null list rather than passing the exception on.
            searcher.listener.onPredictions(null);
        }
    }

    private final static class FetchFailureListener implements OnFailureListener {
        @Override
        public void onFailure(@NonNull Exception e) {

        }
    }

    public PlaceSearcher(PlaceSearchListener listener) {

        // Places.initialize must run before createClient, using the key stored in preferences.
        Places.initialize(App.appContext, PrefManager.getInstance().getPlacesApiKey());
        placesClient = Places.createClient(App.appContext);
        this.listener = listener;
    }

    public final void findPredictions(String query) {

        // This class only sets the token when it is null, so later queries reuse the first token
        // unless a caller resets the public field.
        sessionToken = sessionToken == null ? AutocompleteSessionToken.newInstance() : sessionToken;
        FindAutocompletePredictionsRequest request =
                FindAutocompletePredictionsRequest.builder()
                        .setCountry(PrefManager.getShortCountryName())
                        .setSessionToken(sessionToken)
                        .setQuery(query)
                        .build();
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(new PredictionSuccessListener(this))
                .addOnFailureListener(new PredictionFailureListener(this));
    }

    public final void fetchPlace(String placeId) {

        // Only these four fields are requested, so other Place getters return no data.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId, placeFields);
        // Results arrive later on the task's callbacks, not before this method returns.
        placesClient.fetchPlace(request)
                .addOnSuccessListener(new FetchSuccessListener(this))
                .addOnFailureListener(new FetchFailureListener());
    }
}
