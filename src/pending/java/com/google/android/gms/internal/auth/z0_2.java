/*
 * Empty final class with no fields or methods, holding no state.
 */
package com.google.android.gms.internal.auth;

public final class z0_2 {
}
