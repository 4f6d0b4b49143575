package com.quaderio.ui.share;

import org.jetbrains.annotations.NotNull;

public interface ShareView {

  /**
   * Receives the link text that the screen displays for sharing.
   */
  void showShareLink(@NotNull String link);

  void dismissShare();
}
