/*
 * Checks that the profile's rating area opens the ratings list, showing the passenger comments the
 * signed-in user can read. Two ratings are created readable by that user, and the list must show
 * both.
 */
package com.quaderio.ui.ratings

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.parse.ParseUser
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.profile.ProfileActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RatingsTest {

    /** The profile's rating opens the passengers' comments the driver may read. */
    @Test
    fun driverReadsPassengerComments() {
        Session.signIn()
        // An ACL granting only read to the signed-in user.
        val readable = JSONObject().put(ParseUser.getCurrentUser().objectId, JSONObject().put("read", true))
        for ((comment, stars) in listOf("Great ride" to 5, "Late" to 2)) {
            Backend.create("AvaliacaoCorrida", JSONObject().put("comentarios_passageiro", comment)
                .put("avaliacao_passageiro_mototaxista", stars).put("ACL", readable))
        }
        Session.menu(Session.startApp(), R.id.menu_profile)
        Host.launched(ProfileActivity::class.java).get().findViewById<android.view.View>(R.id.ratings_layout).performClick()
        val list = Host.launched(RatingsActivity::class.java).get().findViewById<RecyclerView>(R.id.ratings_recycler_view)

        Host.waitUntil("the comments") { list.childCount == 2 }
        // The display order is not fixed, so the comments are compared as a set.
        val comments = (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_saved_comment).text.toString() }
        assertEquals(setOf("Great ride", "Late"), comments.toSet())
    }
}
