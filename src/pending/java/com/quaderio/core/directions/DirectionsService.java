package com.quaderio.core.directions;

import com.parse.ParseGeoPoint;

import kotlin.coroutines.Continuation;

import l4.l_2;
import l4.m_2;

public interface DirectionsService {

  /**
   * Suspending call; the result arrives through the continuation or this return value.
   */
  @m_2
  public Object getDirections(@l_2 final ParseGeoPoint origin,
      @l_2 final ParseGeoPoint dest, @l_2 final Continuation<? super Directions.DirectionsResult> continuation);
}
