/*
 * Holds a single private string constant and nothing else.
 */
package com.quaderio.ui.signup.datauser;

import org.jetbrains.annotations.NotNull;

public final class DataUserTags {

  @NotNull
  private static final String TAG = "GetCitiesByNameUseCase";
}
