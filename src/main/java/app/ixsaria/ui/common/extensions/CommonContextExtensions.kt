package app.ixsaria.ui.common.extensions

import android.content.Context
import android.view.View

/**
 * The comparison is strict, so a scale of exactly 1.0 is not large but 1.15 is.
 */
private const val DEFAULT_FONT_SCALE = 1f

/**
 * Returns if the context has a rtl configuration
 */
val Context.isRtl: Boolean get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Returns true if the font scale of the configuration is larger than the default value of 1.
 */
fun Context.isLargeFontScale(): Boolean = resources.configuration.fontScale > DEFAULT_FONT_SCALE
