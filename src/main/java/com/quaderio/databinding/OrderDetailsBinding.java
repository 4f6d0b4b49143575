/*
 * Binds the order_details layout, whose root is a CardView. It holds nine required children: one
 * ImageView and eight TextViews. The field names pair each Label with a Value. bind looks up the
 * nine in a fixed order and builds an instance only when every lookup returns a view; otherwise it
 * throws naming the first id that was not found. Both inflate overloads route through bind, so
 * callers always receive a fully populated instance.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quaderio.R;

public final class OrderDetailsBinding implements androidx.viewbinding.ViewBinding {
	/**
	 * Private, with no setter. Callers reach it only through getRoot, which returns it as a
	 * CardView.
	 */
	@androidx.annotation.NonNull
	
	private final CardView rootView;
	
	/**
	 * The only child here that is an ImageView; the other eight are TextView.
	 */
	@androidx.annotation.NonNull
	public final ImageView closeOrderDetail;
	
	/**
	 * The eight TextView fields are matched to their views purely by the ids used in bind, not by
	 * their position in the layout.
	 */
	@androidx.annotation.NonNull
	public final TextView orderClientNameLabel;
	
	@androidx.annotation.NonNull
	public final TextView orderClientNameValue;
	
	@androidx.annotation.NonNull
	public final TextView orderDescriptionLabel;
	
	@androidx.annotation.NonNull
	public final TextView orderDescriptionValue;
	
	@androidx.annotation.NonNull
	public final TextView orderIdLabel;
	
	@androidx.annotation.NonNull
	public final TextView orderIdValue;
	
	@androidx.annotation.NonNull
	public final TextView orderPhoneNumberClientLabel;
	
	@androidx.annotation.NonNull
	public final TextView orderPhoneNumberClientValue;
	
	/**
	 * Private, so the only way to build one is through bind. The argument order must match the
	 * order of the call in bind, and each argument is assigned once.
	 */
	private OrderDetailsBinding(@androidx.annotation.NonNull final CardView rootView,
			@androidx.annotation.NonNull final ImageView closeOrderDetail,
			@androidx.annotation.NonNull final TextView orderClientNameLabel,
			@androidx.annotation.NonNull final TextView orderClientNameValue,
			@androidx.annotation.NonNull final TextView orderDescriptionLabel,
			@androidx.annotation.NonNull final TextView orderDescriptionValue,
			@androidx.annotation.NonNull final TextView orderIdLabel,
			@androidx.annotation.NonNull final TextView orderIdValue,
			@androidx.annotation.NonNull final TextView orderPhoneNumberClientLabel,
			@androidx.annotation.NonNull final TextView orderPhoneNumberClientValue) {
		this.rootView = rootView;
		this.closeOrderDetail = closeOrderDetail;
		this.orderClientNameLabel = orderClientNameLabel;
		this.orderClientNameValue = orderClientNameValue;
		this.orderDescriptionLabel = orderDescriptionLabel;
		this.orderDescriptionValue = orderDescriptionValue;
		this.orderIdLabel = orderIdLabel;
		this.orderIdValue = orderIdValue;
		this.orderPhoneNumberClientLabel = orderPhoneNumberClientLabel;
		this.orderPhoneNumberClientValue = orderPhoneNumberClientValue;
	}
	
	@androidx.annotation.NonNull
	
	public static OrderDetailsBinding bind(@androidx.annotation.NonNull final View rootView) {
		// id always holds the id of the lookup just started. When a lookup returns null, control
		// falls out of the nested ifs with id still naming that view.
		int id = R.id.close_order_detail;
		// Searches only under the root's children. A view whose id matches the root itself is not
		// found here.
		final ImageView closeOrderDetail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.close_order_detail);
		if (closeOrderDetail != null) {
			id = R.id.order_client_name_label;
			final TextView orderClientNameLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.order_client_name_label);
			if (orderClientNameLabel != null) {
				id = R.id.order_client_name_value;
				final TextView orderClientNameValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.order_client_name_value);
				if (orderClientNameValue != null) {
					id = R.id.order_description_label;
					final TextView orderDescriptionLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.order_description_label);
					if (orderDescriptionLabel != null) {
						id = R.id.order_description_value;
						final TextView orderDescriptionValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.order_description_value);
						if (orderDescriptionValue != null) {
							// Half-way point of the chain. If the four views before it exist but
							// order_id_label does not, id is R.id.order_id_label and the remaining
							// lookups never run.
							id = R.id.order_id_label;
							final TextView orderIdLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.order_id_label);
							if (orderIdLabel != null) {
								id = R.id.order_id_value;
								final TextView orderIdValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.order_id_value);
								if (orderIdValue != null) {
									id = R.id.order_phone_number_client_label;
									final TextView orderPhoneNumberClientLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.order_phone_number_client_label);
									if (orderPhoneNumberClientLabel != null) {
										id = R.id.order_phone_number_client_value;
										// Ninth and last lookup. Only when it returns non-null
										// does the constructor run.
										final TextView orderPhoneNumberClientValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.order_phone_number_client_value);
										if (orderPhoneNumberClientValue != null) {
											// The root is cast rather than looked up. A root of
											// any class other than CardView throws
											// ClassCastException at this point.
											return new OrderDetailsBinding( (CardView) rootView, closeOrderDetail,
													orderClientNameLabel, orderClientNameValue, orderDescriptionLabel,
													orderDescriptionValue, orderIdLabel, orderIdValue,
													orderPhoneNumberClientLabel, orderPhoneNumberClientValue);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup gave null. The message is the fixed prefix joined to the
		// resource name of id, such as the name of order_phone_number_client_value if only that
		// view is missing.
		final String resourceName = rootView.getResources().getResourceName( id);
		throw new NullPointerException( "Missing required view with ID: ".concat( resourceName) );
	}
	
	@androidx.annotation.NonNull
	
	public static OrderDetailsBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater) {
		// Same as calling the three-argument overload with a null parent and attach set to false.
		return inflate( inflater, null, false);
	}
	
	@androidx.annotation.NonNull
	public static OrderDetailsBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater,
			@androidx.annotation.Nullable final ViewGroup parent, final boolean attachToParent) {
		// Attach is passed as false so the returned view is the CardView root of order_details,
		// which bind casts.
		final View root = inflater.inflate( R.layout.order_details, parent, false);
		if (attachToParent) {
			// This throws NullPointerException if attachToParent is true and parent is null.
			parent.addView( root);
		}
		// The root is bound after any attaching, so a failed bind can leave the view already added
		// to the parent.
		return bind( root);
	}
	
	@androidx.annotation.NonNull
	
	@Override
	public CardView getRoot() {
		// Returns the CardView stored at construction.
		return rootView;
	}
}
