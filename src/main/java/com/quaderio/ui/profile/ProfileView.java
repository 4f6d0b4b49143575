/*
 * Screen contract for the driver profile screen. Presenters push profile details, the description,
 * services, social links and terms links through it. They also signal a missing-info dialog, a
 * generic or resource-based error, or an app restart.
 */
package com.quaderio.ui.profile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProfileView {
    /**
     * Each flag marks one missing field on its own, so both may be true in the same call.
     */
    void showMissingInfoDialog(boolean isVehicleColorMissing, boolean isGenderMissing);
    /**
     * Either link may be null, and each is passed independently of the other.
     */
    void showTermsLinks(@Nullable String termsOfUseLink, @Nullable String termsOfPrivacyLink);
    void showDescription(@Nullable String driverDescription);
    void showSocialLinks(@NotNull String instagramLink, @NotNull String facebookLink);
    void showServices(@Nullable String services);
    void showGenericError();
    /**
     * Only driverFinishedRidesCounter, driverRatingAverage and vehicleColor are guaranteed non-null;
     * every other text argument may arrive null.
     */
    void showProfileDetails(@Nullable String driverId, @Nullable String driverName, @Nullable String driverProfileImageUrl, @Nullable String driverEmail, @Nullable String driverPhone, @Nullable String driverPermissionNumber, @Nullable String driverLicensePlate, @Nullable String driverVehicleModel, @Nullable String driverVehicleYear, @NotNull String driverFinishedRidesCounter, @NotNull String driverRatingAverage, @NotNull String vehicleColor, @Nullable String driverService, int gender);
    void showErrorMessage(int messageRes);
    void restartApp();
}
