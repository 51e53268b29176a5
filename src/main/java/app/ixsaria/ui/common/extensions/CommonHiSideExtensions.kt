/*
 * Maps HiSide values to string resource ids for a side label and its accessibility text.
 */
package app.ixsaria.ui.common.extensions

import androidx.annotation.StringRes
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.HiSide

@StringRes
fun HiSide?.getSideStringResId(): Int? =
    when (this) {
        HiSide.LEFT -> R.string.pairing_side_left_android
        HiSide.RIGHT -> R.string.pairing_side_right_android
        else -> null
    }

/**
 * Unlike the label lookup, any value other than LEFT gets the right-side text, so this never
 * returns null.
 */
@StringRes
fun HiSide.getSideAccessibilityStringResId(): Int =
    when (this) {
        HiSide.LEFT -> R.string.discover_hi_left_hi_accessibility
        else -> R.string.discover_hi_right_hi_accessibility
    }
