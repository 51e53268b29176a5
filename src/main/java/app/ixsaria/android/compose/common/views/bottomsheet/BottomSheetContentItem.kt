/*
 * Models the kinds of rows a bottom sheet can hold; each subtype passes its Int text up as resId.
 */
package app.ixsaria.android.compose.common.views.bottomsheet

import androidx.compose.foundation.layout.PaddingValues

sealed class BottomSheetContentItem(val resId: Int) {
    /**
     * Only Title carries optional paddings, which default to null when omitted.
     */
    data class Title(val text: Int, val paddings: PaddingValues? = null) : BottomSheetContentItem(text)
    data class Subtitle(val text: Int) : BottomSheetContentItem(text)
    data class Description(val text: Int) : BottomSheetContentItem(text)
    data class LongDescription(val text: Int) : BottomSheetContentItem(text)
    data class BulletPoint(val text: Int) : BottomSheetContentItem(text)
}
