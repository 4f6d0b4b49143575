/*
 * Lists message strings as tappable suggestion rows and reports the tapped row's text to the
 * MessageClickListener. Each holder installs one click listener when it is created, and bind
 * records the current string, so a click always sends the text the row currently shows.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.databinding.SuggestionBinding

class MessageAdapter(
    private val messages: ArrayList<String>,
    private val listener: MessageClickListener
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return MessageViewHolder(
            SuggestionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: MessageViewHolder,
        position: Int
    ) {
        holder.bind(messages[position])
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    inner class MessageViewHolder(
        private val binding: SuggestionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * bind sets this before the row can be tapped; a click before any bind would throw,
         * because the lateinit field would still be unset.
         */
        private lateinit var message: String

        init {
            binding.root.setOnClickListener {
                listener.onMessageClick(message)
            }
        }

        fun bind(item: String) {
            message = item
            binding.suggestionMessageTextView.text = item
        }
    }

    interface MessageClickListener {
        fun onMessageClick(message: String)
    }
}
