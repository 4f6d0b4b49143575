/*
 * Holds direct references to the button, image and text of the default_gps layout. The layout is
 * either inflated here or taken as an existing view. All three views are resolved once in bind,
 * which is the single path that creates an instance. Each inflate overload ends there too, so a
 * missing view surfaces as an exception at creation rather than as a null field later.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderio.R;

public final class DefaultGpsBinding2 implements androidx.viewbinding.ViewBinding {
	/**
	 * The root is cast to ConstraintLayout in bind, and getRoot returns it with that narrower
	 * type.
	 */
	@androidx.annotation.NonNull
	
	private final ConstraintLayout rootView;
	
	@androidx.annotation.NonNull
	public final Button defaultGpsButton;
	
	@androidx.annotation.NonNull
	public final ImageView defaultGpsImage;
	
	@androidx.annotation.NonNull
	public final TextView defaultGpsText;
	
	private DefaultGpsBinding2(@androidx.annotation.NonNull final ConstraintLayout rootView,
			@androidx.annotation.NonNull final Button defaultGpsButton,
			@androidx.annotation.NonNull final ImageView defaultGpsImage,
			@androidx.annotation.NonNull final TextView defaultGpsText) {
		this.rootView = rootView;
		this.defaultGpsButton = defaultGpsButton;
		this.defaultGpsImage = defaultGpsImage;
		this.defaultGpsText = defaultGpsText;
	}
	
	@androidx.annotation.NonNull
	
	public static DefaultGpsBinding2 bind(@androidx.annotation.NonNull final View rootView) {
		// Before each lookup, id is set to the view about to be looked up. A null result then
		// leaves that id behind for the error message. If the image is absent, for example, id is
		// R.id.default_gps_image.
		int id = R.id.default_gps_button;
		// findChildViewById returns null when the root is not a ViewGroup, so a plain View root
		// fails on this first lookup.
		final Button defaultGpsButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.default_gps_button);
		if (defaultGpsButton != null) {
			id = R.id.default_gps_image;
			final ImageView defaultGpsImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.default_gps_image);
			if (defaultGpsImage != null) {
				id = R.id.default_gps_text;
				final TextView defaultGpsText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.default_gps_text);
				if (defaultGpsText != null) {
					return new DefaultGpsBinding2( (ConstraintLayout) rootView, defaultGpsButton, defaultGpsImage,
							defaultGpsText);
				}
			}
		}
		final String resourceName = rootView.getResources().getResourceName( id);
		throw new NullPointerException( "Missing required view with ID: ".concat( resourceName) );
	}
	
	@androidx.annotation.NonNull
	
	public static DefaultGpsBinding2 inflate(@androidx.annotation.NonNull final LayoutInflater inflater) {
		// Inflating without a parent means the root gets no layout params from any container.
		return inflate( inflater, null, false);
	}
	
	@androidx.annotation.NonNull
	public static DefaultGpsBinding2 inflate(@androidx.annotation.NonNull final LayoutInflater inflater,
			@androidx.annotation.Nullable final ViewGroup parent, final boolean attachToParent) {
		// Attach is always false here so the layout root is returned, not the parent; the
		// attaching step below adds it.
		final View root = inflater.inflate( R.layout.default_gps, parent, false);
		if (attachToParent) {
			// When attachToParent is true, parent must be non-null, or this call throws
			// NullPointerException.
			parent.addView( root);
		}
		return bind( root);
	}
	
	@androidx.annotation.NonNull
	
	@Override
	public ConstraintLayout getRoot() {
		// Returns the same ConstraintLayout that was passed to bind, not a copy.
		return rootView;
	}
}
