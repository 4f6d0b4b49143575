/*
 * Non-instantiable holder that exposes one menu resource id, menu_waiting_time, through the nested
 * Ids class.
 */
package dsl;

import com.quaderio.R;

public final class AppResources {
    
    private AppResources() {
        // Private constructor to prevent instantiation
    }
    
    public static final class Ids {
        public static final int resourceId = R.id.menu_waiting_time;

        private Ids() {}
    }
}
