/*
 * Maps a list index to that item's content type.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

private class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Out-of-range indexes throw from the list.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
