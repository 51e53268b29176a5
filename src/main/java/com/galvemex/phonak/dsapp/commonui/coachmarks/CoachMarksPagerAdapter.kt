package com.galvemex.phonak.dsapp.commonui.coachmarks

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Adapter for a view pager containing several Fragments.
 * @param args List of arguments to set to each Fragment.
 */
class CoachMarksPagerAdapter(
	fm: FragmentManager,
	private val args: List<CoachMarkData>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

	/**
	 * Holds only currently instantiated pages, keyed by position, so onItemShown can reach them.
	 */
	private val itemsCache = SparseArray<CoachMarksDetail>()

	override fun getItem(position: Int): Fragment =
		CoachMarksDetailFragment.create(args[position])

	override fun getCount() = args.size

	/**
	 * super may return an existing fragment from the FragmentManager without calling getItem;
	 * caching here covers both cases.
	 */
	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		return super.instantiateItem(container, position).also {
			(it as? CoachMarksDetail)?.let {
				itemsCache.put(position, it)
			}
		}
	}

	/**
	 * Inform the adapter that the item with the provided position is being shown.
	 */
	fun onItemShown(position: Int) {
		// No-op for a position that is not instantiated.
		itemsCache.get(position)?.onShow()
	}

	override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
		super.destroyItem(container, position, `object`)
		itemsCache.remove(position)
	}
}
