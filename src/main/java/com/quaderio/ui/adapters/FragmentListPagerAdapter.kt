/*
 * Serves a fixed list of prebuilt fragments to a ViewPager2. The page count is the list size, and
 * each position returns the fragment stored at that index.
 */
package com.quaderio.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val fragments: List<Fragment>) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
