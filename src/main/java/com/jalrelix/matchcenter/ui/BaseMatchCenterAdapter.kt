package com.jalrelix.matchcenter.ui

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsTab

/**
 * The pages of the match centre, one per tab; a page reads the match from the MatchObserver, so
 * only a change of tabs changes the pages.
 */
abstract class BaseMatchCenterAdapter<TAB : MatchDetailsTab>(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    protected var tabs: List<TAB> = emptyList()
        private set

    abstract fun getTitle(position: Int): CharSequence?

    protected abstract fun createFragment(tab: TAB): Fragment

    @SuppressLint("NotifyDataSetChanged")
    fun setData(match: MatchEntity, tabs: List<TAB>) {
        if (tabs != this.tabs) {
            this.tabs = tabs
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = tabs.size

    override fun getItemId(position: Int) = tabs[position].id.toLong()

    override fun containsItem(itemId: Long) = tabs.any { it.id.toLong() == itemId }

    override fun createFragment(position: Int) = createFragment(tabs[position])
}
