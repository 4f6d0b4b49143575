package com.quaderio.core.driverlog;

import com.quaderio.data.DriverLog;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import l4.l_2;
import l4.m_2;

import org.json.JSONException;

public interface DriverLogRepository {

  /**
   * lat and lng default to -1 when omitted through the defaults helper, so -1 means no position
   * given.
   */
  public void onNewRideStatus(@l_2 final DriverLog.Status status, @l_2 final String[] tags,
      @m_2 final String extraTag, final double lat, final double lng);

  @m_2
  public Object isRideActive(@l_2 final Continuation<? super Result<Boolean>> continuation);

  @m_2
  public Object getLastDriverLog(@l_2 final Continuation<? super Result<DriverLog>> continuation);

  @m_2
  public Object isOffline(@l_2 final Continuation<? super Result<Boolean>> continuation);

  /**
   * Returns the suspended marker or a Boolean; may throw JSONException before suspending.
   */
  @m_2
  public Object saveCheckpoint(@l_2 final String id, final double speedObj,
      @l_2 final Continuation<? super Boolean> continuation) throws JSONException;

  public void updateSpeed(final double speed);

  @m_2
  public Object isSyncing(@l_2 final Continuation<? super Result<Boolean>> continuation);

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
