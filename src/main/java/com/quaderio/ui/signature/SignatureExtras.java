/*
 * Holds three public string constants. The final class carries no other members or state.
 */
package com.quaderio.ui.signature;

import org.jetbrains.annotations.NotNull;

public final class SignatureExtras {

  @NotNull
  public static final String EXTRA_FULL_NAME = "fullName";

  @NotNull
  public static final String EXTRA_DOC = "doc";

  @NotNull
  public static final String EXTRA_NOTE = "extraNote";
}
