/*
 * Binds the driver profile layout to typed view fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required descendant by resource
 * ID and hands them all to the private constructor. A binding object exists only when every lookup
 * succeeded, so callers can use its fields without null checks. A missing view ends binding with a
 * NullPointerException that names the first absent ID, and a wrong view class ends it with a
 * ClassCastException.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.quaderio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference to each required view of the layout, plus the root. The fields are
 * public so callers reach the views directly, and because they are final a binding stays tied to
 * the one view tree it was built from.
 */
public final class DriverProfileBinding implements ViewBinding {
   /**
    * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
    * LinearLayout. It refers to the same object as profileRootView.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView backProfileButton;

   @NonNull
   public final View dividerProfile;

   @NonNull
   public final TextView driverDescriptionValue;

   @NonNull
   public final TextView driverEmailValue;

   @NonNull
   public final TextView driverGenderValue;

   @NonNull
   public final TextView driverIdValue;

   @NonNull
   public final ImageView driverImageView;

   @NonNull
   public final TextView driverLicensePlateValue;

   @NonNull
   public final TextView driverNameText;

   @NonNull
   public final TextView driverPermissionNumberValue;

   @NonNull
   public final TextView driverPhoneNumberValue;

   @NonNull
   public final TextView driverVehicleColorValue;

   @NonNull
   public final TextView driverVehicleModelValue;

   @NonNull
   public final TextView driverVehicleServiceValue;

   @NonNull
   public final TextView driverVehicleYearValue;

   @NonNull
   public final TextView editInfoText;

   @NonNull
   public final TextView finishedRidesLabel;

   @NonNull
   public final LinearLayout finishedRidesLayout;

   @NonNull
   public final TextView finishedRidesValue;

   @NonNull
   public final FrameLayout frameProfile;

   @NonNull
   public final ImageView imageFacebookLogo;

   @NonNull
   public final ImageView imageInstagramLogo;

   @NonNull
   public final ProgressBar logOutProgressBar;

   @NonNull
   public final ScrollView moreInfoContainer;

   @NonNull
   public final ImageView moreProfileButton;

   @NonNull
   public final CardView personalInformationContainer;

   @NonNull
   public final TextView personalInformationLabel;

   @NonNull
   public final RelativeLayout profileContainer;

   /**
    * Not found by a child lookup: bind fills it by casting the root itself, so it is the same
    * object as rootView and getRoot().
    */
   @NonNull
   public final LinearLayout profileRootView;

   @NonNull
   public final TextView ratingAverage;

   @NonNull
   public final RelativeLayout ratingsLayout;

   @NonNull
   public final CardView simpleInfoContent;

   @NonNull
   public final LinearLayout socialNetworksContainer;

   @NonNull
   public final TextView termsOfPrivacy;

   @NonNull
   public final TextView termsOfUse;

   @NonNull
   public final LinearLayout termsText;

   @NonNull
   public final TextView txtVersioCode;

   @NonNull
   public final CardView vehicleInformationContainer;

   @NonNull
   public final TextView vehicleInformationLabel;

   /**
    * Private, so bind is the only way to build an instance, and every argument has already passed
    * its null check there. The constructor itself only stores references and checks nothing.
    */
   private DriverProfileBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView backProfileButton,
      @NonNull View dividerProfile,
      @NonNull TextView driverDescriptionValue,
      @NonNull TextView driverEmailValue,
      @NonNull TextView driverGenderValue,
      @NonNull TextView driverIdValue,
      @NonNull ImageView driverImageView,
      @NonNull TextView driverLicensePlateValue,
      @NonNull TextView driverNameText,
      @NonNull TextView driverPermissionNumberValue,
      @NonNull TextView driverPhoneNumberValue,
      @NonNull TextView driverVehicleColorValue,
      @NonNull TextView driverVehicleModelValue,
      @NonNull TextView driverVehicleServiceValue,
      @NonNull TextView driverVehicleYearValue,
      @NonNull TextView editInfoText,
      @NonNull TextView finishedRidesLabel,
      @NonNull LinearLayout finishedRidesLayout,
      @NonNull TextView finishedRidesValue,
      @NonNull FrameLayout frameProfile,
      @NonNull ImageView imageFacebookLogo,
      @NonNull ImageView imageInstagramLogo,
      @NonNull ProgressBar logOutProgressBar,
      @NonNull ScrollView moreInfoContainer,
      @NonNull ImageView moreProfileButton,
      @NonNull CardView personalInformationContainer,
      @NonNull TextView personalInformationLabel,
      @NonNull RelativeLayout profileContainer,
      @NonNull LinearLayout profileRootView,
      @NonNull TextView ratingAverage,
      @NonNull RelativeLayout ratingsLayout,
      @NonNull CardView simpleInfoContent,
      @NonNull LinearLayout socialNetworksContainer,
      @NonNull TextView termsOfPrivacy,
      @NonNull TextView termsOfUse,
      @NonNull LinearLayout termsText,
      @NonNull TextView txtVersioCode,
      @NonNull CardView vehicleInformationContainer,
      @NonNull TextView vehicleInformationLabel
  ) {
    this.rootView = rootView;
    this.backProfileButton = backProfileButton;
    this.dividerProfile = dividerProfile;
    this.driverDescriptionValue = driverDescriptionValue;
    this.driverEmailValue = driverEmailValue;
    this.driverGenderValue = driverGenderValue;
    this.driverIdValue = driverIdValue;
    this.driverImageView = driverImageView;
    this.driverLicensePlateValue = driverLicensePlateValue;
    this.driverNameText = driverNameText;
    this.driverPermissionNumberValue = driverPermissionNumberValue;
    this.driverPhoneNumberValue = driverPhoneNumberValue;
    this.driverVehicleColorValue = driverVehicleColorValue;
    this.driverVehicleModelValue = driverVehicleModelValue;
    this.driverVehicleServiceValue = driverVehicleServiceValue;
    this.driverVehicleYearValue = driverVehicleYearValue;
    this.editInfoText = editInfoText;
    this.finishedRidesLabel = finishedRidesLabel;
    this.finishedRidesLayout = finishedRidesLayout;
    this.finishedRidesValue = finishedRidesValue;
    this.frameProfile = frameProfile;
    this.imageFacebookLogo = imageFacebookLogo;
    this.imageInstagramLogo = imageInstagramLogo;
    this.logOutProgressBar = logOutProgressBar;
    this.moreInfoContainer = moreInfoContainer;
    this.moreProfileButton = moreProfileButton;
    this.personalInformationContainer = personalInformationContainer;
    this.personalInformationLabel = personalInformationLabel;
    this.profileContainer = profileContainer;
    this.profileRootView = profileRootView;
    this.ratingAverage = ratingAverage;
    this.ratingsLayout = ratingsLayout;
    this.simpleInfoContent = simpleInfoContent;
    this.socialNetworksContainer = socialNetworksContainer;
    this.termsOfPrivacy = termsOfPrivacy;
    this.termsOfUse = termsOfUse;
    this.termsText = termsText;
    this.txtVersioCode = txtVersioCode;
    this.vehicleInformationContainer = vehicleInformationContainer;
    this.vehicleInformationLabel = vehicleInformationLabel;
  }

  /**
   * Returns the exact view passed to bind. Every public view field is a descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's own layout_ attributes on the root get no matching
    // parameters and the root is left detached. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so LayoutInflater returns the layout's root rather
    // than the parent. Passing parent still lets it build layout parameters of the parent's type.
    View root = inflater.inflate(R.layout.driver_profile, parent, false);
    // Attaching happens here instead of inside LayoutInflater. attachToParent true with a null
    // parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to parent before bind runs. If a required ID is missing, bind throws and
    // parent keeps the unbound view.
    return bind(root);
  }

  /**
   * Accepts any root that already holds the driver profile tree, whether it came from inflate or
   * was inflated elsewhere. Returns a binding only if every required ID is found beneath it.
   */
  @NonNull
  public static DriverProfileBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the resource ID being searched for, so when a lookup breaks
    // out of the block, id names the view that was not found.
    int id;
    // Each successful lookup falls through to the next, and the first null jumps past the return
    // to the error code after the block. IDs are checked in alphabetical order of name, so only
    // the first gap is reported. Example: if driver_email_value and terms_of_use are both absent,
    // id is R.id.driver_email_value when the break happens, and terms_of_use is never searched.
    missingId: {
      id = R.id.back_profile_button;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // returns null when the ID is absent or rootView is not a ViewGroup. A view found under the
      // ID but of a different class throws ClassCastException on assignment rather than breaking
      // out.
      ImageView backProfileButton = ViewBindings.findChildViewById(rootView, R.id.back_profile_button);
      if (backProfileButton == null) {
        break missingId;
      }
      id = R.id.divider_profile;
      // Declared as a plain View, so any widget class carrying this ID passes, unlike the typed
      // lookups around it.
      View dividerProfile = ViewBindings.findChildViewById(rootView, R.id.divider_profile);
      if (dividerProfile == null) {
        break missingId;
      }
      id = R.id.driver_description_value;
      TextView driverDescriptionValue = ViewBindings.findChildViewById(rootView, R.id.driver_description_value);
      if (driverDescriptionValue == null) {
        break missingId;
      }
      id = R.id.driver_email_value;
      TextView driverEmailValue = ViewBindings.findChildViewById(rootView, R.id.driver_email_value);
      if (driverEmailValue == null) {
        break missingId;
      }
      id = R.id.driver_gender_value;
      TextView driverGenderValue = ViewBindings.findChildViewById(rootView, R.id.driver_gender_value);
      if (driverGenderValue == null) {
        break missingId;
      }
      id = R.id.driver_id_value;
      TextView driverIdValue = ViewBindings.findChildViewById(rootView, R.id.driver_id_value);
      if (driverIdValue == null) {
        break missingId;
      }
      id = R.id.driver_image_view;
      ImageView driverImageView = ViewBindings.findChildViewById(rootView, R.id.driver_image_view);
      if (driverImageView == null) {
        break missingId;
      }
      id = R.id.driver_license_plate_value;
      TextView driverLicensePlateValue = ViewBindings.findChildViewById(rootView, R.id.driver_license_plate_value);
      if (driverLicensePlateValue == null) {
        break missingId;
      }
      id = R.id.driver_name_text;
      TextView driverNameText = ViewBindings.findChildViewById(rootView, R.id.driver_name_text);
      if (driverNameText == null) {
        break missingId;
      }
      id = R.id.driver_permission_number_value;
      TextView driverPermissionNumberValue = ViewBindings.findChildViewById(rootView, R.id.driver_permission_number_value);
      if (driverPermissionNumberValue == null) {
        break missingId;
      }
      id = R.id.driver_phone_number_value;
      TextView driverPhoneNumberValue = ViewBindings.findChildViewById(rootView, R.id.driver_phone_number_value);
      if (driverPhoneNumberValue == null) {
        break missingId;
      }
      id = R.id.driver_vehicle_color_value;
      TextView driverVehicleColorValue = ViewBindings.findChildViewById(rootView, R.id.driver_vehicle_color_value);
      if (driverVehicleColorValue == null) {
        break missingId;
      }
      id = R.id.driver_vehicle_model_value;
      TextView driverVehicleModelValue = ViewBindings.findChildViewById(rootView, R.id.driver_vehicle_model_value);
      if (driverVehicleModelValue == null) {
        break missingId;
      }
      id = R.id.driver_vehicle_service_value;
      TextView driverVehicleServiceValue = ViewBindings.findChildViewById(rootView, R.id.driver_vehicle_service_value);
      if (driverVehicleServiceValue == null) {
        break missingId;
      }
      id = R.id.driver_vehicle_year_value;
      TextView driverVehicleYearValue = ViewBindings.findChildViewById(rootView, R.id.driver_vehicle_year_value);
      if (driverVehicleYearValue == null) {
        break missingId;
      }
      id = R.id.edit_info_text;
      TextView editInfoText = ViewBindings.findChildViewById(rootView, R.id.edit_info_text);
      if (editInfoText == null) {
        break missingId;
      }
      id = R.id.finished_rides_label;
      TextView finishedRidesLabel = ViewBindings.findChildViewById(rootView, R.id.finished_rides_label);
      if (finishedRidesLabel == null) {
        break missingId;
      }
      id = R.id.finished_rides_layout;
      // The finished_rides layout, label and value are looked up independently. Nothing here
      // checks that the label or value sit inside this LinearLayout.
      LinearLayout finishedRidesLayout = ViewBindings.findChildViewById(rootView, R.id.finished_rides_layout);
      if (finishedRidesLayout == null) {
        break missingId;
      }
      id = R.id.finished_rides_value;
      TextView finishedRidesValue = ViewBindings.findChildViewById(rootView, R.id.finished_rides_value);
      if (finishedRidesValue == null) {
        break missingId;
      }
      id = R.id.frame_profile;
      FrameLayout frameProfile = ViewBindings.findChildViewById(rootView, R.id.frame_profile);
      if (frameProfile == null) {
        break missingId;
      }
      id = R.id.image_facebook_logo;
      ImageView imageFacebookLogo = ViewBindings.findChildViewById(rootView, R.id.image_facebook_logo);
      if (imageFacebookLogo == null) {
        break missingId;
      }
      id = R.id.image_instagram_logo;
      ImageView imageInstagramLogo = ViewBindings.findChildViewById(rootView, R.id.image_instagram_logo);
      if (imageInstagramLogo == null) {
        break missingId;
      }
      id = R.id.log_out_progress_bar;
      ProgressBar logOutProgressBar = ViewBindings.findChildViewById(rootView, R.id.log_out_progress_bar);
      if (logOutProgressBar == null) {
        break missingId;
      }
      id = R.id.more_info_container;
      // The search recurses through each child's whole subtree, so views nested inside this
      // ScrollView or the CardView containers are found the same way as direct children of the
      // root.
      ScrollView moreInfoContainer = ViewBindings.findChildViewById(rootView, R.id.more_info_container);
      if (moreInfoContainer == null) {
        break missingId;
      }
      id = R.id.more_profile_button;
      ImageView moreProfileButton = ViewBindings.findChildViewById(rootView, R.id.more_profile_button);
      if (moreProfileButton == null) {
        break missingId;
      }
      id = R.id.personal_information_container;
      CardView personalInformationContainer = ViewBindings.findChildViewById(rootView, R.id.personal_information_container);
      if (personalInformationContainer == null) {
        break missingId;
      }
      id = R.id.personal_information_label;
      TextView personalInformationLabel = ViewBindings.findChildViewById(rootView, R.id.personal_information_label);
      if (personalInformationLabel == null) {
        break missingId;
      }
      id = R.id.profile_container;
      RelativeLayout profileContainer = ViewBindings.findChildViewById(rootView, R.id.profile_container);
      if (profileContainer == null) {
        break missingId;
      }
      // The root is never looked up, since the child search skips it; it is cast instead. A root
      // of another type throws ClassCastException here, but only after all earlier lookups have
      // passed.
      LinearLayout profileRootView = (LinearLayout) rootView;
      id = R.id.rating_average;
      TextView ratingAverage = ViewBindings.findChildViewById(rootView, R.id.rating_average);
      if (ratingAverage == null) {
        break missingId;
      }
      id = R.id.ratings_layout;
      RelativeLayout ratingsLayout = ViewBindings.findChildViewById(rootView, R.id.ratings_layout);
      if (ratingsLayout == null) {
        break missingId;
      }
      id = R.id.simple_info_content;
      CardView simpleInfoContent = ViewBindings.findChildViewById(rootView, R.id.simple_info_content);
      if (simpleInfoContent == null) {
        break missingId;
      }
      id = R.id.social_networks_container;
      LinearLayout socialNetworksContainer = ViewBindings.findChildViewById(rootView, R.id.social_networks_container);
      if (socialNetworksContainer == null) {
        break missingId;
      }
      id = R.id.terms_of_privacy;
      TextView termsOfPrivacy = ViewBindings.findChildViewById(rootView, R.id.terms_of_privacy);
      if (termsOfPrivacy == null) {
        break missingId;
      }
      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, R.id.terms_of_use);
      if (termsOfUse == null) {
        break missingId;
      }
      id = R.id.terms_text;
      LinearLayout termsText = ViewBindings.findChildViewById(rootView, R.id.terms_text);
      if (termsText == null) {
        break missingId;
      }
      id = R.id.txt_versio_code;
      TextView txtVersioCode = ViewBindings.findChildViewById(rootView, R.id.txt_versio_code);
      if (txtVersioCode == null) {
        break missingId;
      }
      id = R.id.vehicle_information_container;
      CardView vehicleInformationContainer = ViewBindings.findChildViewById(rootView, R.id.vehicle_information_container);
      if (vehicleInformationContainer == null) {
        break missingId;
      }
      id = R.id.vehicle_information_label;
      TextView vehicleInformationLabel = ViewBindings.findChildViewById(rootView, R.id.vehicle_information_label);
      if (vehicleInformationLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private root
      // field, giving the same object as profileRootView.
      return new DriverProfileBinding((LinearLayout) rootView, backProfileButton, dividerProfile,
          driverDescriptionValue, driverEmailValue, driverGenderValue, driverIdValue,
          driverImageView, driverLicensePlateValue, driverNameText,
          driverPermissionNumberValue, driverPhoneNumberValue, driverVehicleColorValue,
          driverVehicleModelValue, driverVehicleServiceValue, driverVehicleYearValue,
          editInfoText, finishedRidesLabel, finishedRidesLayout, finishedRidesValue,
          frameProfile, imageFacebookLogo, imageInstagramLogo, logOutProgressBar,
          moreInfoContainer, moreProfileButton, personalInformationContainer,
          personalInformationLabel, profileContainer, profileRootView, ratingAverage,
          ratingsLayout, simpleInfoContent, socialNetworksContainer, termsOfPrivacy,
          termsOfUse, termsText, txtVersioCode, vehicleInformationContainer,
          vehicleInformationLabel);
    }
    // Turns the numeric ID into its resource name, for example "com.quaderio:id/rating_average",
    // so the message names the missing view. This needs the resources of rootView, and an ID they
    // do not know makes getResourceName throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding. The exception message is
    // the fixed prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
