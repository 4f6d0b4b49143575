package com.quaderio.ui.chat;

import com.quaderio.core.ChatManager;
import com.quaderio.ui.adapters.MessagesAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen contract the chat logic drives to show audio or text, list messages and report send
 * errors (showSendError takes the error's string resource).
 */
public interface ChatView {

	/**
	 * Duration travels beside the raw bytes, so the caller supplies both.
	 */
	void showAudioWaveform(@NotNull byte[] audio, long duration, @NotNull final MessagesAdapter.AudioMessage message);

    void showRecordingDuration(@NotNull String duration);

    void showErrorAndClose();

    void addMessage(@NotNull final ChatManager.ChatMessage2 message);

    void showSendError(int messageRes);

    void showMessages(@NotNull final ArrayList<ChatManager.ChatMessage2> messages);

    /**
     * Only the image may be null; the name is always required.
     */
    void showClientInfo(@NotNull String clientName, @Nullable String clientImage);
}
