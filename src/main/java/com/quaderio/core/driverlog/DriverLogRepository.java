package com.quaderio.core.driverlog;

import com.quaderio.data.DriverLog;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.json.JSONException;

public interface DriverLogRepository {

  /**
   * lastPrice and finalPrice default to -1 when omitted through the defaults helper, so -1 means no
   * price given.
   */
  public void onNewRideStatus(@NotNull final DriverLog.Status status, @NotNull final String[] ridesIds,
      @Nullable final String reason, final double lastPrice, final double finalPrice);

  /** The Kotlin call form onNewRideStatus(status, rideId...): no reason and no prices (-1). */
  default void onNewRideStatus(@NotNull final DriverLog.Status status, @NotNull final String... ridesIds) {
    onNewRideStatus(status, ridesIds, null, -1, -1);
  }

  public Object onStartWorking(@NotNull final Continuation<? super Result<Boolean>> continuation);

  public Object getCurrentLog(@NotNull final Continuation<? super Result<DriverLog>> continuation);

  public Object initialize(@NotNull final Continuation<? super Result<Boolean>> continuation);

  /**
   * Returns the suspended marker or a Boolean; may throw JSONException before suspending.
   */
  public Object rideWasRejectedBefore(@NotNull final String rideId, final double price,
      @NotNull final Continuation<? super Boolean> continuation) throws JSONException;

  public void onNewTaximeterRide(final double finalPrice);

  public Object onStopWorking(@NotNull final Continuation<? super Result<Boolean>> continuation);

  public void checkDriverLogLocal();

  // ── Internal Helper Class for Defaults ──────────────────────────────────────

  public static final class DriverLogDefaults {
    /**
     * Bits 0x4, 0x8 and 0x10 mark reason, lastPrice and finalPrice as omitted; e.g. mask 0x18 keeps
     * reason but sets lastPrice and finalPrice to -1.
     */
    public static void onNewRideStatusDefault(final DriverLogRepository $this, final DriverLog.Status status,
        final String[] ridesIds, String reason, double lastPrice, double finalPrice,
        final int $mask, final Object object) {
      // A non-null marker means a super call, which cannot use default arguments here.
      if (object != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onNewRideStatus");
      }
      if (($mask & 0x4) != 0) reason = null;
      if (($mask & 0x8) != 0) lastPrice = -1;
      if (($mask & 0x10) != 0) finalPrice = -1;
      $this.onNewRideStatus(status, ridesIds, reason, lastPrice, finalPrice);
    }
  }
}
