package com.quaderio.ui.permissions

import android.os.Build
import com.quaderio.utils.DeviceUtils

class PermissionActivity {

    /**
     * Supplies the ordered list of permission screens; the list is rebuilt on each call, so device
     * and OS checks are evaluated fresh every time.
     */
    object PermissionListProvider : () -> ArrayList<PermissionType> {

        override fun invoke(): ArrayList<PermissionType> =
            arrayListOf<PermissionType>().apply {

                add(PermissionType.BATTERY)
                add(PermissionType.LOCATION)
                // The notification runtime permission exists only from Android 13, so older
                // devices never get this entry.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) add(PermissionType.NOTIFICATION)

                add(PermissionType.AUTO_START)
                add(PermissionType.OVERLAY)

                if (DeviceUtils.isXiaomiDevice()) add(PermissionType.XIAOMI)
            }
    }
}
