/*
 * Lets the user look up an address and hands the chosen Place back to the screen that opened it.
 * onCreate builds the SearchPresenter with a places client and shows a list holding only the
 * map-search row. Typing (through SearchTextWatcher and the Debouncer) or the search button runs
 * performSearch, which shows the loading state and asks the presenter to search. The view
 * callbacks showResults, showEmptyState and showErrorRes then restore the screen. Picking a row
 * either opens SearchOnMap or passes the place to the presenter. The autocomplete session token
 * survives recreation through the saved-instance bundle.
 */
package com.quaderio.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.quaderio.R
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.Place
import com.quaderio.databinding.SearchAddressBinding
import com.quaderio.ui.adapters.PlaceAdapter
import com.quaderio.ui.searchonmap.SearchOnMap
import com.quaderio.utils.fadeIn
import com.quaderio.utils.fadeOut
import com.quaderio.utils.hideKeyboard
import com.quaderio.utils.runIfActive
import com.quaderio.utils.runOnMainDispatcher
import com.quaderio.utils.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SimpleSearchActivity : SimpleSearchBaseActivity(), SimpleSearchView,
    PlaceAdapter.PlaceClickListener {
    companion object {
        const val REQUEST_CODE_LOCATION: Int = 10
        const val REQUEST_CODE_PLACES: Int = 11
        /**
         * selectPlace finishes with this result code instead of Activity.RESULT_OK, so a caller
         * has to compare against this value to receive the place.
         */
        const val RESULT_PLACE_SELECTED: Int = 101
        private const val TAG = "SimpleSearchActivity"
        private const val REQUEST_CODE_MAP_SEARCH = 145
        /**
         * Marker placeId for the synthetic map-search row, which is appended to every list shown;
         * onPlaceSelected compares against it to open SearchOnMap instead of selecting a place.
         */
        private const val MANUAL_SEARCH_PLACE_ID = "MANUAL_SEARCH_ID"
    }

    private lateinit var binding: SearchAddressBinding

    /**
     * Set only by setupSearchType for AUTOCOMPLETE_GOOGLE and by onRestoreInstanceState; changes
     * made after onCreate reach the presenter through setSessionToken2.
     */
    private var sessionToken: AutocompleteSessionToken? = null

    private lateinit var presenter: SearchPresenter

    @Inject
    lateinit var locationManager: LocationRepository

    /**
     * Sends typing in the address field to the debounced search; it is attached only for the
     * search types that setupSearchType enables.
     */
    class SearchTextWatcher(
        private val binding: SearchAddressBinding,
        private val activity: SimpleSearchActivity
    ) :
        TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            text?.let {
                // count - before > 0 means characters were added, so deletions never search; the
                // field must also have focus and hold more than 4 characters, e.g. typing the
                // fifth character fires, deleting back down to five does not.
                if (count - before > 0 && binding.searchAddressInput.isFocused && text.isNotEmpty()) {
                    if (text.length > 4) {
                        Log.d(TAG, "searchAddressInput...")
                        activity.debouncedSearch()
                    }
                }
            }
        }

        override fun afterTextChanged(text: Editable?) {

        }
    }

    /**
     * All keystrokes share one pending-run slot, so a burst of typing produces a single
     * performSearch 800 ms after the first keystroke, reading the text as it stands at that
     * moment; the next keystroke after that starts a new window.
     */
    private val debouncedSearch = Debouncer().debounce(::performSearch)

    /**
     * Coroutine scope on the main dispatcher whose SupervisorJob keeps a failed launched block
     * from cancelling the scope for later calls.
     */
    class Debouncer : CoroutineScope {
        private val delayMillis: Long = 800
        private val supervisorJob = SupervisorJob()
        override val coroutineContext: CoroutineContext =
            supervisorJob + Dispatchers.Main

        companion object {
            private const val DEBOUNCE_TAG = "Debounce"
        }

        // Runs the callback after the delay; calls made while a run is pending are ignored.
        fun debounce(callback: () -> Unit): () -> Unit {
            Log.d(DEBOUNCE_TAG, "Debounce:")
            // job is captured by the returned lambda, so each debounce call keeps its own
            // pending-run state.
            var job: Job? = null
            return {
                Log.d(DEBOUNCE_TAG, "Debounce...")
                // No job yet counts as completed, so the first call always schedules a run.
                val completed = job?.isCompleted ?: true
                if (completed) {
                    job = launch {
                        delay(delayMillis)
                        runOnMainDispatcher {
                            Log.d(DEBOUNCE_TAG, "Debounce back!")
                            callback()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows only the map-search row at start, so the user can switch to the map before typing
     * anything.
     */
    private fun setupResultsList() {
        val manualSearch: Place = Place(MANUAL_SEARCH_PLACE_ID, "", getString(R.string.map_search), "")
        val places = ArrayList<Place>()
        places.add(manualSearch)

        val mList: RecyclerView = binding.searchList
        fadeIn(mList)
        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(this)
        mList.layoutManager = mLayoutManager
        mList.adapter = PlaceAdapter(places, this)
    }

    private fun openMapSearch(){
        val intent = Intent(this, SearchOnMap::class.java)
        startActivityForResult(intent, REQUEST_CODE_MAP_SEARCH)
    }

    /**
     * Reads the field at call time, switches to the loading state and hides any earlier
     * empty-results message; the view callbacks below undo this state when the presenter answers.
     */
    private fun performSearch() {
        val search = binding.searchAddressInput.text.toString()
        fadeIn(binding.searchLoading)
        fadeOut(binding.searchText)
        fadeIn(binding.searchList)
        fadeOut(binding.emptyResults)
        presenter.search(search)
    }

    /**
     * Three independent checks: the poweredByGoogle label is shown for the two HERE Maps types, a
     * token is handed to the presenter only for AUTOCOMPLETE_GOOGLE, and the button plus typing
     * watcher come only with AUTOCOMPLETE_GOOGLE and AUTOCOMPLETE_HERE_MAPS. SAMPLE_HERE_MAPS
     * therefore gets the label but no search trigger, and other types change nothing.
     */
    override fun setupSearchType(type: String) {
        if (type == "AUTOCOMPLETE_HERE_MAPS"
            || type == "SAMPLE_HERE_MAPS"
        ) {
            show(binding.poweredByGoogle)
        }

        if (type == "AUTOCOMPLETE_GOOGLE") {
            // Keeps a token that was restored or created earlier, so one session covers the
            // autocomplete requests.
            if (sessionToken == null) {
                sessionToken = AutocompleteSessionToken.newInstance()
            }
            presenter.setSessionToken2(sessionToken)
        }

        if (type == "AUTOCOMPLETE_GOOGLE" || type == "AUTOCOMPLETE_HERE_MAPS") {
            show(binding.searchButton)

            binding.searchAddressInput.addTextChangedListener(
                SearchTextWatcher(
                    binding, this
                )
            )
        }
    }

    /**
     * The given list is changed in place: the map-search row is appended last, so 3 results show
     * as 4 rows. An empty list shows the empty-results view and leaves the previous adapter set.
     */
    override fun showResults(places: ArrayList<Place>) {
        fadeOut(binding.searchLoading)
        fadeIn(binding.searchText)
        if (places.isEmpty()) {
            fadeOut(binding.searchList)
            fadeIn(binding.emptyResults)
        } else {
            val manualSearch: Place = Place(MANUAL_SEARCH_PLACE_ID, "", getString(R.string.map_search), "")
            places.add(manualSearch)
            fadeIn(binding.searchList)
            binding.searchList.layoutManager = LinearLayoutManager(this)
            binding.searchList.adapter = PlaceAdapter(places, this)
        }
    }

    override fun showEmptyState() {
        fadeOut(binding.searchLoading)
        fadeIn(binding.searchText)
        fadeOut(binding.searchList)
        fadeIn(binding.emptyResults)
    }

    /**
     * msg is a string resource id; the views and Toast are touched only inside runIfActive, with
     * it as the Toast context.
     */
    override fun showErrorRes(msg: Int) {
        runIfActive {
            fadeOut(binding.searchLoading)
            fadeIn(binding.searchText)
            Toast.makeText(it, msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns the place under the "place" extra and closes the screen; a place coming back from
     * SearchOnMap takes this path too.
     */
    override fun selectPlace(place: Place) {
        val data = Intent()
        data.putExtra("place", place)
        setResult(RESULT_PLACE_SELECTED, data)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful map search carrying data is handled: the place is read from the
        // "address" extra and, if present, returned like a list choice; any other result leaves
        // this screen open.
        if (requestCode == REQUEST_CODE_MAP_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            val address = data.getParcelableExtra<Place?>("address")
            address?.let {
                Log.d(TAG, "onActivityResult: address:$it")
                selectPlace(it)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // sessionToken is passed as it is at this point; later token changes go through
        // setSessionToken2.
        presenter = SearchPresenter(this, sessionToken, locationManager)
        val placesClient = Places.createClient(this)

        presenter.initPresenter(placesClient)

        binding.searchButton.setOnClickListener {
            performSearch()
        }

        val actionBar = supportActionBar
        actionBar?.let {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        setupResultsList()
    }

    override fun onDestroy() {
        hideKeyboard(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up button behaves like Back, closing the screen without a result.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        hideKeyboard(this)
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstance: Bundle) {
        super.onRestoreInstanceState(savedInstance)
        // Runs after onCreate, so the presenter already exists; without a saved token a new one is
        // created, so the presenter gets a token after recreation even if the search type never
        // made one.
        sessionToken = if (savedInstance.containsKey("token")) {
            savedInstance.getParcelable(
                "token"
            )
        } else {
            AutocompleteSessionToken.newInstance()
        }
        presenter.setSessionToken2(sessionToken)
    }

    override fun onSaveInstanceState(savedInstance: Bundle) {
        // Only a non-null token is saved, which is how onRestoreInstanceState tells a saved
        // session from none.
        sessionToken?.let {
            savedInstance.putParcelable("token", it)
        }
        super.onSaveInstanceState(savedInstance)
    }

    override fun onPlaceSelected(place: Place) {
        // The map-search row opens SearchOnMap; any other row goes to the presenter rather than
        // finishing here directly.
        if (place.placeId == MANUAL_SEARCH_PLACE_ID) {
            openMapSearch()
        } else {
            presenter.setItemSelect(place)
        }
    }

    interface SearchListener {
        fun onPlacePicked(place: Place)
    }
}
