package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Google Places SDK's client (not served): searches an in-memory directory of
 * places, read from places.json beside it. A query matches a place of the requested country whose name or address contains it;
 * fetching an unknown id fails.
 */
public final class PlacesClient {
    public final List<Place> places = new ArrayList<>();

    public PlacesClient() {
        for (JsonElement e : JsonParser.parseReader(new InputStreamReader(PlacesClient.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            places.add(new Place(p.get("id").getAsString(), p.get("name").getAsString(), p.get("address").getAsString(),
                    new LatLng(p.get("lat").getAsDouble(), p.get("lng").getAsDouble()), p.get("country").getAsString()));
        }
    }

    public synchronized Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> found = new ArrayList<>();
        String query = request.query == null ? "" : request.query.trim().toLowerCase(Locale.ROOT);
        for (Place place : places) {
            if (request.country != null && place.getCountryCode() != null && !request.country.equalsIgnoreCase(place.getCountryCode())) {
                continue;
            }
            String name = place.getName() == null ? "" : place.getName();
            String address = place.getAddress() == null ? "" : place.getAddress();
            if (!query.isEmpty() && (name.toLowerCase(Locale.ROOT).contains(query) || address.toLowerCase(Locale.ROOT).contains(query))) {
                found.add(new AutocompletePrediction(place.getId(), name, address));
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(found));
    }

    public synchronized Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place place : places) {
            if (place.getId() != null && place.getId().equals(request.placeId)) {
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        return Tasks.forException(new IllegalArgumentException("Unknown place " + request.placeId));
    }
}
