package com.quaderio.ui.settings;

/**
 * Callback a presenter uses to render the settings screen.
 */
public interface SettingsView {

  void showSettings();
}
