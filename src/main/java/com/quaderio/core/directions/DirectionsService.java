/*
 * Suspend-function contract: getDirections takes origin and destination points and either returns
 * the DirectionsClient.DirectionsResult or returns Kotlin's suspension marker and resumes the
 * continuation later.
 */
package com.quaderio.core.directions;

import com.parse.ParseGeoPoint;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DirectionsService {

  @Nullable
  public Object getDirections(@NotNull final ParseGeoPoint origin,
      @NotNull final ParseGeoPoint dest, @NotNull final Continuation<? super DirectionsClient.DirectionsResult> continuation);
}
