/*
 * Provides a key function that ignores its item and returns null for every input.
 */
package app.ixsaria.android.ui.support.debugmenu.payload.screens

object InfoBottomSheetItemKeyDefault : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
