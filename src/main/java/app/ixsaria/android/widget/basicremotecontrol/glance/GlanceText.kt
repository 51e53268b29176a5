/*
 * Renders text as a tinted bitmap shown through a Glance Image. For empty text, GlanceText shows
 * an empty Box. Otherwise textAsBitmap sets up a TextPaint from the style, sizes a bitmap to the
 * widest line and the summed line heights, and draws each line, which GlanceText then tints with
 * the style's color.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.graphics.createBitmap
import androidx.core.util.TypedValueCompat
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.layout.Box
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle

@Composable
fun GlanceText(
    context: Context,
    text: String,
    style: TextStyle,
    modifier: GlanceModifier = GlanceModifier,
    contentDescription: String? = text,
    letterSpacing: TextUnit = 0.1.sp,
    maxLines: Int = 1
) {
    if (text.isNotEmpty()) {
        // ColorFilter.tint applies style.color to the bitmap, on top of the paint color set when
        // it was drawn.
        androidx.glance.Image(
            provider = ImageProvider(
                textAsBitmap(
                    context = context,
                    text = text,
                    textStyle = style,
                    letterSpacing = letterSpacing.value,
                    maxLines = maxLines
                )
            ),
            contentDescription = contentDescription,
            modifier = modifier,
            colorFilter = ColorFilter.tint(style.color)
        )
    } else {
        // Empty text still gets the modifier, but no bitmap is built.
        Box(
            modifier = modifier,
        ) {}
    }
}

private fun textAsBitmap(
    context: Context,
    text: String,
    textStyle: TextStyle,
    letterSpacing: Float,
    maxLines: Int
): Bitmap {
    val textPaint = TextPaint(ANTI_ALIAS_FLAG)
    // With no fontSize, the paint keeps its default text size.
    textStyle.fontSize?.let {
        val fontScale = context.resources.getConfiguration().fontScale
        // Divide out the system font scale so the text keeps its size
        textPaint.textSize = if (fontScale == 1f) {
            TypedValueCompat.spToPx(it.value, context.resources.displayMetrics)
        } else {
            TypedValueCompat.spToPx(it.value, context.resources.displayMetrics) / fontScale
        }
    }
    if (textStyle.fontWeight == FontWeight.Companion.Bold) {
        textPaint.typeface = Typeface.DEFAULT_BOLD
    }
    textPaint.setColor(textStyle.color.getColor(context).toArgb())
    textPaint.letterSpacing = letterSpacing

    // '*' separates the lines of the text
    val lines = text.split("*").take(maxLines)
    // Width is the widest measured line, cut to whole pixels. Height is the number of lines times
    // the span from ascent to descent, so two lines with ascent -30 and descent 10 give 80.
    var textWidth = lines.maxOf { line -> textPaint.measureText(line) }.toInt()
    var textHeight = lines.size * (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent)
    val bitmap = createBitmap(textWidth, textHeight.toInt())
    val canvas = Canvas(bitmap)
    lines.forEachIndexed { index, line ->
        canvas.drawText(
            line,
            0f,
            (index + 1) * (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent) - textPaint.descent(),
            textPaint
        )
    }
    return bitmap
}
