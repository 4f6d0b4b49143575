/*
 * Runs the chat screen with the customer: a message list, tappable suggestions, a text field and a
 * hold-to-record voice button, with the ChatPresenter doing the sending and recording and calling
 * back through the ChatView methods here to fill the list, show durations and waveforms, and
 * report errors. The presenter is built in onCreateView from the "isSecondRide" argument, so it
 * exists before onViewCreated sets up the listeners and calls presenter.onViewCreated. The voice
 * gesture is a small state machine over touch events: DOWN records the start time and clears
 * swipeCancelled, MOVE can set swipeCancelled, and UP reads both to decide whether to send or
 * discard. onResume passes the external cache directory path to the presenter, and onPause tells
 * the presenter to pause.
 */
package com.quaderio.ui.chat

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import base.BaseFragment
import com.bumptech.glide.Glide
import com.quaderio.R
import com.quaderio.core.ChatManager.ChatMessage2
import com.quaderio.databinding.ChatFragmentBinding
import com.quaderio.ui.adapters.MessageAdapter
import com.quaderio.ui.adapters.MessageAdapter.MessageClickListener
import com.quaderio.ui.adapters.MessagesAdapter
import com.quaderio.ui.adapters.MessagesAdapter.AudioMessage
import com.quaderio.utils.DateUtils
import com.quaderio.utils.hide
import com.quaderio.utils.hideKeyboard
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.postDelayedOnMain
import com.quaderio.utils.runIfActive
import com.quaderio.utils.show

/**
 * Chat screen for communicating with the customer
 */
class ChatFragment : BaseFragment(), MessageClickListener, ChatView {
    
    companion object {
        const val TAG = "ChatFragment"
        const val TAG_SECOND_RIDE = "ChatFragmentSecondRide"
        /**
         * Identifies the record-audio permission request made in recordAudioPermissionGranted.
         */
        private const val RECORD_AUDIO_REQUEST_CODE = 109
        /**
         * A release at or under this many milliseconds after the press counts as a tap and
         * discards the recording; for example, a release after 800 ms discards it, while one after
         * 1500 ms sends it unless a swipe cancelled it.
         */
        private const val TAP_TIMEOUT_MS = 1000L
        private const val CLIENT_VERSION = "3.19.0"
        private const val API_VERSION = "10.1.0"
        private const val PLATFORM = "android"
        
        private val permissionsRequired = arrayOf(Manifest.permission.RECORD_AUDIO)
        
        @JvmStatic
        fun newInstance(isSecondRide: Boolean = false) = ChatFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isSecondRide", isSecondRide)
            }
        }
    }
    
    private var _binding: ChatFragmentBinding? = null
    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ChatPresenter
    private var vibrator: Vibrator? = null
    /**
     * Set on each ACTION_DOWN and read on ACTION_UP to get the hold duration.
     */
    private var touchDownTime = 0L
    /**
     * Reset on ACTION_DOWN and set by a long enough left slide, so ACTION_UP discards rather than
     * sends.
     */
    private var swipeCancelled = false
    
    private val binding get() = _binding!!
    
    /**
     * Returns true only when the permission is already granted; otherwise it starts the system
     * request and returns false, so the current press does not record and the user has to press
     * again after granting.
     */
    private fun recordAudioPermissionGranted(): Boolean {
        val rps = context ?: return false
        return if (ContextCompat.checkSelfPermission(rps, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(permissionsRequired, RECORD_AUDIO_REQUEST_CODE)
            false
        } else true
    }
    
    /**
     * Always puts the button back to idle and swaps the text field back in for the recording
     * panel; with cancel the presenter deletes the audio file, otherwise it uploads it and hides
     * the sending indicator from the upload callback.
     */
    private fun stopRecording(cancel: Boolean) {
        binding.btnSendVoiceMessage.setIdle()
        if (cancel) {
            presenter.cleanupAudioFile()
        } else {
            presenter.uploadAudioRecording {
                binding.layoutSendingAudio.visibility = View.GONE
            }
        }
        binding.chatMessageEditText.visibility = View.VISIBLE
        binding.audioRecordingContainer.visibility = View.GONE
    }
    
    override fun showAudioWaveform(bytes: ByteArray, duration: Long, audioChatView: AudioMessage) {
        // The duration is formatted as minutes and seconds and written into the given list item's
        // player, along with the raw bytes for its wave view.
        audioChatView.binding.audioPlayer.durationTextView.text = DateUtils.formatDate(duration, "mm:ss")
        audioChatView.binding.audioPlayer.wave.setRawData(bytes)
    }
    
    override fun addMessage(message: ChatMessage2) {
        // Runs only when the context is active, and on the UI thread because the presenter may
        // call from elsewhere.
        context?.runIfActive {
            activity?.runOnUiThread {
                val recyclerView = binding.chatMessagesRecyclerView
                var adapter = recyclerView.adapter as MessagesAdapter?
                /**
                 * If there is already an adapter, add the new message
                 */
                if (adapter != null) {
                    adapter.addMessage(message)
                    // Jumps to the new last index; for example, with 5 items after the add it
                    // scrolls to position 4.
                    recyclerView.scrollToPosition(adapter.itemCount - 1)
                }
                /**
                 * No adapter, create it
                 */
                else {
                    val messages = arrayListOf<ChatMessage2>().apply { add(message) }
                    // With no adapter yet, showMessages builds one from a single-item list and
                    // also hides the loading view.
                    showMessages(messages)
                }
            }
        }
    }
    
    override fun showRecordingDuration(duration: String) {
        binding.apply {
            // The string is parsed with toLong, so a non-numeric duration throws
            // NumberFormatException.
            tvDuration.text = DateUtils.formatDate(duration.toLong(), "mm:ss")
        }
    }
    
    override fun showSendError(messageRes: Int) {
        // The presenter passes the string resource of a message or audio that could not be sent.
        context?.let { Toast.makeText(it, messageRes, Toast.LENGTH_LONG).show() }
    }

    override fun showErrorAndClose() {
        // Shows the toast and goes back only while the hosting activity is alive.
        context?.let { context ->
            if (context.isActivityAlive()) {
                Toast.makeText(context, R.string.malformed_audio_chat_message, Toast.LENGTH_LONG).show()
                activity?.onBackPressed()
            }
        }
    }
    
    /**
     * Sends the tapped suggestion as a chat message
     */
    override fun onMessageClick(suggestion: String) {
        presenter.sendMessage(suggestion)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChatFragmentBinding.inflate(inflater, container, false)
        // Null arguments fall back to false, the same as a missing key.
        val isSecondRide = arguments?.getBoolean("isSecondRide", false) ?: false
        presenter = ChatPresenter(this, isSecondRide)
        return binding.root
    }
    
    override fun onDestroy() {
        // The keyboard is hidden when leaving the chat, both on pause and on destroy.
        activity?.hideKeyboard()
        super.onDestroy()
    }
    
    override fun onPause() {
        activity?.hideKeyboard()
        super.onPause()
        // The presenter is paused after the fragment's own pause.
        presenter.onPause()
    }
    
    override fun onResume() {
        super.onResume()
        // presenter.onResume is skipped entirely when no external cache directory is available.
        requireContext().externalCacheDir?.absolutePath?.let {
            presenter.onResume(it)
        }
    }
    
    /**
     * Scrolls the message list to the last message
     */
    private class ScrollToEndRunnable(
        private val chatFragment: ChatFragment,
        private val chatMessages: ArrayList<ChatMessage2>
    ) : Runnable {
        /**
         * Uses the list size at run time, 500 ms after it is posted, so the last index is size
         * minus one; for example, 12 messages scroll to position 11.
         */
        override fun run() {
            chatFragment.binding.chatMessagesRecyclerView.smoothScrollToPosition(chatMessages.size - 1)
        }
    }
    
    /**
     * Sets up the suggestions, the buttons and the voice-recording gesture
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isSecondRide = arguments?.getBoolean("isSecondRide", false) ?: false
        /**
         * Suggested messages that can be tapped to send
         */
        var suggestedMessages: ArrayList<String> =
            ArrayList(view.context.resources.getStringArray(R.array.suggestions).toList())
        // Second-ride suggestions go before the regular ones; for example, regular [A, B] and
        // second-ride [X] give [X, A, B].
        if (isSecondRide) {
            val secondRideSuggestions = ArrayList(view.context.resources.getStringArray(R.array.suggestions_second_ride).toList())
            secondRideSuggestions.addAll(suggestedMessages)
            suggestedMessages = secondRideSuggestions
        }
        /**
         * Finds the recycler view used to display the suggested messages and builds its adapter
         */
        binding.chatSuggestionRecyclerView.adapter = MessageAdapter(suggestedMessages, this)
        
        /**
         * Returns to the previous fragment
         */
        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
        /**
         * Sends the message
         */
        binding.btnSendMessage.setOnClickListener {
            // Blank or whitespace-only text is ignored, and the field is cleared only after a
            // send.
            if (!binding.chatMessageEditText.text.isNullOrBlank()) {
                presenter.sendMessage(binding.chatMessageEditText.text.toString())
                binding.chatMessageEditText.text.clear()
            }
        }
        /**
         * Send voice message
         */
        binding.btnSendVoiceMessage.visibility = View.VISIBLE
        // Returning true from this listener keeps the button receiving the rest of the gesture's
        // events.
        binding.btnSendVoiceMessage.setOnTouchListener { view, event ->
            when (event.action) {
                /**
                 * Start recording
                 */
                MotionEvent.ACTION_DOWN -> {
                    // The text send button is hidden on every press, even when permission is
                    // missing, and shown again on UP or CANCEL.
                    binding.btnSendMessage.visibility = View.GONE
                    touchDownTime = System.currentTimeMillis()
                    swipeCancelled = false
                    if (recordAudioPermissionGranted()) {
                        /**
                         * Vibrate the phone for feedback
                         */
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // From API 31 the vibrator comes from VibratorManager; older versions
                            // use the legacy vibrator service.
                            val vibratorManager = requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                            vibrator = vibratorManager.defaultVibrator
                        } else {
                            @Suppress("DEPRECATION")
                            vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                        }
                        vibrator?.let {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // A single 200 ms pulse at amplitude 150 on the 1 to 255 scale.
                                it.vibrate(VibrationEffect.createOneShot(200L, 150))
                            } else {
                                @Suppress("DEPRECATION")
                                it.vibrate(200L)
                            }
                        }
                        binding.btnSendVoiceMessage.setPulsing()
                        /**
                         * Show the audio-recording-related UI
                         */
                        binding.chatMessageEditText.visibility = View.GONE
                        binding.audioRecordingContainer.visibility = View.VISIBLE
                        
                        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        // The recording UI is shown before the presenter starts recording with the
                        // system audio manager.
                        presenter.startRecording(audioManager)
                    }
                }
                /**
                 * Stop recording
                 */
                MotionEvent.ACTION_UP -> {
                    binding.btnSendMessage.visibility = View.VISIBLE
                    // Reset the slide position
                    binding.layoutSlideCancel.translationX = 0f
                    // This runs even when the press did not start a recording because permission
                    // was missing, so stopRecording still resets the UI on that path.
                    val holdDuration = System.currentTimeMillis() - touchDownTime
                    
                    // Checks run in order: a short hold discards first, then a swipe cancel, and
                    // only otherwise is the recording sent.
                    when {
                        // Tap too short — discard the recording
                        holdDuration <= TAP_TIMEOUT_MS -> {
                            stopRecording(true)
                        }
                        // Swiped to cancel during hold — discard the recording
                        swipeCancelled -> {
                            stopRecording(true)
                        }
                        // Hold and release without swipe — send
                        else -> {
                            stopRecording(false)
                            binding.layoutSendingAudio.visibility = View.VISIBLE
                        }
                    }
                }
                /**
                 * Gesture cancelled by the system — discard the recording
                 */
                MotionEvent.ACTION_CANCEL -> {
                    binding.btnSendMessage.visibility = View.VISIBLE
                    binding.layoutSlideCancel.translationX = 0f
                    stopRecording(true)
                }
                /**
                 * Handle slide-to-cancel gesture
                 */
                MotionEvent.ACTION_MOVE -> {
                    // The threshold is a negative third of the screen width, using integer
                    // division; for example, a width of 1080 px gives -360, so the finger must
                    // move more than 360 px left of the button's left edge.
                    val slideThreshold = -(resources.displayMetrics.widthPixels / 3)
                    // Only positions left of the button move the cancel layout; moves to the right
                    // leave it where it is.
                    if (event.x < 0) {
                        binding.layoutSlideCancel.translationX = event.x
                        // Swiped past the threshold — cancel the recording
                        if (event.x < slideThreshold) {
                            // Set before stopping, so a later ACTION_UP, if delivered, takes the
                            // discard branch instead of sending.
                            swipeCancelled = true
                            stopRecording(true)
                            // Returning false drops the rest of this gesture, so no further MOVE
                            // events run stopRecording(true) again for the same cancel.
                            return@setOnTouchListener false
                        }
                    }
                    
                }
            }
            true
        }
        // Called last, once the listeners and suggestion adapter are in place.
        presenter.onViewCreated()
    }
    
    /**
     * Each call replaces the list's adapter with a new one; the delayed scroll is scheduled only
     * for a non-empty list, and the loading view is always swapped for the list.
     */
    override fun showMessages(messages: ArrayList<ChatMessage2>) {
        activity?.run {
            runOnUiThread {
                binding.chatMessagesRecyclerView.adapter = MessagesAdapter(messages, presenter)
                if (messages.size > 0) {
                    postDelayedOnMain(
                        500,
                        ScrollToEndRunnable(
                            this@ChatFragment,
                            messages
                        )
                    )
                }
                hide(binding.loadingMessages)
                show(binding.chatMessagesRecyclerView)
            }
        }
    }
    
    override fun showClientInfo(clientName: String, clientImage: String?) {
        // The name is set at once; the image is loaded only while the activity is alive.
        binding.clientNameTextView.text = clientName
        context?.let { context ->
            if (context.isActivityAlive()) {
                /**
                 * Show profile image if available
                 */
                if (clientImage == null || Glide.with(context)
                        .load(clientImage)
                        .placeholder(R.drawable.default_person_photo)
                        .dontAnimate()
                        .into(binding.clientProfileImageView) == null
                ) {
                    // The default photo is loaded when there is no image URL; otherwise the URL is
                    // loaded with the default photo as its placeholder.
                    Glide.with(context)
                        .load(R.drawable.default_person_photo)
                        .dontAnimate()
                        .into(binding.clientProfileImageView)
                }
            }
        }
    }
}
