/*
 * Connects the chat_fragment layout to typed references for its nineteen child views and its root
 * ConstraintLayout. Callers get an instance from inflate, which builds the view tree from the
 * layout resource and hands the root to bind. They can also call bind directly on a tree they
 * already have. bind looks up each child by resource ID and constructs the object only after every
 * lookup has succeeded, so a returned binding never holds a null reference. All fields are final
 * and set once in the private constructor, so the references stay fixed for the binding's lifetime
 * even if the tree changes later.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderio.R;
import com.quaderio.ui.customviews.PulseButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot without
 * knowing which layout it came from.
 */
public final class ChatFragmentBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot; it is the same view object that was passed
     * to bind, narrowed to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout actionsChatContainer;

    @NonNull
    public final ConstraintLayout audioRecordingContainer;

    @NonNull
    public final CardView bottomBar;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageButton btnSendMessage;

    @NonNull
    public final PulseButtonView btnSendVoiceMessage;

    @NonNull
    public final LinearLayoutCompat chatMessageContainer;

    @NonNull
    public final EditText chatMessageEditText;

    @NonNull
    public final RecyclerView chatMessagesRecyclerView;

    @NonNull
    public final RecyclerView chatSuggestionRecyclerView;

    @NonNull
    public final CardView chatToolbar;

    @NonNull
    public final TextView clientNameTextView;

    @NonNull
    public final ImageView clientProfileImageView;

    @NonNull
    public final LinearLayoutCompat layoutSendingAudio;

    @NonNull
    public final TextView layoutSlideCancel;

    @NonNull
    public final ProgressBar loadingMessages;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * the arguments are stored as given, with no further checks.
     */
    private ChatFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout actionsChatContainer,
            @NonNull ConstraintLayout audioRecordingContainer, @NonNull CardView bottomBar,
            @NonNull ImageView btnBack, @NonNull ImageButton btnSendMessage,
            @NonNull PulseButtonView btnSendVoiceMessage,
            @NonNull LinearLayoutCompat chatMessageContainer, @NonNull EditText chatMessageEditText,
            @NonNull RecyclerView chatMessagesRecyclerView,
            @NonNull RecyclerView chatSuggestionRecyclerView, @NonNull CardView chatToolbar,
            @NonNull TextView clientNameTextView, @NonNull ImageView clientProfileImageView,
            @NonNull LinearLayoutCompat layoutSendingAudio, @NonNull TextView layoutSlideCancel,
            @NonNull ProgressBar loadingMessages, @NonNull TextView tvDuration,
            @NonNull View view2, @NonNull View view3) {
        this.rootView = rootView;
        this.actionsChatContainer = actionsChatContainer;
        this.audioRecordingContainer = audioRecordingContainer;
        this.bottomBar = bottomBar;
        this.btnBack = btnBack;
        this.btnSendMessage = btnSendMessage;
        this.btnSendVoiceMessage = btnSendVoiceMessage;
        this.chatMessageContainer = chatMessageContainer;
        this.chatMessageEditText = chatMessageEditText;
        this.chatMessagesRecyclerView = chatMessagesRecyclerView;
        this.chatSuggestionRecyclerView = chatSuggestionRecyclerView;
        this.chatToolbar = chatToolbar;
        this.clientNameTextView = clientNameTextView;
        this.clientProfileImageView = clientProfileImageView;
        this.layoutSendingAudio = layoutSendingAudio;
        this.layoutSlideCancel = layoutSlideCancel;
        this.loadingMessages = loadingMessages;
        this.tvDuration = tvDuration;
        this.view2 = view2;
        this.view3 = view3;
    }

    /**
     * Returns the narrowed ConstraintLayout type rather than plain View, so callers can use
     * ConstraintLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build the root's layout parameters from,
     * and the root is not attached anywhere, so the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, because it is used directly to add
     * the root. Passing false with a parent still lets the inflater use that parent for the root's
     * layout parameters.
     */
    @NonNull
    public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, so the
        // value returned here is the inflated root rather than the parent, and attaching happens
        // only in the addView below.
        View root = inflater.inflate(R.layout.chat_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required view is missing, the exception is thrown
        // after the root has already been added to the parent.
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a ConstraintLayout containing all nineteen required IDs,
     * whether it came from inflate or elsewhere. A null lookup throws NullPointerException naming
     * that ID, and a root of another type fails with ClassCastException at the final cast.
     */
    @NonNull
    public static ChatFragmentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // The labelled block lets each failed check jump straight to the error path with id still
        // holding the ID that just failed, so one throw serves all nineteen lookups. For example,
        // if btn_back is absent, the first three lookups succeed, id is left as R.id.btn_back, the
        // remaining fifteen lookups are never attempted, and the message names that ID.
        missingId: {
            id = R.id.actionsChatContainer;
            // findChildViewById searches only the descendants of rootView, so the root itself
            // never satisfies a lookup, and a root that is not a ViewGroup makes the first lookup
            // return null. If a view has the right ID but a class that does not match the local
            // variable's type, the assignment throws ClassCastException instead of taking the
            // missing-ID path.
            LinearLayout actionsChatContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionsChatContainer == null) {
                break missingId;
            }

            id = R.id.audioRecordingContainer;
            ConstraintLayout audioRecordingContainer = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordingContainer == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            CardView bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnSendMessage;
            ImageButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnSendMessage == null) {
                break missingId;
            }

            id = R.id.btnSendVoiceMessage;
            PulseButtonView btnSendVoiceMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnSendVoiceMessage == null) {
                break missingId;
            }

            id = R.id.chatMessageContainer;
            LinearLayoutCompat chatMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatMessageContainer == null) {
                break missingId;
            }

            id = R.id.chatMessageEditText;
            EditText chatMessageEditText = ViewBindings.findChildViewById(rootView, id);
            if (chatMessageEditText == null) {
                break missingId;
            }

            id = R.id.chatMessagesRecyclerView;
            RecyclerView chatMessagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chatMessagesRecyclerView == null) {
                break missingId;
            }

            id = R.id.chatSuggestionRecyclerView;
            RecyclerView chatSuggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chatSuggestionRecyclerView == null) {
                break missingId;
            }

            id = R.id.chat_toolbar;
            CardView chatToolbar = ViewBindings.findChildViewById(rootView, id);
            if (chatToolbar == null) {
                break missingId;
            }

            id = R.id.client_name_text_view;
            TextView clientNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (clientNameTextView == null) {
                break missingId;
            }

            id = R.id.client_profile_image_view;
            ImageView clientProfileImageView = ViewBindings.findChildViewById(rootView, id);
            if (clientProfileImageView == null) {
                break missingId;
            }

            id = R.id.layoutSendingAudio;
            LinearLayoutCompat layoutSendingAudio = ViewBindings.findChildViewById(rootView, id);
            if (layoutSendingAudio == null) {
                break missingId;
            }

            id = R.id.layoutSlideCancel;
            TextView layoutSlideCancel = ViewBindings.findChildViewById(rootView, id);
            if (layoutSlideCancel == null) {
                break missingId;
            }

            id = R.id.loadingMessages;
            ProgressBar loadingMessages = ViewBindings.findChildViewById(rootView, id);
            if (loadingMessages == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            // view2 and view3 are declared as plain View, so any view class carrying these IDs
            // satisfies their lookups.
            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups returned non-null; the cast requires the
            // layout's root to be a ConstraintLayout.
            return new ChatFragmentBinding((ConstraintLayout) rootView, actionsChatContainer,
                    audioRecordingContainer, bottomBar, btnBack, btnSendMessage,
                    btnSendVoiceMessage, chatMessageContainer, chatMessageEditText,
                    chatMessagesRecyclerView, chatSuggestionRecyclerView, chatToolbar,
                    clientNameTextView, clientProfileImageView, layoutSendingAudio, layoutSlideCancel,
                    loadingMessages, tvDuration, view2, view3);
        }
        // getResourceName turns the integer ID back into its package:type/name form for the
        // message; if the ID has no name in the current resources, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // There is no partial result: the caller gets either a fully bound instance or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
