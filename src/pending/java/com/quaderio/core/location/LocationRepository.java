package com.quaderio.core.location;

import android.location.Address;

import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.T_2;

import com.quaderio.data.LocationInfo;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import l4.l_2;
import l4.m_2;

/**
 * Suspending getters return Result so location failures arrive as values instead of exceptions.
 */
public interface LocationRepository {

  @m_2
  public Object getCurrentLocation(@l_2 final Continuation<? super Result<LocationInfo>> continuation);

  @m_2
  public Object getLocationUpdate(@l_2 final Continuation<? super Result<LocationInfo>> continuation);

  @m_2
  public Object getLocationName(@l_2 final Continuation<? super Result<String>> continuation);

  @l_2
  public T_2<LocationInfo> getLocationFlow();

  /**
   * May be null when no location has been cached yet.
   */
  @m_2
  public LocationInfo getCachedLocation();

  @l_2
  public T_2<Boolean> isLocationEnabledFlow();

  /**
   * Exactly one callback fires: onDenied, or onSettingsRequest with the request to launch.
   */
  public void requestLocationSettings(@l_2 final Function0<Unit> onDenied,
      @l_2 final Function1<? super IntentSenderRequest, Unit> onSettingsRequest);

  @m_2
  public Object getLastKnownAddress(@l_2 final Continuation<? super Result<? extends Address>> continuation);
}
