/*
 * Opens the balance screen from a fresh signed-in session. It checks the pager's tab titles in
 * order, the tab it starts on, and that the options menu offers the annual report.
 */
package com.quaderio.ui.balance

import androidx.viewpager.widget.ViewPager
import com.quaderio.R
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenu

@RunWith(RobolectricTestRunner::class)
class BalanceHubTest {

    /** The balance button opens the history, today and wallet tabs on today, then the annual report menu. */
    @Test
    fun balanceShowsItsTabsAndTheAnnualReportMenu() {
        Session.signIn()
        val balance = Session.openBalance(Session.startApp())
        val pager = balance.findViewById<ViewPager>(R.id.balance_pager)

        Host.waitUntil("the tabs") { pager.adapter != null }
        // Titles are read from the adapter, not the tab views, once the adapter has been set.
        val titles = (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() }
        assertEquals(listOf(R.string.history_title, R.string.msg_0657, R.string.wallet_title).map(balance::getString), titles)
        // Index 1 is the middle of the three tabs.
        assertEquals(1, pager.currentItem)
        Host.waitUntil("the annual report in the menu") {
            RoboMenu(balance).also { balance.onCreateOptionsMenu(it) }.findItem(R.id.annual_report) != null
        }
    }
}
