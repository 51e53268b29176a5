/*
 * Turns an item-based key function into the index-based form a lazy list calls.
 */
package app.ixsaria.android.ui.support.debugmenu.payload.screens

class InfoBottomSheetItemKey(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Every index must be valid, and key must return a non-null value.
     */
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
