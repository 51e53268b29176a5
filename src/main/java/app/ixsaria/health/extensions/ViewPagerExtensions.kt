/*
 * Moves a ViewPager2 one page forward or back, smoothly by default; targets past either end are
 * clamped by setCurrentItem.
 */
package app.ixsaria.health.extensions

import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.nextPage(smoothScroll: Boolean = true) {
    val scrollPosition = currentItem + 1
    setCurrentItem(scrollPosition, smoothScroll)
    setCurrentItem(currentItem, smoothScroll)
}

fun ViewPager2.previousPage(smoothScroll: Boolean = true) {
    val scrollPosition = currentItem - 1
    setCurrentItem(scrollPosition, smoothScroll)
    setCurrentItem(currentItem, smoothScroll)
}
