/*
 * Lists the screen states and exits the splash flow drives, from loading through the offline,
 * update and error views to home, fingerprint or login.
 */
package com.quaderio.ui.splash;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract the splash flow drives: the loading, offline, forced-update and error states,
 * and the route out of the splash (home, fingerprint, login).
 */
public interface SplashView {
    void showLoading();

    void showNoNetwork();

    void showForceUpdate();

    void showErrorView();

    void setFacebookKey(@NotNull String apiKey);

    void showFingerprint();

    void openHome();

    /**
     * Called after a forced logout; the user acknowledges a notice and goes on to login.
     */
    void showNewVersionDialog();

    void showLoginScreen();
}
