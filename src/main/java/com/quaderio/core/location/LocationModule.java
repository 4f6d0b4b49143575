package com.quaderio.core.location;

/**
 * Holds no provider methods of its own.
 */
public final class LocationModule {
}
