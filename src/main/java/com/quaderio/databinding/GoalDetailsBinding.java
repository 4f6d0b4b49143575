/*
 * Binds the goal_details layout. It resolves seven required child views (texts, a ProgressBar, a
 * RelativeLayout, a LinearLayout and a NestedScrollView) into public final fields. bind checks
 * them one at a time in a fixed order and stops at the first one missing. The inflate overloads
 * only create the view tree and hand it to bind, so every instance has all seven references set.
 * The root stays reachable through getRoot.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quaderio.R;

public final class GoalDetailsBinding implements androidx.viewbinding.ViewBinding {
	/**
	 * Not one of the seven child lookups: this is the view handed to bind, cast to LinearLayout
	 * there.
	 */
	@androidx.annotation.NonNull
	
	private final LinearLayout rootView;
	
	@androidx.annotation.NonNull
	public final TextView goalName;
	
	@androidx.annotation.NonNull
	public final TextView goalProgressNumber;
	
	@androidx.annotation.NonNull
	public final ProgressBar progressGoal;
	
	@androidx.annotation.NonNull
	public final TextView progressGoalValue;
	
	@androidx.annotation.NonNull
	public final RelativeLayout rlProgressIndicator;
	
	@androidx.annotation.NonNull
	public final LinearLayout subGoalsLinearLayout;
	
	@androidx.annotation.NonNull
	public final NestedScrollView subGoalsList;
	
	/**
	 * Private, so instances come only from bind, after every argument has been checked for null.
	 * The constructor only stores the references.
	 */
	private GoalDetailsBinding(@androidx.annotation.NonNull final LinearLayout rootView,
			@androidx.annotation.NonNull final TextView goalName,
			@androidx.annotation.NonNull final TextView goalProgressNumber,
			@androidx.annotation.NonNull final ProgressBar progressGoal,
			@androidx.annotation.NonNull final TextView progressGoalValue,
			@androidx.annotation.NonNull final RelativeLayout rlProgressIndicator,
			@androidx.annotation.NonNull final LinearLayout subGoalsLinearLayout,
			@androidx.annotation.NonNull final NestedScrollView subGoalsList) {
		this.rootView = rootView;
		this.goalName = goalName;
		this.goalProgressNumber = goalProgressNumber;
		this.progressGoal = progressGoal;
		this.progressGoalValue = progressGoalValue;
		this.rlProgressIndicator = rlProgressIndicator;
		this.subGoalsLinearLayout = subGoalsLinearLayout;
		this.subGoalsList = subGoalsList;
	}
	
	@androidx.annotation.NonNull
	
	public static GoalDetailsBinding bind(@androidx.annotation.NonNull final View rootView) {
		// id tracks the current lookup so the throw at the end can name the view that was missing.
		// Because lookups run in order, only the first missing id is reported, even when several
		// are absent.
		int id = R.id.goal_name;
		// The result is cast to the declared type. If the view found under this id is some other
		// class, a ClassCastException is thrown here instead of the NullPointerException below.
		final TextView goalName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.goal_name);
		if (goalName != null) {
			id = R.id.goal_progress_number;
			final TextView goalProgressNumber = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.goal_progress_number);
			if (goalProgressNumber != null) {
				id = R.id.progress_goal;
				final ProgressBar progressGoal = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progress_goal);
				if (progressGoal != null) {
					id = R.id.progress_goal_value;
					final TextView progressGoalValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progress_goal_value);
					if (progressGoalValue != null) {
						id = R.id.rl_progress_indicator;
						final RelativeLayout rlProgressIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rl_progress_indicator);
						if (rlProgressIndicator != null) {
							id = R.id.sub_goals_linear_layout;
							final LinearLayout subGoalsLinearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sub_goals_linear_layout);
							if (subGoalsLinearLayout != null) {
								id = R.id.sub_goals_list;
								// Last of the seven lookups. If the six before it succeed and this
								// one fails, id is R.id.sub_goals_list and the message names that
								// resource.
								final NestedScrollView subGoalsList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sub_goals_list);
								if (subGoalsList != null) {
									// The root itself is never looked up. It is only cast, so a
									// root that is not a LinearLayout fails here after all seven
									// lookups have passed.
									return new GoalDetailsBinding( (LinearLayout) rootView, goalName, goalProgressNumber,
											progressGoal, progressGoalValue, rlProgressIndicator, subGoalsLinearLayout,
											subGoalsList);
								}
							}
						}
					}
				}
			}
		}
		// getResourceName needs the id to exist in the app's resources. The message is the fixed
		// prefix followed by that name.
		final String resourceName = rootView.getResources().getResourceName( id);
		throw new NullPointerException( "Missing required view with ID: ".concat( resourceName) );
	}
	
	@androidx.annotation.NonNull
	
	public static GoalDetailsBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater) {
		// Shorthand for inflating with no parent and no attaching.
		return inflate( inflater, null, false);
	}
	
	@androidx.annotation.NonNull
	public static GoalDetailsBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater,
			@androidx.annotation.Nullable final ViewGroup parent, final boolean attachToParent) {
		// Passing attach as false makes the inflater return the goal_details root, which bind
		// requires. With true it would return the parent.
		final View root = inflater.inflate( R.layout.goal_details, parent, false);
		if (attachToParent) {
			parent.addView( root);
		}
		return bind( root);
	}
	
	@androidx.annotation.NonNull
	
	@Override
	public LinearLayout getRoot() {
		// Returns the LinearLayout root stored by the constructor.
		return rootView;
	}
}
