package com.quaderio.ui.share;

import org.jetbrains.annotations.NotNull;

public interface ShareView {

  /**
   * Receives the driver id that the screen displays for sharing.
   */
  void showDriverId(@NotNull String driverId);

  void showLoadError();
}
