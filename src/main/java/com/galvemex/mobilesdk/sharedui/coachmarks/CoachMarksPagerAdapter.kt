/*
 * Supplies one CoachMarksDetailFragment per CoachMarkData to a ViewPager. It also keeps the live
 * pages by position, adding them in instantiateItem and dropping them in destroyItem, so
 * onItemShown can tell the page now on screen to start its animation.
 */
package com.galvemex.mobilesdk.sharedui.coachmarks

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.SparseArray
import android.view.ViewGroup

class CoachMarksPagerAdapter(fm: FragmentManager, val args: List<CoachMarkData>) : FragmentPagerAdapter(fm) {

    /**
     * Holds only positions whose page is currently instantiated; destroyed or never-created
     * positions are absent.
     */
    private val itemsCache: SparseArray<CoachMarksDetail> = SparseArray()

    override fun getItem(position: Int): Fragment {
        return CoachMarksDetailFragment.create(args[position])
    }

    override fun getCount(): Int {
        return args.size
    }

    /**
     * super returns either a new fragment from getItem or one the FragmentManager already holds,
     * so caching here also covers restored fragments.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ret = super.instantiateItem(container, position)
        if (ret is CoachMarksDetail) {
            itemsCache.put(position, ret)
        }

        return ret
    }

    /**
     * Does nothing for a position not in the cache, such as a page outside the pager's kept range.
     */
    fun onItemShown(position: Int) {
        itemsCache[position]?.onShow()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)

        itemsCache.remove(position)
    }
}
