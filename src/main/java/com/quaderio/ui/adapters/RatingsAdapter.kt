/*
 * Shows a list of ratings. Each row has a comment, a star bar, and a title and icon chosen from
 * the star count through RatingLevel.fromStars. The row's views are looked up once per view holder
 * and filled on bind.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaderio.R
import com.quaderio.ui.ratings.RatingsActivity
import com.quaderio.utils.isActivityAlive

class RatingsAdapter(private val ratings: List<RatingsActivity.Rating>) :
    RecyclerView.Adapter<RatingsAdapter.RatingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rating_item_list, parent, false)
        return RatingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int) {
        holder.bind(ratings[position])
    }

    override fun getItemCount(): Int = ratings.size

    inner class RatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.img_rating_icon)
        private val title: TextView = itemView.findViewById(R.id.tv_rating_title)
        private val savedComment: TextView = itemView.findViewById(R.id.tv_saved_comment)
        private val stars: RatingBar = itemView.findViewById(R.id.rb_ratings)

        fun bind(rating: RatingsActivity.Rating) {
            itemView.context.apply {
                // When isActivityAlive reports false for the row's context, nothing is set and
                // Glide is not started, so the row keeps whatever it showed before.
                if (this.isActivityAlive()) {
                    savedComment.text =
                        rating.description.ifBlank { resources.getString(R.string.default_comment) }
                    stars.rating = rating.ratingStars.toFloat()
                    val ratingLevel = RatingsActivity.RatingLevel.fromStars(rating.ratingStars)
                    title.text = resources.getString(ratingLevel.titleRes)
                    // The icon is a drawable resource id chosen by the rating level, loaded
                    // through Glide into the row's icon.
                    Glide.with(icon).load(ratingLevel.iconRes).into(icon)
                }
            }
        }
    }
}
