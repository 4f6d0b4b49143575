package com.quaderio.ui.services;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for the screen that lists available services.
 */
public interface ServicesView {

  void showServices(@NotNull List<ServicesPresenter.AvailableService> services);

  /**
   * The messageRes argument is a string resource id, not text.
   */
  void showErrorMessage(int messageRes);

  void showEmptyState();
}
