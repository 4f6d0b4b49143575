/*
 * Shows a possibly null list of notifications in a RecyclerView, one NotificationItemBinding per
 * row, and passes row taps to the caller's onClick. onCreateViewHolder inflates a row, and
 * onBindViewHolder hands the notification at that position to the holder's bind, which fills the
 * title, message, optional image and elapsed-time text.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.quaderio.R
import com.quaderio.data.Notification
import com.quaderio.databinding.NotificationItemBinding
import com.quaderio.ui.notification.NotificationsView
import com.quaderio.utils.hide
import com.quaderio.utils.show

class NotificationsAdapter(
    private val notifications: List<Notification>?,
    private val onClick: (Notification) -> Unit,
    private val view: NotificationsView
) : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {

    inner class NotificationViewHolder(private val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once from the freshly inflated layout, so rows with an image can restore the
         * layout's own line limit after a recycled row set it to 3.
         */
        private val defaultDescriptionMaxLines = binding.notificationDescription.maxLines

        fun bind(notification: Notification) {
            binding.notificationTitle.text = notification.title
            binding.notificationDescription.text = notification.message

            // A null or empty image hides the card and gives the description three lines.
            // Otherwise the card is shown and the limit returns to the layout default. Both
            // branches set maxLines because a recycled holder keeps whatever the previous row
            // left.
            if (notification.image.isNullOrEmpty()) {
                binding.notificationCard.hide()
                binding.notificationDescription.maxLines = 3
            } else {
                binding.notificationCard.show()
                binding.notificationDescription.maxLines = defaultDescriptionMaxLines
                Glide.with(binding.notificationImage.context)
                    .load(notification.image)
                    .placeholder(
                        CircularProgressDrawable(binding.root.context).apply {
                            // The placeholder is a progress ring tinted with the primary color and
                            // started here, so it animates while Glide loads the image.
                            setColorSchemeColors(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.primary
                                )
                            )
                            strokeWidth = 2f
                            centerRadius = 60f
                            start()
                        }
                    )
                    .into(binding.notificationImage)
            }

            val elapsedTime = notification.elapsedTime
            binding.notificationTime.apply {
                // elapsedTimeText is used as a string resource id whose format takes elapsedTime
                // as its argument.
                text = itemView.context.getString(notification.elapsedTimeText, elapsedTime)
            }

            binding.root.setOnClickListener {
                onClick(notification)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return NotificationViewHolder(
            NotificationItemBinding.inflate(inflater, parent, false)
        )
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int = notifications?.size ?: 0

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        if (notifications.isNullOrEmpty()) {
            view.showEmptyState()
        } else {
            notifications[position]?.let { holder.bind(it) }
        }
    }
}
