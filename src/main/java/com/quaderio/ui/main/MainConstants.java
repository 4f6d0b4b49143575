/*
 * An empty final class that declares no members and holds no state.
 */
package com.quaderio.ui.main;

public final class MainConstants {
}
