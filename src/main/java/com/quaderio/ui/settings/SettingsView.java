package com.quaderio.ui.settings;

/**
 * Callback a presenter uses to drive the settings screen.
 */
public interface SettingsView {

  void dismissAppPicker();
}
