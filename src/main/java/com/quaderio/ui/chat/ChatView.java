package com.quaderio.ui.chat;

import com.quaderio.core.ChatManager;
import com.quaderio.ui.adapters.MessagesAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen contract the chat logic drives to send audio or text, list messages and report send
 * errors (setUnreadCount takes the error's string resource).
 */
public interface ChatView {

	/**
	 * Duration travels beside the raw bytes, so the caller supplies both.
	 */
	void sendAudio(@NotNull byte[] audio, long duration, @NotNull final MessagesAdapter.AudioMessage message);

    void showStatus(@NotNull String status);

    void scrollToEnd();

    void sendMessage(@NotNull final ChatManager.ChatMessage2 message);

    void setUnreadCount(int count);

    void showMessages(@NotNull final ArrayList<ChatManager.ChatMessage2> messages);

    /**
     * Only the message may be null; the title is always required.
     */
    void showNotification(@NotNull String title, @Nullable String message);
}
