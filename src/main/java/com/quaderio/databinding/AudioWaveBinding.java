/*
 * Wraps a view tree rooted at a ConstraintLayout and exposes its duration text view, play button
 * and AudioWaveView as typed fields. Both inflate paths end in bind, which can also be called
 * directly on a root inflated elsewhere. bind looks up the three children by ID in a fixed order
 * and builds the binding only when every lookup succeeds. At the first missing child it stops and
 * throws a NullPointerException that names that ID.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

import rm.com.audiowave.AudioWaveView;

public final class AudioWaveBinding implements ViewBinding {
    @NonNull
    public final TextView durationTextView;

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final AudioWaveView wave;

    @NonNull
    private final ConstraintLayout rootView;

    private AudioWaveBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView durationTextView, @NonNull final ImageButton playButton,
            @NonNull final AudioWaveView wave) {
        this.rootView = rootView;
        this.durationTextView = durationTextView;
        this.playButton = playButton;
        this.wave = wave;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioWaveBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static AudioWaveBinding inflateWithParent(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false makes inflate return the inflated view rather than the parent, so bind
        // always receives the layout root; a given parent still supplies layout parameters.
        View root = inflater.inflate(2131492941, parent, false);
        if(attachToParent) {
            // Only reached when attachToParent is true, which therefore needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioWaveBinding bind(@NonNull final View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break out of this block skips the
        // return and reaches the throw with id naming the view that was not found.
        missingId: {
        id = R.id.duration_text_view;
        TextView durationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(durationTextView == null) {
            break missingId;
        }
        id = R.id.play_button;
        ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if(playButton == null) {
            break missingId;
        }
        id = R.id.wave;
        AudioWaveView wave = (AudioWaveView) ViewBindings.findChildViewById(rootView, id);
        if(wave == null) {
            break missingId;
        }
        return new AudioWaveBinding((ConstraintLayout) rootView, durationTextView, playButton, wave);
        }
        // Example: if the play button lookup fails, id is R.id.play_button and the message ends
        // with that ID's resource name in package:id/play_button form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
