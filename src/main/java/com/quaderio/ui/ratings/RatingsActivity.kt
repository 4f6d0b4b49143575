/*
 * Shows the user's ratings. onCreate shows the loading group, sets up the action bar and starts a
 * RatingPresenter. The presenter then calls back either showRatings with the list or
 * showEmptyState2 on failure. Rating carries one comment and its score. RatingLevel maps a score
 * to a title and an icon.
 */
package com.quaderio.ui.ratings

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import com.quaderio.R
import com.quaderio.databinding.RatingsBinding
import com.quaderio.ui.adapters.RatingsAdapter
import com.quaderio.ui.base.BaseActivity
import com.quaderio.utils.hide
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.show

class RatingsActivity : BaseActivity(), RatingsView {

    private lateinit var binding: RatingsBinding

    data class Rating(
        val description: String,
        val ratingStars: Double
    )

    enum class RatingLevel(val titleRes: Int, val iconRes: Int) {
        GREAT(R.string.rating_excellent, R.drawable.ic_buttons_emojis_joyce_face_smile_mouth_eyes_face_material),
        OK(R.string.rating_poor, R.drawable.ic_smile_funny_character_face_emoticon_character_face_emotions),
        BAD(R.string.rating_bad, R.drawable.ic_emoji_avatar_emoticons_symbol);

        companion object {
            /**
             * The bounds are strict: 5.0 gives GREAT, 4.5 gives OK, and 3.0 or less gives BAD.
             */
            fun fromStars(stars: Double) = when {
                stars > 4.5 -> GREAT
                stars > 3 -> OK
                else -> BAD
            }
        }
    }


    private fun setupActionBar() {
        supportActionBar?.show()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_actionbar_back)
    }

    /**
     * Hides both the list and the loading group and shows the "no rating found" view. It is used
     * both for an empty result and, through showEmptyState2, for a failed load.
     */
    private fun showEmptyState() {
        with(binding) {
            ratingsRecyclerView.hide()
            noRatingFound.show()
            loadingGroup.hide()
        }
    }

    override fun showRatings(ratings: List<Rating>) {
        Log.d(TAG, "setRatingList: size=${ratings.size}")

        // An empty but successful result shows the empty state without the toast that
        // showEmptyState2 adds.
        if (!ratings.isNotEmpty()) {
            showEmptyState()
            return
        }

        with(binding) {
            // The adapter and divider are set only while the activity is alive, but the loading
            // group is hidden either way. Each call adds one more divider decoration.
            if (isActivityAlive()) {
                ratingsRecyclerView.adapter = RatingsAdapter(ratings)
                ratingsRecyclerView.addItemDecoration(DividerItemDecoration(this@RatingsActivity, DividerItemDecoration.VERTICAL))
            }
            loadingGroup.hide()
        }

    }

    override fun showEmptyState2() {
        showToast(R.string.no_ratings_yet)
        showEmptyState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RatingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.loadingGroup.show()
        setupActionBar()
        RatingPresenter(this).loadRatings()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow closes the activity instead of navigating to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "RatingsActivity"
    }
}
