/*
 * Captures the generic type ArrayList<Waypoint> for Gson deserialisation.
 */
package com.quaderio.data

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class WaypointListToken: TypeToken<ArrayList<Waypoint>>()
