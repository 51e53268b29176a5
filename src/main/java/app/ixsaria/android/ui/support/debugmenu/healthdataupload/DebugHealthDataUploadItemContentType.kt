package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import kotlin.jvm.internal.Lambda

class DebugHealthDataUploadItemContentType(
    private val items: List<Any>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Every index gives null, so items are never told apart by content type.
     */
    override fun invoke(index: Int): Any? {
        // The item is looked up so an out-of-range index still fails; no content type is used.
        items[index]
        return null
    }
}
