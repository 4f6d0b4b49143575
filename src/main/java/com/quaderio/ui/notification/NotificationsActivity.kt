/*
 * Shows a paged list of notifications and switches a view flipper between that list and an
 * empty-state container. onCreate asks the presenter for the first page at offset 0. The presenter
 * answers through showNotifications for the first page, which builds the adapter and the scroll
 * listener, and through addNotifications for later pages, which append to the shared list. The
 * loadingMore flag lets only one scroll-triggered request be pending at a time: showMoreItemsBar
 * sets it, and addNotifications or hideLoading clears it.
 */
package com.quaderio.ui.notification

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.data.Notification
import com.quaderio.databinding.NotificationsBinding2
import com.quaderio.ui.adapters.NotificationsAdapter
import com.quaderio.ui.base.BaseActivity
import com.quaderio.utils.hide
import com.quaderio.utils.show

class NotificationsActivity : BaseActivity(), NotificationsView {

    private lateinit var binding: NotificationsBinding2
    private lateinit var presenter: NotificationsPresenter
    private var adapter: NotificationsAdapter? = null

    /**
     * Offset sent to the presenter; it starts at 0 and grows by 10 with each scroll-triggered
     * request.
     */
    private var offset = 0
    /**
     * True while a later page is pending, which stops the scroll listener from firing more
     * requests.
     */
    private var loadingMore = false
    /**
     * Grows by appending each later page; the adapter is built on the list held here when
     * showNotifications runs.
     */
    private val notifications = mutableListOf<Notification>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationsBinding2.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The presenter needs this view before the first load, because its results come back
        // through the view callbacks.
        presenter = NotificationsPresenter(this)
        presenter.loadNotifications(offset)
        setupBackButton()
    }

    override fun showEmptyState() {
        Log.d(TAG, "showEmptyMessage: ")
        hideLoading()
        // Advances the flipper to its next child; showNotifications steps back when the current
        // child is the no-notifications container.
        binding.viewFlipper.showNext()
    }

    override fun addNotifications(newList: List<Notification>) {
        notifications += newList
        // Redraws every row, then lets scrolling request another page.
        adapter?.notifyDataSetChanged()
        loadingMore = false
    }

    override fun showNotifications(notificationsStorage: List<Notification>) {
        // The list is filled from the argument only while empty, so a repeated first-page call
        // does not duplicate rows.
        if (notifications.isEmpty()) {
            notifications += notificationsStorage
        }
        Log.d(TAG, "showListNotifications: ")

        hideLoading()
        // A row tap opens NotificationActivity with the tapped item under "notification" and
        // "onBack" set to true.
        adapter = NotificationsAdapter(notifications, {
            val intent = Intent(
                this@NotificationsActivity,
                NotificationActivity::class.java
            )
            intent.putExtra("onBack", true)
            intent.putExtra("notification", it)
            startActivity(intent)
        }, this@NotificationsActivity)
        val layoutManager = LinearLayoutManager(this@NotificationsActivity, RecyclerView.VERTICAL, false)
        binding.notificationsList.layoutManager = layoutManager
        binding.notificationsList.adapter = adapter

        binding.notificationsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    val visibleItemCount = recyclerView.layoutManager!!.childCount
                    val pastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    val total = adapter!!.itemCount
                    // Fires near the bottom: with 10 items, 6 attached children and the last
                    // visible position 4, 6 + 4 >= 10 triggers a load.
                    if (!loadingMore && visibleItemCount + pastVisibleItem >= total) {
                        showMoreItemsBar()
                        offset += 10
                        // The request waits 5000 ms on the main thread before it runs, and the bar
                        // is hidden when it does.
                        val handler = Handler()
                        handler.postDelayed({
                            presenter.loadNotifications(offset)
                            hideMoreItemsBar()
                        }, 5000)
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // A page has arrived, so leave the empty-state container if the flipper is showing it.
        if (binding.viewFlipper.currentView?.id == binding.noNotificationsContainer.id) {
            binding.viewFlipper.showPrevious()
        }
    }

    override fun showNoNotificationsMessage() {
        showToast(R.string.noNotifications)
    }

    /**
     * Also clears loadingMore, so the first list can page as soon as it is shown.
     */
    private fun hideLoading() {
        loadingMore = false
        binding.containerLoading.hide()
    }

    private fun hideMoreItemsBar() {
        // Leaves loadingMore true until the page arrives in addNotifications; an empty page ends
        // paging.
        loadingMore = true
        binding.moreItemsBar.hide()
    }

    private fun showMoreItemsBar() {
        loadingMore = true
        binding.moreItemsBar.show()
    }

    private fun setupBackButton() {
        binding.backPress.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        private const val TAG = "NotificationsActivity"
    }
}
