/*
 * Binds a layout with a RelativeLayout root to three required views and one nested binding. bind
 * finds the audioPlayer child as a plain View and wraps it with AudioWaveBinding.bind before
 * looking up the rest. Callers therefore reach that child through the audioPlayer binding rather
 * than a raw view. A missing child at any step ends in a NullPointerException that names its ID.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class MessageBinding implements ViewBinding {
    /**
     * Holds the AudioWaveBinding built from the child found under R.id.audioPlayer, not the view
     * itself.
     */
    @NonNull
  
    public final AudioWaveBinding audioPlayer;

    @NonNull
    public final RelativeLayout messageContainer;

    @NonNull
    public final TextView messageTextView;

    @NonNull
    public final TextView messageTimeTextView;

    /**
     * Root view returned by getRoot; it is separate from messageContainer, which is looked up as a
     * child.
     */
    @NonNull
    private final RelativeLayout root;

    private MessageBinding(@NonNull RelativeLayout rootView, @NonNull AudioWaveBinding audioPlayer,
                           @NonNull RelativeLayout messageContainer, @NonNull TextView messageTextView,
                           @NonNull TextView messageTimeTextView) {
        this.root = rootView;
        this.audioPlayer = audioPlayer;
        this.messageContainer = messageContainer;
        this.messageTextView = messageTextView;
        this.messageTimeTextView = messageTimeTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps parent to layout parameters only; the optional addView below
        // needs a non-null parent.
        View root = inflater.inflate(2131492933, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBinding bind(@NonNull View rootView) {
  
            // id is reassigned before each lookup so the code after the labeled block can report
            // which one failed.
            int id;
            missingId: {
        id = R.id.audioPlayer;
        // Looked up as a plain View, since it is only passed on to AudioWaveBinding.bind.
        View audioPlayer = ViewBindings.findChildViewById(rootView, R.id.audioPlayer);
        if (audioPlayer == null) {
              break missingId;
        }
        // The nested binding is built as soon as the child is found, before messageContainer and
        // the two text views are checked.
        AudioWaveBinding binding_audioPlayer = AudioWaveBinding.bind(audioPlayer);

        id = R.id.messageContainer;
        RelativeLayout messageContainer = ViewBindings.findChildViewById(rootView, R.id.messageContainer);
        if (messageContainer == null) {
              break missingId;
        }

        id = R.id.messageTextView;
        TextView messageTextView = ViewBindings.findChildViewById(rootView, R.id.messageTextView);
        if (messageTextView == null) {
              break missingId;
        }

        id = R.id.messageTimeTextView;
        TextView messageTimeTextView = ViewBindings.findChildViewById(rootView, R.id.messageTimeTextView);
        if (messageTimeTextView == null) {
              break missingId;
        }

          // Stores the nested binding rather than the raw audioPlayer view; the root cast to
          // RelativeLayout happens only after every lookup succeeded.
          return new MessageBinding((RelativeLayout) rootView, binding_audioPlayer, messageContainer,
              messageTextView, messageTimeTextView);
      }
            // If audioPlayer is missing, id still equals R.id.audioPlayer, so the message names it
            // and not a later view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
