/*
 * Binding adapters for ViewPager2 feed generic recycler items to the pager, set its current page
 * and report page selections. The item adapter does its setup only while the pager has no
 * GenericRecyclerViewAdapter. That setup attaches an adapter, optional tab titles and
 * accessibility focus, and later bindings only pass new items.
 */
package app.ixsaria.ui.common.ui.bindingadapters

import androidx.annotation.StringRes
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ixsaria.ui.common.ui.genericrecyclerview.DefaultGenericAdapter
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerViewAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

@BindingAdapter(
    value = [
        "pagerItems",
        "tabLayout",
        "lifecycleOwner",
        "titles",
        "tabLayoutClickable"
    ],
    requireAll = false
)
fun setGenericRecyclerViewItems(
    pager: ViewPager2,
    items: List<GenericRecyclerItem>?,
    tabLayout: TabLayout?,
    lifecycleOwner: LifecycleOwner? = null,
    @StringRes titles: Array<Int>? = null,
    tabLayoutClickable: Boolean = false
) {
    // tabLayout, lifecycleOwner, titles and tabLayoutClickable are read only on this first
    // binding.
    val adapter: GenericRecyclerViewAdapter = pager.adapter as? GenericRecyclerViewAdapter
        ?: DefaultGenericAdapter(lifecycleOwner).also {
            // Set before attach, because TabLayoutMediator.attach throws IllegalStateException on
            // a pager without an adapter.
            pager.adapter = it
            tabLayout?.isFocusable = false
            tabLayout?.isFocusableInTouchMode = false
            tabLayout?.let { tl ->
                TabLayoutMediator(tl, pager) { tab, pos ->
                    tl.isClickable = tabLayoutClickable
                    tl.isFocusable = tabLayoutClickable
                    tl.isFocusableInTouchMode = tabLayoutClickable
                    // titles needs one entry per page, or titles[pos] throws
                    // ArrayIndexOutOfBoundsException.
                    titles?.let {
                        tab.text = tl.context.getString(titles[pos])
                    }
                }.attach()
            }
            pager.enableAccessibility()
        }

    adapter.updateItems(items ?: emptyList())
}

fun ViewPager2.enableAccessibility() {
    // The inner RecyclerView holding the pages is looked up once and kept by the callback.
    val recyclerView = children.filterIsInstance<RecyclerView>().firstOrNull()

    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Moves screen-reader focus to the selected page; if its view holder is not laid out
            // yet, nothing happens.
            recyclerView
                ?.findViewHolderForAdapterPosition(position)
                ?.itemView
                ?.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
        }
    })
}

@BindingAdapter("currentItem")
fun setCurrentPagerItem(pager: ViewPager2, item: Int) {
    pager.setCurrentItem(item)
}

@BindingAdapter("onPageSelectedListener")
fun bindOnPageSelectedListener(pager: ViewPager2, onPageSelectedListener: (Int) -> Unit) {
  pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      onPageSelectedListener(position)
    }
  })
}
