/*
 * Gives typed access to the wallet layout's root ConstraintLayout and twenty-three required child
 * views. The children include CardViews, TextViews, Lottie animations, a ViewFlipper, a
 * NestedScrollView, a RecyclerView and several layout containers. bind resolves each child by id
 * through one chain of nested checks. It returns an instance only when all twenty-three are
 * present, and otherwise throws a NullPointerException naming the first id not found. The inflate
 * overloads create the tree from R.layout.wallet and always finish in bind, so no instance is ever
 * partly filled. getRoot hands back the root for placing in a window or container.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

public final class WalletBinding implements androidx.viewbinding.ViewBinding {
	/**
	 * Not found by id: this is the view given to bind, cast to ConstraintLayout, and returned by
	 * getRoot with that type.
	 */
	@androidx.annotation.NonNull
	
	private final ConstraintLayout rootView;
	
	/**
	 * Each public field below is set once by the constructor and is final. A field always refers
	 * to the same view for the life of the binding, and none of them is ever null.
	 */
	@androidx.annotation.NonNull
	public final CardView accountBalanceContainer;
	
	@androidx.annotation.NonNull
	public final TextView accountBalanceTitle;
	
	@androidx.annotation.NonNull
	public final CardView bankAccountSqueezedContainer;
	
	@androidx.annotation.NonNull
	public final TextView bankAccountSqueezedText;
	
	@androidx.annotation.NonNull
	public final CardView buttonBalanceStatus;
	
	@androidx.annotation.NonNull
	public final LottieAnimationView connectionErrorAnimation;
	
	@androidx.annotation.NonNull
	public final RelativeLayout containerLoadingRaces;
	
	@androidx.annotation.NonNull
	public final TextView currentBalanceText;
	
	@androidx.annotation.NonNull
	public final FrameLayout frameWalletApp;
	
	/**
	 * Declared as ConstraintLayout, so the view with id linear_layout must be a ConstraintLayout.
	 * Otherwise the assignment in bind throws ClassCastException.
	 */
	@androidx.annotation.NonNull
	public final ConstraintLayout linearLayout;
	
	@androidx.annotation.NonNull
	public final TextView noLogElements;
	
	@androidx.annotation.NonNull
	public final TextView noNetworkAlert;
	
	@androidx.annotation.NonNull
	public final CardView openBankRegister;
	
	@androidx.annotation.NonNull
	public final CardView openWithdrawDialogButton;
	
	@androidx.annotation.NonNull
	public final LinearLayout refreshContainer;
	
	@androidx.annotation.NonNull
	public final CardView reloadLog;
	
	@androidx.annotation.NonNull
	public final TextView txtBalanceStatus;
	
	/**
	 * Typed as ViewFlipper, so callers can use its flipping methods without a cast.
	 */
	@androidx.annotation.NonNull
	public final ViewFlipper viewFlipperContainer;
	
	@androidx.annotation.NonNull
	public final RelativeLayout walletContainer;
	
	@androidx.annotation.NonNull
	public final NestedScrollView walletContent;
	
	@androidx.annotation.NonNull
	public final LottieAnimationView walletLoading;
	
	@androidx.annotation.NonNull
	public final LottieAnimationView walletLogLoading;
	
	/**
	 * A RecyclerView reference only; the binding does not set a layout manager or adapter on it.
	 */
	@androidx.annotation.NonNull
	public final RecyclerView walletLogRecyclerView;
	
	/**
	 * Private, so the only way to obtain an instance is through bind, and only after every
	 * argument has passed its null check. The parameter order must stay in step with the
	 * constructor call in bind, because most neighbouring parameters share a type. For example,
	 * swapping two CardView arguments would still compile but would bind the wrong views.
	 */
	private WalletBinding(@androidx.annotation.NonNull final ConstraintLayout rootView,
			@androidx.annotation.NonNull final CardView accountBalanceContainer,
			@androidx.annotation.NonNull final TextView accountBalanceTitle,
			@androidx.annotation.NonNull final CardView bankAccountSqueezedContainer,
			@androidx.annotation.NonNull final TextView bankAccountSqueezedText,
			@androidx.annotation.NonNull final CardView buttonBalanceStatus,
			@androidx.annotation.NonNull final LottieAnimationView connectionErrorAnimation,
			@androidx.annotation.NonNull final RelativeLayout containerLoadingRaces,
			@androidx.annotation.NonNull final TextView currentBalanceText,
			@androidx.annotation.NonNull final FrameLayout frameWalletApp,
			@androidx.annotation.NonNull final ConstraintLayout linearLayout,
			@androidx.annotation.NonNull final TextView noLogElements,
			@androidx.annotation.NonNull final TextView noNetworkAlert,
			@androidx.annotation.NonNull final CardView openBankRegister,
			@androidx.annotation.NonNull final CardView openWithdrawDialogButton,
			@androidx.annotation.NonNull final LinearLayout refreshContainer,
			@androidx.annotation.NonNull final CardView reloadLog,
			@androidx.annotation.NonNull final TextView txtBalanceStatus,
			@androidx.annotation.NonNull final ViewFlipper viewFlipperContainer,
			@androidx.annotation.NonNull final RelativeLayout walletContainer,
			@androidx.annotation.NonNull final NestedScrollView walletContent,
			@androidx.annotation.NonNull final LottieAnimationView walletLoading,
			@androidx.annotation.NonNull final LottieAnimationView walletLogLoading,
			@androidx.annotation.NonNull final RecyclerView walletLogRecyclerView) {
		// Stores references only; no view is changed or configured here.
		this.rootView = rootView;
		this.accountBalanceContainer = accountBalanceContainer;
		this.accountBalanceTitle = accountBalanceTitle;
		this.bankAccountSqueezedContainer = bankAccountSqueezedContainer;
		this.bankAccountSqueezedText = bankAccountSqueezedText;
		this.buttonBalanceStatus = buttonBalanceStatus;
		this.connectionErrorAnimation = connectionErrorAnimation;
		this.containerLoadingRaces = containerLoadingRaces;
		this.currentBalanceText = currentBalanceText;
		this.frameWalletApp = frameWalletApp;
		this.linearLayout = linearLayout;
		this.noLogElements = noLogElements;
		this.noNetworkAlert = noNetworkAlert;
		this.openBankRegister = openBankRegister;
		this.openWithdrawDialogButton = openWithdrawDialogButton;
		this.refreshContainer = refreshContainer;
		this.reloadLog = reloadLog;
		this.txtBalanceStatus = txtBalanceStatus;
		this.viewFlipperContainer = viewFlipperContainer;
		this.walletContainer = walletContainer;
		this.walletContent = walletContent;
		this.walletLoading = walletLoading;
		this.walletLogLoading = walletLogLoading;
		this.walletLogRecyclerView = walletLogRecyclerView;
	}
	
	@androidx.annotation.NonNull
	
	public static WalletBinding bind(@androidx.annotation.NonNull final View rootView) {
		// id is overwritten before every lookup. If any lookup returns null, the nested ifs fall
		// through and id still holds that view's id for the message at the end.
		int id = R.id.account_balance_container;
		// Searches the children of rootView and their subtrees. If rootView is not a ViewGroup,
		// this returns null and the throw reports account_balance_container.
		final CardView accountBalanceContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.account_balance_container);
		if (accountBalanceContainer != null) {
			id = R.id.account_balance_title;
			final TextView accountBalanceTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.account_balance_title);
			if (accountBalanceTitle != null) {
				// These ids are referenced exactly as spelled in the layout. Some use camelCase
				// and others snake_case, and renaming one in the layout means renaming the R.id
				// constant used here too.
				id = R.id.bankAccountSqueezedContainer;
				final CardView bankAccountSqueezedContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bankAccountSqueezedContainer);
				if (bankAccountSqueezedContainer != null) {
					id = R.id.bankAccountSqueezedText;
					final TextView bankAccountSqueezedText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bankAccountSqueezedText);
					if (bankAccountSqueezedText != null) {
						id = R.id.buttonBalanceStatus;
						final CardView buttonBalanceStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.buttonBalanceStatus);
						if (buttonBalanceStatus != null) {
							id = R.id.connectionErrorAnimation;
							// The assignment casts to LottieAnimationView. A view of another class
							// under this id throws ClassCastException here, before any null check.
							final LottieAnimationView connectionErrorAnimation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.connectionErrorAnimation);
							if (connectionErrorAnimation != null) {
								id = R.id.containerLoadingRaces;
								final RelativeLayout containerLoadingRaces = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.containerLoadingRaces);
								if (containerLoadingRaces != null) {
									id = R.id.current_balance_text;
									final TextView currentBalanceText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.current_balance_text);
									if (currentBalanceText != null) {
										id = R.id.frame_wallet_app;
										final FrameLayout frameWalletApp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.frame_wallet_app);
										if (frameWalletApp != null) {
											id = R.id.linear_layout;
											// Tenth lookup. If the nine before it succeed and this
											// view is missing, the exception names linear_layout.
											final ConstraintLayout linearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.linear_layout);
											if (linearLayout != null) {
												id = R.id.no_log_elements;
												final TextView noLogElements = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.no_log_elements);
												if (noLogElements != null) {
													id = R.id.no_network_alert;
													final TextView noNetworkAlert = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.no_network_alert);
													if (noNetworkAlert != null) {
														id = R.id.open_bank_register;
														final CardView openBankRegister = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.open_bank_register);
														if (openBankRegister != null) {
															id = R.id.open_withdraw_dialog_button;
															final CardView openWithdrawDialogButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.open_withdraw_dialog_button);
															if (openWithdrawDialogButton != null) {
																id = R.id.refresh_container;
																final LinearLayout refreshContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refresh_container);
																if (refreshContainer != null) {
																	id = R.id.reload_log;
																	final CardView reloadLog = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reload_log);
																	if (reloadLog != null) {
																		id = R.id.txtBalanceStatus;
																		final TextView txtBalanceStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txtBalanceStatus);
																		if (txtBalanceStatus != null) {
																			id = R.id.viewFlipperContainer;
																			// Nineteenth lookup. If the eighteen before it
																			// succeed and this view is missing, the exception
																			// names viewFlipperContainer.
																			final ViewFlipper viewFlipperContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.viewFlipperContainer);
																			if (viewFlipperContainer != null) {
																				id = R.id.wallet_container;
																				final RelativeLayout walletContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.wallet_container);
																				if (walletContainer != null) {
																					id = R.id.wallet_content;
																					final NestedScrollView walletContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.wallet_content);
																					if (walletContent != null) {
																						id = R.id.wallet_loading;
																						final LottieAnimationView walletLoading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.wallet_loading);
																						if (walletLoading != null) {
																							id = R.id.wallet_log_loading;
																							final LottieAnimationView walletLogLoading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.wallet_log_loading);
																							if (walletLogLoading != null) {
																								id = R.id.wallet_log_recycler_view;
																								// Twenty-third and last lookup. The instance is
																								// built only if this one is non-null as well.
																								final RecyclerView walletLogRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.wallet_log_recycler_view);
																								if (walletLogRecyclerView != null) {
																									// The root is cast here, after all lookups have
																									// passed. A root that is not a ConstraintLayout
																									// throws ClassCastException rather than the
																									// missing-view exception.
																									return new WalletBinding( (ConstraintLayout) rootView, accountBalanceContainer, accountBalanceTitle,
																											bankAccountSqueezedContainer, bankAccountSqueezedText, buttonBalanceStatus,
																											connectionErrorAnimation, containerLoadingRaces, currentBalanceText,
																											frameWalletApp, linearLayout, noLogElements, noNetworkAlert,
																											openBankRegister, openWithdrawDialogButton, refreshContainer,
																											reloadLog, txtBalanceStatus, viewFlipperContainer, walletContainer,
																											walletContent, walletLoading, walletLogLoading, walletLogRecyclerView);
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Shared failure path for all twenty-three lookups. For example, if every view except
		// wallet_log_loading is found, the message is the prefix followed by that id's resource
		// name, and the lookup for wallet_log_recycler_view never runs.
		final String resourceName = rootView.getResources().getResourceName( id);
		// A NullPointerException is thrown, not an IllegalStateException, so callers catching
		// missing views must catch NullPointerException.
		throw new NullPointerException( "Missing required view with ID: ".concat( resourceName) );
	}
	
	@androidx.annotation.NonNull
	
	public static WalletBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater) {
		// Passes a null parent and attach as false, so the root gets no layout params from a
		// container.
		return inflate( inflater, null, false);
	}
	
	@androidx.annotation.NonNull
	public static WalletBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater,
			@androidx.annotation.Nullable final ViewGroup parent, final boolean attachToParent) {
		// Attach is always false so the inflater returns the wallet root rather than the parent.
		// The parent is still used to build the root's layout params.
		final View root = inflater.inflate( R.layout.wallet, parent, false);
		if (attachToParent) {
			// Adds the root before bind checks its children. If bind then throws, the parent keeps
			// the added view.
			parent.addView( root);
		}
		// The three-argument inflate always ends here, so any missing view is reported at
		// inflation time.
		return bind( root);
	}
	
	@androidx.annotation.NonNull
	
	@Override
	public ConstraintLayout getRoot() {
		// Returns the ConstraintLayout stored by the constructor, which is the same object passed
		// to bind.
		return rootView;
	}
}
