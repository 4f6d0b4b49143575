/*
 * Binds a proposal card whose MaterialCardView root holds a progress indicator, two text views,
 * and a form with a title, two answer buttons and a skip text. Callers inflate or bind an existing
 * view, and both routes run bind. bind resolves eight children in sequence and passes them to the
 * private constructor. It uses the ids appCompatTextView, appCompatTextView2 and lottie_animation
 * under the same field roles as ProgressCardBinding, but each binding searches only its own view
 * tree. A layout lacking any of the eight children makes bind throw.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quaderio.R;

public final class ProposalFormBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final MaterialCardView root;

  /**
   * Found under R.id.bad_proposal. It has the same type as goodProposalButton, so only the id
   * distinguishes the two.
   */
  @androidx.annotation.NonNull
  public final AppCompatButton badProposalButton;

  /**
   * The LinearLayoutCompat under R.id.form. It is a child of the card, not the root.
   */
  @androidx.annotation.NonNull
  public final LinearLayoutCompat formLayout;

  @androidx.annotation.NonNull
  public final AppCompatTextView formTitle;

  @androidx.annotation.NonNull
  public final AppCompatButton goodProposalButton;

  /**
   * Named for its id, R.id.lottie_animation, but bind requires the view to be a
   * CircularProgressIndicator.
   */
  @androidx.annotation.NonNull
  public final CircularProgressIndicator lottieAnimation;

  /**
   * Taken from R.id.appCompatTextView, while secondaryText comes from R.id.appCompatTextView2.
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView primaryText;

  @androidx.annotation.NonNull
  public final AppCompatTextView secondaryText;

  /**
   * Found under R.id.skip_form, a text view rather than a button.
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView skipFormText;

  /**
   * The parameter order mirrors bind's lookups and is mapped to fields by meaning. A reordering
   * here must be matched in the call in bind.
   */
  private ProposalFormBinding(@androidx.annotation.NonNull MaterialCardView rootView,
      @androidx.annotation.NonNull AppCompatTextView appCompatTextView,
      @androidx.annotation.NonNull AppCompatTextView appCompatTextView2,
      @androidx.annotation.NonNull AppCompatButton badProposal,
      @androidx.annotation.NonNull LinearLayoutCompat form,
      @androidx.annotation.NonNull AppCompatTextView formTitle,
      @androidx.annotation.NonNull AppCompatButton goodProposal,
      @androidx.annotation.NonNull CircularProgressIndicator lottieAnimation,
      @androidx.annotation.NonNull AppCompatTextView skipForm) {
    this.root = rootView;
    this.primaryText = appCompatTextView;
    this.secondaryText = appCompatTextView2;
    this.badProposalButton = badProposal;
    this.formLayout = form;
    this.formTitle = formTitle;
    this.goodProposalButton = goodProposal;
    this.lottieAnimation = lottieAnimation;
    this.skipFormText = skipForm;
  }

  @Override
  @androidx.annotation.NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ProposalFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Returns a detached card. The caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProposalFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so the returned view is the card root, whatever the caller
    // requested.
    View root = inflater.inflate(2131492973, parent, false);
    // Only when this is true is parent used, and then it must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProposalFormBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Any null lookup breaks out of this block, leaving id at that view's resource id. The
    // remaining lookups are skipped.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.bad_proposal;
      AppCompatButton badProposal = ViewBindings.findChildViewById(rootView, id);
      if (badProposal == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayoutCompat form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.form_title;
      AppCompatTextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.good_proposal;
      AppCompatButton goodProposal = ViewBindings.findChildViewById(rootView, id);
      if (goodProposal == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      CircularProgressIndicator lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.skip_form;
      AppCompatTextView skipForm = ViewBindings.findChildViewById(rootView, id);
      if (skipForm == null) {
        break missingId;
      }

      // Runs only when all eight children were found. The cast throws ClassCastException if the
      // layout root is not a MaterialCardView.
      return new ProposalFormBinding((MaterialCardView) rootView, appCompatTextView,
          appCompatTextView2, badProposal, form, formTitle, goodProposal, lottieAnimation,
          skipForm);
    }
    // The resource name gives the full id, for example one ending in id/skip_form when the skip
    // text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
