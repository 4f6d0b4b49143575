package com.quaderio.ui.signature;

import org.jetbrains.annotations.NotNull;

public interface SignatureView {

  void finishWithSigner(@NotNull String fullName, @NotNull String doc, @NotNull String extraNote);

  /**
   * The messageCode argument is an int, given as a resource id.
   */
  void showFieldError(@NotNull SignatureActivity.SignatureField field, int messageCode);

  void clearSignature();
}
