/*
 * Shows one legend entry as text with a tinted icon at its start. Values collected in a Builder
 * are applied once, inside the private constructor, under the GraphLegendItem theme. The companion
 * build function creates that Builder, lets the caller's block set it, then builds the view.
 */
package app.ixsaria.health.graphlegend

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import app.ixsaria.health.R
import app.ixsaria.ui.common.utils.ThemeUtils

/**
 * TextView in legend graph that displays information about graph data represented by text and an icon in the left of
 * the text
 */
class LegendItem : AppCompatTextView {

    /**
     * This constructor applies no theme, text or drawable.
     */
    constructor(context: Context) : super(context)

    /**
     * Wrapping the context applies the GraphLegendItem style to the view without needing a style
     * attribute.
     */
    private constructor(context: Context, builder: Builder) : super(
        ContextThemeWrapper(context, R.style.GraphLegendItem),
        null, 0
    ) {
        builder.titleResId?.let { setText(it) }
        setupDrawable(builder)
        // The tag keeps the drawable resource id so it can be read back from the view later.
        tag = builder.drawableResId
    }

    private fun setupDrawable(builder: Builder) {
        // colorResAttr is a theme attribute, so ThemeUtils.getColor resolves it against this
        // view's themed context.
        val legendItemDrawableColor = ColorStateList.valueOf(
            ThemeUtils.getColor(
                context,
                builder.colorResAttr
            )
        )
        TextViewCompat.setCompoundDrawableTintList(this, legendItemDrawableColor)
        // The drawable goes on the start side, which flips to the right in right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(builder.drawableResId, 0, 0, 0)
    }

    class Builder {
        var titleResId: Int? = null
        var colorResAttr: Int = com.google.android.material.R.attr.colorOnSurface
        var drawableResId: Int = R.drawable.ic_legenditem_circle

        fun build(context: Context): LegendItem {
            return LegendItem(context, this)
        }
    }

    companion object {
        const val DEFAULT_DRAWABLE_RESOURCE = 0

        /**
         * The block runs on a fresh Builder, so any field it leaves unset keeps its default.
         */
        fun build(
            context: Context, block: Builder.() -> Unit
        ): LegendItem {
            return Builder().apply(block).build(context)
        }
    }
}
