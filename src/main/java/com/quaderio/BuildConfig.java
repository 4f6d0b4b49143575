package com.quaderio;

/**
 * Stands for the class the Android build generates: the Maven build does not generate one. The
 * application id is the manifest package, which the build keeps as the id.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.quaderio";
}
