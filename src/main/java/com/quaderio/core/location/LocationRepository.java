/*
 * Kotlin-facing location contract. Each Object-returning method follows the suspend convention: it
 * returns a kotlin.Result for the current fix, the next update, a place name or the last address,
 * or it suspends and later delivers that Result through the continuation. The LiveData members
 * stream LocationInfo values and a Boolean flag. getCachedLocation answers immediately with a
 * LocationInfo or null. requestLocationSettings takes a no-argument onDenied callback and a second
 * callback that receives an IntentSenderRequest.
 */
package com.quaderio.core.location;

import android.location.Address;

import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.LiveData;

import com.quaderio.data.LocationInfo;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocationRepository {

  @Nullable
  public Object getCurrentLocation(@NotNull final Continuation<? super Result<LocationInfo>> continuation);

  @Nullable
  public Object getLocationUpdate(@NotNull final Continuation<? super Result<LocationInfo>> continuation);

  @Nullable
  public Object getLocationName(@NotNull final Continuation<? super Result<String>> continuation);

  @NotNull
  public LiveData<LocationInfo> getLocationFlow();

  @Nullable
  public LocationInfo getCachedLocation();

  @NotNull
  public LiveData<Boolean> isMockLocationFlow();

  public void requestLocationSettings(@NotNull final Function0<Unit> onDenied,
      @NotNull final Function1<? super IntentSenderRequest, Unit> onSettingsRequest);

  @Nullable
  public Object getLastKnownAddress(@NotNull final Continuation<? super Result<? extends Address>> continuation);
}
