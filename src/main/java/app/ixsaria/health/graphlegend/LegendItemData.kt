/*
 * Describes a legend entry as plain resource ids and converts it into a setup block for
 * LegendItem.Builder.
 */
package app.ixsaria.health.graphlegend

import com.google.android.material.R

data class LegendItemData(
    var titleResId: Int? = null,
    var colorResAttr: Int = R.attr.colorOnSurface,
    var drawableResId: Int = app.ixsaria.health.R.drawable.ic_legenditem_circle
) {
    /**
     * Returns a lambda rather than a Builder; it reads the fields when LegendItem.build runs it,
     * so later changes to these vars are picked up.
     */
    fun toBuilder(): (LegendItem.Builder) -> Unit = {
        it.titleResId = titleResId
        it.colorResAttr = colorResAttr
        it.drawableResId = drawableResId
    }
}
