package com.quaderio.ui.retrospective;

import android.net.Uri;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for a period retrospective with its web page, received images and photo sharing.
 */
public interface RetrospectiveView {
    void showWebView(@NotNull String driverId, @NotNull String sessionToken);
    void showShareError();
    void showError();

    void sharePhotos(@NotNull ArrayList<Uri> images);
    void onImagesReceived(@NotNull String imagesJson);
}
