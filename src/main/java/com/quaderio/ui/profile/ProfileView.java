package com.quaderio.ui.profile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen contract for the driver profile; most text fields may be null and the implementation has
 * to tolerate that.
 */
public interface ProfileView {
    void showMissingInfoDialog(boolean sms, boolean email);
    void showTermsLinks(@Nullable String address, @Nullable String city);
    void showDescription(@Nullable String url);
    void showSocialLinks(@NotNull String phone, @NotNull String email);
    void showServices(@Nullable String message);
    void showGenericError();
    /**
     * Only licenseNumber, userId and userType are guaranteed non-null; every other text argument
     * may arrive null.
     */
    void showProfileDetails(@Nullable String name, @Nullable String vehicle, @Nullable String model, @Nullable String year, @Nullable String plate, @Nullable String color, @Nullable String birthDate, @Nullable String phone, @Nullable String email, @NotNull String licenseNumber, @NotNull String userId, @NotNull String userType, @Nullable String firstName, int metadata);
    void showErrorMessage(int rating);
    void restartApp();
}
