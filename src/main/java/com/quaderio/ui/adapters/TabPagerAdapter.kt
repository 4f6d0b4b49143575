/*
 * Feeds a list of tab items to a ViewPager and takes each tab's title from the string resource the
 * item names.
 */
package com.quaderio.ui.adapters

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * With this behavior only the visible page is resumed; the other pages stop at started.
 */
open class TabPagerAdapter(fm: FragmentManager, private val context: Context, private val fragments: List<TabItem>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(fragments[position].getTitle())
    }

    /**
     * Each TabItem must also be a Fragment, or this cast throws.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position] as Fragment
    }

    interface TabItem {
        @StringRes
        fun getTitle(): Int
    }

}
