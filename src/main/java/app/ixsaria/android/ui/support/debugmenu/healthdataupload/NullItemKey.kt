/*
 * A shared key function that returns null for every item.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

private object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
