/*
 * Turns an index into a key by calling the given function with that index and the list item there.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import kotlin.jvm.internal.Lambda

class DebugHealthDataUploadItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
