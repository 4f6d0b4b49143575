// Stand-in for the Places SDK (com.google.android.libraries.places): the served 6.x lacks
// Place.Field.LAT_LNG, and the real SDK only answers through Google's service. This client asks the
// device's own geocoder (android.location.Geocoder) instead: each address found becomes a
// prediction whose place id carries its coordinates ("geo:lat,lng"), which fetchPlace reads back.
// Where the device has no geocoder, the tasks fail with ApiException API_NOT_CONNECTED.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Places {
    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return new GeocoderPlacesClient(context.getApplicationContext());
    }

    private static final class GeocoderPlacesClient implements PlacesClient {
        private static final int MAX_RESULTS = 5;
        private static final String ID_PREFIX = "geo:";

        private final Context context;
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        GeocoderPlacesClient(Context context) {
            this.context = context;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                FindAutocompletePredictionsRequest request) {
            return Tasks.call(executor, () -> {
                // Cancellation is checked once, before geocoding; a token cancelled while the
                // lookup runs does not stop it, unlike the real client.
                if (request.getCancellationToken() != null
                        && request.getCancellationToken().isCancellationRequested()) {
                    throw new ApiException(new Status(CommonStatusCodes.CANCELED, "Request cancelled"));
                }
                List<AutocompletePrediction> predictions = new ArrayList<>();
                String query = request.getQuery();
                if (query == null || query.trim().isEmpty()) {
                    return FindAutocompletePredictionsResponse.newInstance(predictions);
                }
                for (Address address : geocode(query, request)) {
                    if (!address.hasLatitude() || !address.hasLongitude()) continue;
                    if (request.getCountry() != null
                            && !request.getCountry().equalsIgnoreCase(address.getCountryCode())) continue;
                    predictions.add(toPrediction(address));
                }
                return FindAutocompletePredictionsResponse.newInstance(predictions);
            });
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return Tasks.call(executor, () -> {
                LatLng latLng = parseId(request.getPlaceId());
                Place.Builder place = Place.builder();
                // Only the coordinates are set; other requested fields, such as name or address,
                // which the real service fills, are not.
                if (request.getPlaceFields() != null && request.getPlaceFields().contains(Place.Field.LAT_LNG)) {
                    place.setLatLng(latLng);
                }
                return FetchPlaceResponse.newInstance(place.build());
            });
        }

        @SuppressWarnings("deprecation") // the listener form needs API 33
        private List<Address> geocode(String query, FindAutocompletePredictionsRequest request)
                throws Exception {
            if (!Geocoder.isPresent()) {
                throw new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                        "No geocoder on this device"));
            }
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> found;
            // Only a rectangular bias narrows the search; a bias of any other shape is not read.
            if (request.getLocationBias() instanceof RectangularBounds) {
                RectangularBounds b = (RectangularBounds) request.getLocationBias();
                found = geocoder.getFromLocationName(query, MAX_RESULTS,
                        b.getSouthwest().latitude, b.getSouthwest().longitude,
                        b.getNortheast().latitude, b.getNortheast().longitude);
                // A bias prefers, it doesn't restrict: look everywhere when the box has nothing.
                if (found == null || found.isEmpty()) found = geocoder.getFromLocationName(query, MAX_RESULTS);
            } else {
                found = geocoder.getFromLocationName(query, MAX_RESULTS);
            }
            return found == null ? new ArrayList<>() : found;
        }

        private static AutocompletePrediction toPrediction(Address address) {
            List<String> lines = new ArrayList<>();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) lines.add(address.getAddressLine(i));
            String full = String.join(", ", lines);
            String primary = address.getFeatureName() != null ? address.getFeatureName()
                    : lines.isEmpty() ? "" : lines.get(0);
            List<String> rest = new ArrayList<>();
            for (String part : new String[]{address.getLocality(), address.getAdminArea(), address.getCountryName()}) {
                if (part != null && !part.equals(primary)) rest.add(part);
            }
            // An address at 48.8584, 2.2945 gets the id "geo:48.8584000,2.2945000", where real
            // place ids are opaque strings.
            String id = String.format(Locale.ROOT, "%s%.7f,%.7f", ID_PREFIX, address.getLatitude(), address.getLongitude());
            return AutocompletePrediction.builder(id)
                    .setFullText(full.isEmpty() ? primary : full)
                    .setPrimaryText(primary)
                    .setSecondaryText(String.join(", ", rest))
                    .build();
        }

        private static LatLng parseId(String placeId) throws ApiException {
            if (placeId != null && placeId.startsWith(ID_PREFIX)) {
                String[] parts = placeId.substring(ID_PREFIX.length()).split(",");
                if (parts.length == 2) {
                    try {
                        return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
                    } catch (NumberFormatException ignored) {
                        // not a coordinate pair: reported below
                    }
                }
            }
            // Ids not made by toPrediction, such as real place ids, fail here with
            // DEVELOPER_ERROR.
            throw new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "Unknown place id: " + placeId));
        }
    }
}
