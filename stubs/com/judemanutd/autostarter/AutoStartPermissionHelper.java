// Stand-in for autostarter (com.judemanutd.autostarter), which is published only on JitPack and so is
// not served here. It answers from Build.MANUFACTURER: the makers listed below ship an "autostart"
// settings screen that can keep apps from starting in the background.
package com.judemanutd.autostarter;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class AutoStartPermissionHelper {

    private static final AutoStartPermissionHelper INSTANCE = new AutoStartPermissionHelper();

    /** Makers (lower case, as in Build.MANUFACTURER) whose system has an autostart screen. */
    private static final Set<String> MAKERS_WITH_AUTOSTART = new HashSet<>(Arrays.asList(
            "xiaomi", "redmi", "poco", "letv", "honor", "huawei", "oppo", "realme", "oneplus",
            "vivo", "asus", "nokia", "samsung"));

    private AutoStartPermissionHelper() {
    }

    public static AutoStartPermissionHelper getInstance() {
        return INSTANCE;
    }

    /** True when this device's maker has an autostart screen. */
    public boolean isAutoStartPermissionAvailable(Context context) {
        // The context goes unused, so the maker name alone decides; the library also checks that
        // one of the maker's settings packages is installed on the device.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return MAKERS_WITH_AUTOSTART.contains(maker);
    }
}
