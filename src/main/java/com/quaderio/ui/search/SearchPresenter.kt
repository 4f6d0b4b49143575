/*
 * Drives an address search screen: it picks a search backend from remote config, queries either
 * Google Places autocomplete or a Here Maps autosuggest endpoint, and turns each hit into a Place
 * for the view. initPresenter must run first, since it supplies the PlacesClient and may replace
 * the default SAMPLE_GOOGLE type. search validates the query and dispatches on searchType, and the
 * chosen backend runs inside launch and reaches the view through runOnMainDispatcher. On
 * selection, setItemSelect fills in coordinates by a place-details fetch, a Parse cloud geocode,
 * or not at all, before view.selectPlace.
 */
package com.quaderio.ui.search

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.Place
import com.quaderio.services.RetrofitClient
import com.quaderio.utils.boundsAroundLocation
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseCloud
import kotlinx.coroutines.launch
import base.BasePresenter

/**
 * sessionToken is shared by Google autocomplete requests and the later place-details fetch, and
 * can be replaced through setSessionToken2.
 */
class SearchPresenter(private val view: SimpleSearchView, private var sessionToken: AutocompleteSessionToken?, private val locationManager: LocationRepository) : BasePresenter() {
    /**
     * Stored only after a query passes validation; a new query equal to it, ignoring case, is
     * rejected.
     */
    private var lastQuery: String? = null
    /**
     * Counts searches of non-autocomplete types only; nothing here resets it, so the cap in search
     * lasts for the presenter's lifetime.
     */
    private var searchAttempts: Int = 0
    /**
     * Stays SAMPLE_GOOGLE until the config load in initPresenter finishes, so earlier searches go
     * to Google.
     */
    private var searchType: String = SAMPLE_GOOGLE_TYPE
    /**
     * Passed to RetrofitClient.createHereMapsApi, with an empty string used while it is null.
     */
    private var searchToken:String? = null


    companion object {
        private const val TAG = "SearchPresenter"
        const val AUTOCOMPLETE_GOOGLE_TYPE = "AUTOCOMPLETE_GOOGLE"
        const val SAMPLE_GOOGLE_TYPE = "SAMPLE_GOOGLE"
        const val AUTOCOMPLETE_HERE_MAPS_TYPE = "AUTOCOMPLETE_HERE_MAPS"
        const val SAMPLE_HERE_MAPS_TYPE = "SAMPLE_HERE_MAPS"

    }
    /**
     * Set only by initPresenter; the Google search and fetch paths throw if they read it before
     * that call.
     */
    private lateinit var placesClient: PlacesClient

    fun initPresenter(places: PlacesClient) {
        Log.d(TAG, "initPresenter:")
        this.placesClient = places
        launch {
            try {
                val config = AppConfigManager.loadConfig()
                if (config.searchApi != null && config.searchType != null) {
                    // Type and api are joined with an underscore to match the companion constants,
                    // e.g. "AUTOCOMPLETE" and "GOOGLE" give AUTOCOMPLETE_GOOGLE; if either is null
                    // the default type and a null token remain.
                    searchType = "${config.searchType}_${config.searchApi}"
                    searchToken = config.searchToken
                }
                runOnMainDispatcher {
                    view.setupSearchType(searchType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "initPresenter error:${e.message}")
            }
        }
    }


    fun search(query: String) {
        Log.d(TAG, "search query:$query")
        // Queries under four characters, the empty one included, are rejected before they count as
        // an attempt or become lastQuery.
        if (query.isEmpty() || query.length < 4) {
            view.showErrorRes(R.string.simple_search_activity_error_min_chars)
            return
        }
        if (query.equals(lastQuery, true)) {
            view.showErrorRes(R.string.simple_search_activity_error_in_query_session)
            return
        }
        // Non-autocomplete search types are limited to 10 requests
        if  (searchType != AUTOCOMPLETE_GOOGLE_TYPE && searchType != AUTOCOMPLETE_HERE_MAPS_TYPE) {
            // From the eleventh counted search on, an empty list is shown instead of an error.
            if (searchAttempts >= 10) {
                view.showResults(ArrayList())
                return
            }
            searchAttempts++
        }

        this.lastQuery = query

        // A searchType matching no branch sends no request, though the attempt and lastQuery are
        // already recorded.
        when (searchType) {
            SAMPLE_GOOGLE_TYPE -> {
                this.searchAddressGoogle(query)
            }
            AUTOCOMPLETE_GOOGLE_TYPE -> {
                this.searchAddressGoogle(query)
            }
            AUTOCOMPLETE_HERE_MAPS_TYPE, SAMPLE_HERE_MAPS_TYPE -> {
                this.searchAddressByHereMaps(query)
            }

        }


    }

    private fun searchAddressByHereMaps(query: String) {
        Log.d(TAG, "searchAddressByHereMaps")
        launch {
            try {


                val position = locationManager.getCachedLocation()

                val searchService = RetrofitClient.createHereMapsApi(searchToken ?: "")
                val latitude = position?.latitude
                val longitude = position?.longitude
                val at = "$latitude,$longitude"
                val response = searchService.autosuggest(query, at).execute()
                val places = ArrayList<Place>()

                if (response.isSuccessful && response.body() != null) {
                    val suggestions = response.body()
                    suggestions?.items?.forEach {
                        // Falls back from the address label to the title, then to an empty string.
                        var description = it.address?.label
                        if (description == null) {
                            description = it.title ?: ""
                        }
                        // placeId is empty, so selecting this hit never calls fetchPlaceLocation,
                        // and with a position present it also skips geocoding.
                        val place = Place("", description, it.title ?: "", it.title ?: "")

                        if (it.position != null) {
                            place.location = LatLng(
                                it.position?.lat ?: 0.0,
                                it.position?.lng ?: 0.0
                            )
                        }


                        places.add(place)
                    }
                }
                // A non-successful response or null body still lands here and shows an empty list;
                // only exceptions lead to the empty state.
                runOnMainDispatcher {
                    this@SearchPresenter.view.showResults(places)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                runOnMainDispatcher {
                    view.showEmptyState()
                }
            }
        }

    }

    private fun searchAddressGoogle(query: String) {
        Log.d(TAG, "searchAddressGoogle: query:$query")
        launch {
            val request = FindAutocompletePredictionsRequest.builder()
                .setCountry("br")
                .setQuery(query)

            // Only the autocomplete type attaches the session token and a cancellation token;
            // sample searches go without them.
            if (searchType == AUTOCOMPLETE_GOOGLE_TYPE) {
                request.setSessionToken(sessionToken)
                request.setCancellationToken(CancellationTokenSource().token)
            }

            val position = locationManager.getCachedLocation()

            if (position != null) {
                // Without a cached location no bias is set; otherwise 30_000 is passed to
                // boundsAroundLocation around that position.
                request.setLocationBias(LatLng(position.latitude, position.longitude).boundsAroundLocation(30_000))
            }
            val task = placesClient.findAutocompletePredictions(request.build())
            try {
                // Blocks until the task completes; errors are only logged because
                // task.isSuccessful below decides between results and the empty state.
                Tasks.await(task)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "searchAddressAutoComplete: error: ${e.message}")
            }
            if (task.isSuccessful) {
                val places = ArrayList<Place>()
                for (prediction in task.result.autocompletePredictions) {
                    // Google hits carry no location; it is fetched by placeId when the user
                    // selects one.
                    val place = Place(
                        prediction.placeId,
                        prediction.getFullText(null).toString(),
                        prediction.getPrimaryText(null).toString(),
                        prediction.getSecondaryText(null).toString()
                    )
                    places.add(place)
                }
                runOnMainDispatcher {
                    this@SearchPresenter.view.showResults(places)
                }
            } else {
                runOnMainDispatcher {
                    this@SearchPresenter.view.showEmptyState()
                }
            }
        }


    }

    fun setItemSelect(place: Place) {
        Log.d(TAG, "setItemSelect:")

        launch {
            // Google hits take the fetch path through their placeId; a hit with neither placeId
            // nor location goes to the Parse geocode.
            if (!place.placeId.isNullOrBlank()) {
                try {
                    fetchPlaceLocation(place)
                } catch (e: Exception) {
                    // On failure the error is shown and selectPlace is skipped.
                    runOnMainDispatcher { view.showErrorRes(R.string.error_msg) }
                    e.printStackTrace()
                    return@launch
                }
            } else if (place.location == null) {
                try {
                    geocodePlace(place)
                } catch (e: Exception) {
                    runOnMainDispatcher { view.showErrorRes(R.string.error_msg) }
                    e.printStackTrace()
                    return@launch
                }

            }

            // Also reached when the place already had a location, or when fetchPlaceLocation set
            // it to null because no coordinates came back.
            runOnMainDispatcher { view.selectPlace(place) }
        }
    }

    fun setSessionToken2(sessionToken: AutocompleteSessionToken?) {
        Log.d(TAG, "setSessionToken:")
        this.sessionToken = sessionToken
    }

    private fun fetchPlaceLocation(place: Place) {
        Log.d(TAG, "getAutoCompletePlaceDetails")
        val fields = listOf(com.google.android.libraries.places.api.model.Place.Field.LAT_LNG)
        // Reuses the sessionToken field, even for sample searches whose autocomplete request had
        // no token.
        val request = FetchPlaceRequest.builder(place.placeId, fields).setSessionToken(sessionToken).build()
        val task = placesClient.fetchPlace(request)
        try {
            Tasks.await(task)
        } catch (e: Exception) {
            Log.d(TAG, "setItemSelect: error: ${e.message}")
            e.printStackTrace()
        }
        if (task.isSuccessful) {
            val tPlace = task.result.place
            val latLng = tPlace.latLng
            val location = latLng?.let { LatLng(it.latitude, it.longitude) }
            place.location = location
        } else {
            // Caught in setItemSelect, which shows the error message.
            throw Exception("Request Fail!")
        }

    }

    private fun geocodePlace(place:Place):Place {
        Log.d(TAG, "getPlaceDetails")

        // The cloud function receives the description under "descricao", and its result is read as
        // latitude then longitude.
        val result = ParseCloud.callFunction<ArrayList<Number>>(
            "geocodeSimpleSearch",
            mapOf("descricao" to place.description)
        )

        // A result with fewer than two numbers throws here, which setItemSelect turns into the
        // error message.
        place.location = LatLng(result[0].toDouble(), result[1].toDouble())


        return place
    }


}
