/*
 * Turns an item-based content-type function into the index-based form a lazy list calls.
 */
package app.ixsaria.android.ui.support.debugmenu.payload.screens

class InfoBottomSheetItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * An out-of-range index throws before contentType runs.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
