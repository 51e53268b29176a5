/*
 * Fun interface carrying the selected spinner position, so lambdas convert to it.
 */
package app.ixsaria.health.bindingadapters

fun interface SpinnerItemSelectedListener {
    fun onItemSelected(itemPosition: Int)
}
