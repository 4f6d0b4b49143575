/*
 * Compile-time constants describing a release, non-debug build of the named library package and
 * its version.
 */
package buildconfig;

public final class TransportBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.google.android.datatransport.backend.cct";
    public static final String VERSION_NAME = "3.3.0";
}
