package com.quaderio.core.driverlog;

import com.quaderio.data.DriverLog;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.json.JSONException;

public interface DriverLogRepository {

  /**
   * lat and lng default to -1 when omitted through the defaults helper, so -1 means no position
   * given.
   */
  public void onNewRideStatus(@NotNull final DriverLog.Status status, @NotNull final String[] tags,
      @Nullable final String extraTag, final double lat, final double lng);

  /** The Kotlin call form onNewRideStatus(status, rideId...): no extra tag and no position (-1). */
  default void onNewRideStatus(@NotNull final DriverLog.Status status, @NotNull final String... tags) {
    onNewRideStatus(status, tags, null, -1, -1);
  }

  public Object isRideActive(@NotNull final Continuation<? super Result<Boolean>> continuation);

  public Object getLastDriverLog(@NotNull final Continuation<? super Result<DriverLog>> continuation);

  public Object isOffline(@NotNull final Continuation<? super Result<Boolean>> continuation);

  /**
   * Returns the suspended marker or a Boolean; may throw JSONException before suspending.
   */
  public Object saveCheckpoint(@NotNull final String id, final double speedObj,
      @NotNull final Continuation<? super Boolean> continuation) throws JSONException;

  public void updateSpeed(final double speed);

  public Object isSyncing(@NotNull final Continuation<? super Result<Boolean>> continuation);

  public void stopLogging();

  // ── Internal Helper Class for Defaults ──────────────────────────────────────

  public static final class DriverLogDefaults {
    /**
     * Bits 0x4, 0x8 and 0x10 mark extraTag, lat and lng as omitted; e.g. mask 0x18 keeps extraTag
     * but sets lat and lng to -1.
     */
    public static void onNewRideStatusDefault(final DriverLogRepository $this, final DriverLog.Status status,
        final String[] tags, String extraTag, double lat, double lng,
        final int $mask, final Object object) {
      // A non-null marker means a super call, which cannot use default arguments here.
      if (object != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onNewRideStatus");
      }
      if (($mask & 0x4) != 0) extraTag = null;
      if (($mask & 0x8) != 0) lat = -1;
      if (($mask & 0x10) != 0) lng = -1;
      $this.onNewRideStatus(status, tags, extraTag, lat, lng);
    }
  }
}
