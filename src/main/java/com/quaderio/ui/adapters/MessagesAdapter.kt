/*
 * Shows chat messages as bubbles, sent ones on the right and received ones on the left, each as
 * either text or an audio player. Audio rows pass themselves to the ChatPresenter as a
 * RecordListener, and the presenter drives their play icon, wave level and duration through those
 * callbacks. One adapter-wide selectedHolder lets a tap in one row stop playback in the row tapped
 * before it. addMessage appends to the list given at construction and notifies the new last
 * position.
 */
package com.quaderio.ui.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.core.ChatManager.ChatMessage2
import com.quaderio.core.ChatManager.MessageDirection
import com.quaderio.databinding.MessageBinding
import com.quaderio.ui.chat.ChatPresenter
import com.quaderio.ui.chat.RecordListener
import java.text.SimpleDateFormat
import java.util.Locale

class MessagesAdapter(
    private val messages: ArrayList<ChatMessage2>,
    private val presenter: ChatPresenter
) : RecyclerView.Adapter<MessagesAdapter.AudioMessage>() {

    /**
     * The holder whose play button was tapped last, or null until the first tap. Every audio row's
     * click listener reads and replaces it.
     */
    private var selectedHolder: RecordListener? = null

    override fun getItemCount(): Int = messages.size

    /**
     * Example: with 4 messages, the new one goes to index 4 and only that position is notified as
     * inserted.
     */
    fun addMessage(message: ChatMessage2) {
        messages.add(message)
        notifyItemInserted(messages.size - 1)
    }

    override fun onBindViewHolder(holder: AudioMessage, position: Int) {
        holder.bind(messages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioMessage {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MessageBinding.inflate(inflater, parent, false)
        return AudioMessage(binding)

    }

    inner class AudioMessage(val binding: MessageBinding) :
        RecyclerView.ViewHolder(binding.root), RecordListener {
        override fun onRecordStart() {
            binding.audioPlayer.playButton.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ic_media_pause_light
                )
            )
        }

        /**
         * Levels outside 0 to 100 inclusive are ignored, so the wave keeps its previous progress.
         */
        override fun onLevelChanged(value: Float) {
            if (value in 0.0..100.0) {
                binding.audioPlayer.wave.setProgress(value)
            }

        }

        override fun onRecordFinished(elapsedTime: String) {
            binding.audioPlayer.durationTextView.text = elapsedTime

        }

        override fun onRecordCancel() {
            binding.audioPlayer.playButton.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ic_media_play_light
                )
            )
        }

        fun bind(chatMessage: ChatMessage2) {
            val context = binding.root.context
            val layoutParams =
                binding.messageContainer.layoutParams as RelativeLayout.LayoutParams
            val timeTextLayoutParams =
                binding.messageTimeTextView.layoutParams as RelativeLayout.LayoutParams

            var color = ContextCompat.getColor(context, R.color.onSurface)
            if (chatMessage.direction == MessageDirection.SEND) {
                binding.messageContainer.setBackgroundResource(R.drawable.bubble_right)
                // Holders are recycled, so the opposite alignment rule is removed first. Otherwise
                // a holder last used for a received message would keep ALIGN_PARENT_LEFT alongside
                // the new right alignment.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.setMargins(300, 8, 16, 8)
                timeTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                timeTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                color = ContextCompat.getColor(context, R.color.white200)
            } else {
                binding.messageContainer.setBackgroundResource(R.drawable.bubble_left)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                layoutParams.setMargins(16, 8, 300, 8)
            }

            // A message counts as audio only when it has a media file and that file's data reports
            // isAudio. Every other message shows its text.
            val fileData = if (chatMessage.hasMediaFile) chatMessage.fileData else null
            if (fileData != null && fileData.isAudio) {
                binding.audioPlayer.root.visibility = View.VISIBLE
                binding.messageTextView.visibility = View.GONE
                binding.audioPlayer.wave.setWaveColor(color)
                binding.audioPlayer.durationTextView.setTextColor(color)


                // A failure to load the preview is logged, and the rest of the row still binds.
                try {
                    presenter.previewAudio(chatMessage, this)
                } catch (e: Exception) {
                    Log.e("ChatPresenter", "Load Audio Error: ", e)
                }

                binding.audioPlayer.playButton.setOnClickListener {
                    // Playback in another row is stopped before this row starts. Tapping the same
                    // row again skips the stop and calls playAudioMessage again.
                    selectedHolder?.let {
                        if (it != this) {
                            presenter.stopPlayback(it)
                        }
                    }

                    presenter.playAudioMessage(chatMessage, this)
                    selectedHolder = this

                }

            } else {
                binding.audioPlayer.root.visibility = View.GONE
                binding.messageTextView.visibility = View.VISIBLE
                binding.messageTextView.text = chatMessage.message
                binding.messageTextView.setTextColor(color)
            }

            val timeFormatter = SimpleDateFormat(context.getString(R.string.time_format), Locale.getDefault())
            val messageTimestamp = timeFormatter.format(chatMessage.time)

            // Hide the time when the next message falls in the same hour and minute
            if (messages.size > position + 1) {
                // The formatted time is split at spaces, and its first part is split at colons
                // into numbers. Only the first two fields are compared, so the time_format output
                // must start with colon-separated numbers. Example: if this message and the next
                // both format to 09:41, this row's time view is GONE and the method returns before
                // setting its text.
                val timeArray = messageTimestamp.split(" ")
                val time = timeArray[0].split(":").map(String::toInt)
                val nextMessageTimestamp = timeFormatter.format(messages[position + 1].time)
                val nextTimeArray = nextMessageTimestamp.split(" ")
                val nextTime = nextTimeArray[0].split(":").map(String::toInt)
                if (nextTime[0] == time[0] && nextTime[1] == time[1]) {
                    binding.messageTimeTextView.visibility = View.GONE
                    return
                }
            }

            binding.messageTimeTextView.visibility = View.VISIBLE
            binding.messageTimeTextView.text = messageTimestamp



        }


    }
}
