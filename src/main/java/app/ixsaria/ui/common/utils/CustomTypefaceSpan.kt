/*
 * Applies a given Typeface when drawing and measuring text. If the previous paint style had bold
 * or italic that the new face lacks, the span fakes it.
 */
package app.ixsaria.ui.common.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

data class CustomTypefaceSpan(
    private val initFamily: String?,
    private val newType: Typeface
) : TypefaceSpan(initFamily) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeface(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeface(paint, newType)
    }

    private fun applyCustomTypeface(paint: Paint, tf: Typeface) {
        // A paint with no typeface counts as NORMAL.
        val oldStyle = paint.typeface?.style ?: 0
        // Old BOLD_ITALIC with new ITALIC leaves only BOLD, so only fake bold is set.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = SKEW_FACTOR
        }
        paint.typeface = tf
    }

    companion object {
        private const val SKEW_FACTOR = -0.25f
    }
}
