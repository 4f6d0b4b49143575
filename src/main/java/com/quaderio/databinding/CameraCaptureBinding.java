/*
 * Gives typed access to the views of a camera capture layout, so callers do not have to look each
 * child up by id. Either inflate overload inflates the layout and passes the root to bind. bind
 * finds each required child by id, wraps the topbar child with TopBarBinding.bind, and passes
 * everything to the private constructor. All fields are final and point into the one view tree
 * that getRoot returns. If a required child is absent, binding stops with a NullPointerException
 * that names it, so a finished binding holds no null views.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraCaptureBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ConstraintLayout actionsContainer;

  @androidx.annotation.NonNull
  public final ImageButton flipCameraButton;

  @androidx.annotation.NonNull
  public final ImageButton galleryButton;

  @androidx.annotation.NonNull
  public final AppCompatImageView captureButton;

  @androidx.annotation.NonNull
  public final RelativeLayout validatingPhotoContainer;

  @androidx.annotation.NonNull
  public final TextView docText;

  @androidx.annotation.NonNull
  public final ImageView cameraFeedbackImage;

  @androidx.annotation.NonNull
  public final ProgressBar validatingPhotoProgress;

  /**
   * Holds a nested binding object rather than a view; reach the topbar's children through its
   * fields.
   */
  @androidx.annotation.NonNull
  public final TopBarBinding topBar;

  @androidx.annotation.NonNull
  public final PreviewView viewFinder;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind has
   * already rejected null for every argument.
   */
  private CameraCaptureBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout actionsContainer,
      @androidx.annotation.NonNull ImageButton btnFlipCamera, @androidx.annotation.NonNull ImageButton btnGallery,
      @androidx.annotation.NonNull AppCompatImageView cameraCaptureBtn,
      @androidx.annotation.NonNull RelativeLayout containerPbValidatingPhoto,
      @androidx.annotation.NonNull TextView docText, @androidx.annotation.NonNull ImageView ivCameraFeedback,
      @androidx.annotation.NonNull ProgressBar pbValidatingPhoto, @androidx.annotation.NonNull TopBarBinding topbar,
      @androidx.annotation.NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.flipCameraButton = btnFlipCamera;
    this.galleryButton = btnGallery;
    this.captureButton = cameraCaptureBtn;
    this.validatingPhotoContainer = containerPbValidatingPhoto;
    this.docText = docText;
    this.cameraFeedbackImage = ivCameraFeedback;
    this.validatingPhotoProgress = pbValidatingPhoto;
    this.topBar = topbar;
    this.viewFinder = viewFinder;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CameraCaptureBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CameraCaptureBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply LayoutParams for the root without attaching
    // it; attaching is then done explicitly by addView below. When attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(2131492999, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CameraCaptureBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Every null check breaks out of this labeled block. The success path returns from inside the
    // block, so the code after it runs only after a break, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.actions_container;
      ConstraintLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.btn_flip_camera;
      ImageButton btnFlipCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipCamera == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      ImageButton btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.camera_capture_btn;
      AppCompatImageView cameraCaptureBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureBtn == null) {
        break missingId;
      }

      id = R.id.container_pb_validating_photo;
      RelativeLayout containerPbValidatingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (containerPbValidatingPhoto == null) {
        break missingId;
      }

      id = R.id.doc_text;
      TextView docText = ViewBindings.findChildViewById(rootView, id);
      if (docText == null) {
        break missingId;
      }

      id = R.id.iv_camera_feedback;
      ImageView ivCameraFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraFeedback == null) {
        break missingId;
      }

      id = R.id.pb_validating_photo;
      ProgressBar pbValidatingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (pbValidatingPhoto == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // The topbar is found as a plain View and handed to TopBarBinding.bind, so that call runs
      // before viewFinder is looked up.
      TopBarBinding binding_topBar = TopBarBinding.bind(topbar);

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new CameraCaptureBinding((ConstraintLayout) rootView, actionsContainer, btnFlipCamera,
          btnGallery, cameraCaptureBtn, containerPbValidatingPhoto, docText, ivCameraFeedback,
          pbValidatingPhoto, binding_topBar, viewFinder);
    }
    // Example: if actions_container, btn_flip_camera and btn_gallery are found but
    // camera_capture_btn is not, id still equals R.id.camera_capture_btn, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
