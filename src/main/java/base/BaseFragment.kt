/*
 * Gives subclasses showMessage, which takes the fragment's context and checks it with
 * isActivityAlive before toasting, so late callbacks can call it without guarding first.
 */
package base

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.quaderio.utils.isActivityAlive

/**
 * Base of the app's fragments, with the message helper their views share.
 */
open class BaseFragment : Fragment() {

    /**
     * Shows the string resource as a long toast, only while the host activity is alive; a detached
     * fragment shows nothing.
     */
    open fun showMessage(messageId: Int) {
        val ctx = context ?: return
        if (ctx.isActivityAlive()) {
            Toast.makeText(ctx, messageId, Toast.LENGTH_LONG).show()
        }
    }
}
