/*
 * Maps a list index to that item's key.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

private class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Out-of-range indexes throw from the list.
     */
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
