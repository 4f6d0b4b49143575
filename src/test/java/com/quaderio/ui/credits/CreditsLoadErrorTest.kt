/*
 * Adds CreditsFragment to a bare FragmentActivity with an empty argument and no driver signed in,
 * then checks that the failed load hides the spinner and shows the no-data view.
 */
package com.quaderio.ui.credits

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quaderio.R
import com.quaderio.testing.Host
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreditsLoadErrorTest {

    /** When the credit log can't be loaded (here, no driver is signed in) the spinner stops and the no-data text shows. */
    @Test
    fun aFailedLoadStopsTheSpinner() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow builds the fragment's view at once, so findViewById on the next line can find
        // the container.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CreditsFragment.newInstance("")).commitNow()
        val view = activity.findViewById<View>(R.id.credits_usage_log_container)

        // isShown is true only when the view and all its parents are visible.
        Host.waitUntil("the load to fail") { view.findViewById<View>(R.id.no_credits_usage_log_list).isShown }
        check(!view.findViewById<View>(R.id.credits_usage_log_loading).isShown)
    }
}
