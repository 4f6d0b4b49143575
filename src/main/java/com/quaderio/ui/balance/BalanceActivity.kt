/*
 * Hosts the balance screen, which is a tabbed pager of ride history, today's summary and, when
 * enabled, a wallet, plus an overlay frame that shows one ride's detail. BalancePresenter is
 * created with this activity and started at the end of onCreate. showPages and
 * showIncomeReportMenu are the BalanceView callbacks that build the tabs and reveal the report
 * menu. Picking a ride in either list swaps the pager for the detail frame. Back or up swaps it
 * back before the activity may close.
 */
package com.quaderio.ui.balance

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.quaderio.R
import com.quaderio.data.ParseRide
import com.quaderio.databinding.BalanceBinding
import com.quaderio.ui.adapters.TabPagerAdapter
import com.quaderio.ui.ridedetail.RideDetailFragment
import com.quaderio.ui.ridehistory.RideHistoryFragment
import com.quaderio.ui.todaysummary.TodaySummaryFragment
import com.quaderio.ui.wallet.WalletFragment
import com.quaderio.utils.fadeIn
import com.quaderio.utils.fadeOut

class BalanceActivity : AppCompatActivity(), BalanceView,
        RideHistoryFragment.RideSelectionListener, TodaySummaryFragment.RideSelectionListener {

    private val presenter = BalancePresenter(this)

    /**
     * Stays false until showIncomeReportMenu, so the annual report menu appears only after that call and
     * the menu is rebuilt.
     */
    private var menuEnabled: Boolean = false

    private lateinit var binding: BalanceBinding
    private lateinit var fragmentAdapter: TabPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BalanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar()
        // init runs last, so the layout binding and action bar already exist before any presenter
        // work starts.
        presenter.init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The report menu is inflated only once menuEnabled is set, and invalidateOptionsMenu in
        // showIncomeReportMenu is what makes this run again.
        if (menuEnabled) {
            menuInflater.inflate(R.menu.balance, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.annual_report -> startActivity(Intent(this, ReportBalanceActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Up is routed through onBackPressed, so it also closes an open ride detail first instead of
     * leaving the activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // An open ride detail is closed first: the frame fades out, the pager returns and the
        // title goes back to the balance name, and the activity stays open.
        if (binding.balanceFrame.isVisible) {
            fadeOut(binding.balanceFrame)
            fadeIn(binding.balancePager)
            supportActionBar?.title = getString(R.string.balance_activity_name)
        } else {
            super.onBackPressed()
            // From Android 14 the transition is set with overrideActivityTransition; older
            // versions use the deprecated overridePendingTransition with the same pop animations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    OVERRIDE_TRANSITION_OPEN,
                    R.anim.pop_enter,
                    R.anim.pop_exit
                )
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
            }
        }
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun showPages(walletEnable: Boolean) {
        val mutableListFragments: MutableList<TabPagerAdapter.TabItem> = mutableListOf(
                RideHistoryFragment.newInstance(),
                TodaySummaryFragment.newInstance())
        // With the wallet there are three tabs and the pager opens on index 1, today's summary.
        // Without it the two tabs start on index 0, ride history.
        if (walletEnable) {
            mutableListFragments.add(WalletFragment.create())
        }
        fragmentAdapter = TabPagerAdapter(supportFragmentManager, this, mutableListFragments)
        binding.balancePager.adapter = fragmentAdapter
        if (walletEnable) {
            binding.balancePager.currentItem = 1
        }
        // The tabs are linked after the adapter is set, so they take their count and titles from
        // it.
        binding.balanceTabs.setupWithViewPager(binding.balancePager)
        fadeIn(binding.balancePager)
        fadeOut(binding.balanceLoading)
    }

    override fun onRideSelected(ride: ParseRide, isFromTodaySummary: Boolean) {
        // replace keeps at most one detail fragment in the frame, tagged with its class's simple
        // name. ride.isTaximeter and isFromTodaySummary are passed through to it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.balance_frame, RideDetailFragment.newInstance(ride, ride.isTaximeter, true, isFromTodaySummary), RideDetailFragment::class.java.simpleName)
            .commit()
        fadeIn(binding.balanceFrame)
        fadeOut(binding.balancePager)
        supportActionBar?.title = getString(R.string.trip_detail_title)
    }

    override fun showIncomeReportMenu() {
        menuEnabled = true
        invalidateOptionsMenu()
    }
}
