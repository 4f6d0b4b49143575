/*
 * Wraps the campaign_item layout so callers reach its three required child views through final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind either returns an instance with every field set or throws, so no instance ever holds
 * a missing view.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.quaderio.R;

public final class CampaignItemBinding implements androidx.viewbinding.ViewBinding {
	/**
	 * Kept private and exposed through getRoot. It is typed LinearLayout because bind casts the
	 * root it is given to that class.
	 */
	@androidx.annotation.NonNull
	
	private final LinearLayout rootView;
	
	@androidx.annotation.NonNull
	public final TextView campaignName;
	
	@androidx.annotation.NonNull
	public final TextView campaignPeriod;
	
	@androidx.annotation.NonNull
	public final AppCompatImageButton iconDetails;
	
	private CampaignItemBinding(@androidx.annotation.NonNull final LinearLayout rootView,
			@androidx.annotation.NonNull final TextView campaignName,
			@androidx.annotation.NonNull final TextView campaignPeriod,
			@androidx.annotation.NonNull final AppCompatImageButton iconDetails) {
		this.rootView = rootView;
		this.campaignName = campaignName;
		this.campaignPeriod = campaignPeriod;
		this.iconDetails = iconDetails;
	}
	
	@androidx.annotation.NonNull
	
	public static CampaignItemBinding bind(@androidx.annotation.NonNull final View rootView) {
		// id always holds the lookup in progress, so a null result reports the right view. For
		// example, if campaign_name is found but campaign_period is not, id is still
		// R.id.campaign_period when control reaches the throw.
		int id = R.id.campaign_name;
		// Only the root's children and their subtrees are searched, never the root itself. If the
		// id occurs twice, the first match in child order wins.
		final TextView campaignName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.campaign_name);
		if (campaignName != null) {
			id = R.id.campaign_period;
			final TextView campaignPeriod = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.campaign_period);
			if (campaignPeriod != null) {
				id = R.id.icon_details;
				final AppCompatImageButton iconDetails = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.icon_details);
				if (iconDetails != null) {
					// Reached only after all three lookups succeed. The cast throws
					// ClassCastException if the given root is not a LinearLayout.
					return new CampaignItemBinding( (LinearLayout) rootView, campaignName, campaignPeriod, iconDetails);
				}
			}
		}
		// Every failed lookup falls through to here. It turns the stored int id into its resource
		// name for the message.
		final String resourceName = rootView.getResources().getResourceName( id);
		throw new NullPointerException( "Missing required view with ID: ".concat( resourceName) );
	}
	
	@androidx.annotation.NonNull
	
	public static CampaignItemBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater) {
		return inflate( inflater, null, false);
	}
	
	@androidx.annotation.NonNull
	public static CampaignItemBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater,
			@androidx.annotation.Nullable final ViewGroup parent, final boolean attachToParent) {
		// The inflater gets the parent so it can build the root's layout params, but attach stays
		// false so the layout root itself comes back for bind. Any attaching is done by hand just
		// below.
		final View root = inflater.inflate( R.layout.campaign_item, parent, false);
		if (attachToParent) {
			parent.addView( root);
		}
		return bind( root);
	}
	
	@androidx.annotation.NonNull
	
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}
}
