package app.ixsaria.ui.common.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

import app.ixsaria.ui.common.utils.CustomTypefaceSpan
import app.ixsaria.ui.common.utils.ThemeUtils

/**
 * set a [Spannable.setSpan] of [ForegroundColorSpan],
 * [AbsoluteSizeSpan] and [CustomTypefaceSpan] with the provided styling.
 *
 * @param context the [Context] to get the resources
 * @param startIndex the start index to set the span on
 * @param endIndex the end index to set the span on
 * @param size if provided this will be used to set the size of the text
 * @param font if provided this will be used to set a custom font of the text
 * @param colorAttr if provided this will be used to set the color of the text
 */
fun SpannableStringBuilder.setSpanTextStyle(
    context: Context,
    startIndex: Int,
    endIndex: Int,
    @DimenRes size: Int? = null,
    @FontRes font: Int? = null,
    @AttrRes colorAttr: Int? = null,
): SpannableStringBuilder {
    // Each argument that is set adds its own span over the same range, and null arguments add
    // nothing. The builder is returned for chaining.
    size?.run { setSpanTextSize(context, this, startIndex, endIndex) }
    font?.run { setSpanTextFont(context, this, startIndex, endIndex) }
    colorAttr?.run { setSpanTextColorFromColorRes(context, this, startIndex, endIndex) }

    return this
}

/**
 * set a [AbsoluteSizeSpan] span on provided string with the set style properties.
 *
 * @param context the [Context] to get the resources
 * @param size the provided size resource for the text
 * @param startIndex the start index to set the span on
 * @param endIndex the end index to set the span on
 */
fun Spannable.setSpanTextSize(context: Context, @DimenRes size: Int, startIndex: Int, endIndex: Int) {
    // getDimensionPixelSize gives whole pixels, and the one-argument AbsoluteSizeSpan treats the
    // size as pixels. With INCLUSIVE_EXCLUSIVE, text inserted at startIndex takes the style and
    // text inserted at endIndex does not.
    setSpan(
        AbsoluteSizeSpan(context.resources.getDimensionPixelSize(size)),
        startIndex,
        endIndex,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
}

/**
 * set a [CustomTypefaceSpan] span on provided string with the set style properties.
 *
 * @param context the [Context] to get the resources
 * @param font the provided font resource for the text
 * @param startIndex the start index to set the span on
 * @param endIndex the end index to set the span on
 */
fun Spannable.setSpanTextFont(context: Context, @FontRes font: Int, startIndex: Int, endIndex: Int) {
    // A null font from getFont falls back to Typeface.DEFAULT instead of failing.
    val typeface = ResourcesCompat.getFont(context, font) ?: Typeface.DEFAULT

    setSpan(
        CustomTypefaceSpan("", typeface),
        startIndex, endIndex,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
}

/**
 * set a [ForegroundColorSpan] span on provided string with the set style properties.
 *
 * @param context the [Context] to get the resources
 * @param colorAttr the provided color attribute for the text
 * @param startIndex the start index to set the span on
 * @param endIndex the end index to set the span on
 */
fun Spannable.setSpanTextColorFromColorRes(
    context: Context,
    @AttrRes colorAttr: Int,
    startIndex: Int,
    endIndex: Int
) {
    // colorAttr is an attribute id, not a colour resource, and it is resolved through ThemeUtils
    // with this context. setSpan throws IndexOutOfBoundsException when startIndex is greater than
    // endIndex or either index is outside the text.
    setSpan(
        ForegroundColorSpan(ThemeUtils.getColor(context,  colorAttr)),
        startIndex,
        endIndex,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
}

/**
 * set a [ForegroundColorSpan] span on provided string with the set style properties.
 *
 * @param color the provided color for the text
 * @param startIndex the start index to set the span on
 * @param endIndex the end index to set the span on
 */
fun Spannable.setSpanTextColorFromColor(
    @ColorInt color: Int,
    startIndex: Int,
    endIndex: Int
) {
    // color is already a resolved ARGB value, so no Context is needed.
    setSpan(
        ForegroundColorSpan(color),
        startIndex,
        endIndex,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
}
