/*
 * Holds a RelativeLayout root and 20 descendant views, among them a SignaturePad from the
 * signaturepad library, four Buttons, a RadioGroup with two RadioButtons, and Material text input
 * fields. The inflate overloads inflate the layout and pass the tree to bind, which looks up every
 * child in ascending id order. bind returns a complete binding only when all 20 lookups succeed
 * and the root is a RelativeLayout. Otherwise it throws, so no public field is ever null on a live
 * instance.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the Signature layout.
 */
public final class SignatureBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout. A top view of any other class throws
   * ClassCastException after the child lookups have all run.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  /**
   * Four Button fields follow. Each lookup casts to Button, so a layout that puts a non-Button
   * view under one of these ids fails at that assignment in bind.
   */
  @androidx.annotation.NonNull
  public final Button btnClear;

  @androidx.annotation.NonNull
  public final Button btnContinue;

  @androidx.annotation.NonNull
  public final Button btnFormContinue;

  @androidx.annotation.NonNull
  public final Button buttonOpenSignatureBoard;

  @androidx.annotation.NonNull
  public final ConstraintLayout containerSignature;

  @androidx.annotation.NonNull
  public final AppCompatImageView imageViewSignature;

  /**
   * Also a RelativeLayout, but found as a descendant. findChildViewById searches only below
   * rootView, so the root itself can never be returned for this id.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout loadingIndicator;

  /**
   * rbCPF, rbRG and rgDocType are separate lookups. The binding checks that each id exists
   * somewhere under the root, not that the buttons sit inside that group.
   */
  @androidx.annotation.NonNull
  public final RadioButton rbCPF;

  @androidx.annotation.NonNull
  public final RadioButton rbRG;

  @androidx.annotation.NonNull
  public final RadioGroup rgDocType;

  /**
   * The lookup casts to the library's SignaturePad class, so a layout using any other view under
   * this id fails with ClassCastException in bind.
   */
  @androidx.annotation.NonNull
  public final SignaturePad signaturePad;

  /**
   * TextInputEditText and TextInputLayout fields are resolved independently. The binding holds
   * both inner edit fields and outer layouts but does not check which one is nested inside which.
   */
  @androidx.annotation.NonNull
  public final TextInputEditText tietDoc;

  @androidx.annotation.NonNull
  public final TextInputEditText tietName;

  @androidx.annotation.NonNull
  public final TextInputLayout tilDoc;

  @androidx.annotation.NonNull
  public final TextInputLayout tilName;

  @androidx.annotation.NonNull
  public final TextView tvFormExtraNoteLabel;

  @androidx.annotation.NonNull
  public final TextView tvFormTitle;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  @androidx.annotation.NonNull
  public final TextInputEditText txtInputExtraNote;

  @androidx.annotation.NonNull
  public final TextInputLayout txtLayoutExtraNote;

  /**
   * Private, so instances come only from bind. Parameters of one type appear several times,
   * including four Buttons, three TextInputEditTexts, three TextInputLayouts and three TextViews.
   * A swap among them would compile, so this order, the assignments and the call in bind must stay
   * aligned.
   */
  private SignatureBinding(@androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull Button btnClear, @androidx.annotation.NonNull Button btnContinue,
      @androidx.annotation.NonNull Button btnFormContinue,
      @androidx.annotation.NonNull Button buttonOpenSignatureBoard,
      @androidx.annotation.NonNull ConstraintLayout containerSignature,
      @androidx.annotation.NonNull AppCompatImageView imageViewSignature,
      @androidx.annotation.NonNull RelativeLayout loadingIndicator,
      @androidx.annotation.NonNull RadioButton rbCPF, @androidx.annotation.NonNull RadioButton rbRG,
      @androidx.annotation.NonNull RadioGroup rgDocType, @androidx.annotation.NonNull SignaturePad signaturePad,
      @androidx.annotation.NonNull TextInputEditText tietDoc,
      @androidx.annotation.NonNull TextInputEditText tietName, @androidx.annotation.NonNull TextInputLayout tilDoc,
      @androidx.annotation.NonNull TextInputLayout tilName,
      @androidx.annotation.NonNull TextView tvFormExtraNoteLabel, @androidx.annotation.NonNull TextView tvFormTitle,
      @androidx.annotation.NonNull TextView tvTitle,
      @androidx.annotation.NonNull TextInputEditText txtInputExtraNote,
      @androidx.annotation.NonNull TextInputLayout txtLayoutExtraNote) {
    this.root = root;
    this.btnClear = btnClear;
    this.btnContinue = btnContinue;
    this.btnFormContinue = btnFormContinue;
    this.buttonOpenSignatureBoard = buttonOpenSignatureBoard;
    this.containerSignature = containerSignature;
    this.imageViewSignature = imageViewSignature;
    this.loadingIndicator = loadingIndicator;
    this.rbCPF = rbCPF;
    this.rbRG = rbRG;
    this.rgDocType = rgDocType;
    this.signaturePad = signaturePad;
    this.tietDoc = tietDoc;
    this.tietName = tietName;
    this.tilDoc = tilDoc;
    this.tilName = tilName;
    this.tvFormExtraNoteLabel = tvFormExtraNoteLabel;
    this.tvFormTitle = tvFormTitle;
    this.tvTitle = tvTitle;
    this.txtInputExtraNote = txtInputExtraNote;
    this.txtLayoutExtraNote = txtLayoutExtraNote;
  }

  /**
   * Returns the RelativeLayout handed to bind, the same object rather than a copy. Attaching it
   * places every bound child with it.
   */
  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static SignatureBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against, so
    // whoever attaches the view must supply layout params.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @androidx.annotation.NonNull
  public static SignatureBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachment false. With true, inflate would return the parent rather
    // than the new root, and bind would then treat the parent as the top view.
    View root = inflater.inflate(2131492923, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing child therefore throws with the tree already in the
    // parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SignatureBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still set to the id that failed. Only full success
    // reaches the return inside the block.
    missingId: {
      // Lookups run in ascending id order, and the search stops at the first absence. For example,
      // with both btnClear and signaturePad absent, the block exits at 2131296464 and only
      // btnClear's name is reported.
      id = 2131296464;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = 2131296467;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = 2131296476;
      Button btnFormContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnFormContinue == null) {
        break missingId;
      }

      id = 2131296525;
      Button buttonOpenSignatureBoard = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenSignatureBoard == null) {
        break missingId;
      }

      id = 2131296656;
      ConstraintLayout containerSignature = ViewBindings.findChildViewById(rootView, id);
      if (containerSignature == null) {
        break missingId;
      }

      id = 2131296908;
      AppCompatImageView imageViewSignature = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSignature == null) {
        break missingId;
      }

      id = 2131296999;
      RelativeLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = 2131297337;
      RadioButton rbCPF = ViewBindings.findChildViewById(rootView, id);
      if (rbCPF == null) {
        break missingId;
      }

      id = 2131297338;
      RadioButton rbRG = ViewBindings.findChildViewById(rootView, id);
      if (rbRG == null) {
        break missingId;
      }

      id = 2131297360;
      RadioGroup rgDocType = ViewBindings.findChildViewById(rootView, id);
      if (rgDocType == null) {
        break missingId;
      }

      id = 2131297537;
      // The assignment casts the found view to SignaturePad. A wrong class throws here instead of
      // reaching the missing-view message.
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = 2131297695;
      TextInputEditText tietDoc = ViewBindings.findChildViewById(rootView, id);
      if (tietDoc == null) {
        break missingId;
      }

      id = 2131297696;
      TextInputEditText tietName = ViewBindings.findChildViewById(rootView, id);
      if (tietName == null) {
        break missingId;
      }

      id = 2131297697;
      TextInputLayout tilDoc = ViewBindings.findChildViewById(rootView, id);
      if (tilDoc == null) {
        break missingId;
      }

      id = 2131297698;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = 2131297766;
      TextView tvFormExtraNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFormExtraNoteLabel == null) {
        break missingId;
      }

      id = 2131297767;
      TextView tvFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormTitle == null) {
        break missingId;
      }

      id = 2131297773;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131297798;
      TextInputEditText txtInputExtraNote = ViewBindings.findChildViewById(rootView, id);
      if (txtInputExtraNote == null) {
        break missingId;
      }

      // Last lookup. Passing this check means all 20 descendants were found.
      id = 2131297833;
      TextInputLayout txtLayoutExtraNote = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutExtraNote == null) {
        break missingId;
      }

      // The root cast is the only check left. It throws ClassCastException if the top view is not
      // a RelativeLayout.
      return new SignatureBinding((RelativeLayout) rootView, btnClear, btnContinue, btnFormContinue,
          buttonOpenSignatureBoard, containerSignature, imageViewSignature, loadingIndicator, rbCPF,
          rbRG, rgDocType, signaturePad, tietDoc, tietName, tilDoc, tilName, tvFormExtraNoteLabel,
          tvFormTitle, tvTitle, txtInputExtraNote, txtLayoutExtraNote);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never receive an instance with an
    // unresolved field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
