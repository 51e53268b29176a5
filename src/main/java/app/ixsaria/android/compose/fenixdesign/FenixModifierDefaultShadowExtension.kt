/*
 * Draws a light-theme drop shadow behind a composable. In dark theme `applyDefaultShadow` returns
 * the modifier unchanged; otherwise it registers a `drawBehind` block that works out size,
 * colours, blur and vertical offset from the private `shadow` constants and the pressed and
 * enabled flags. `drawShadow` then picks a painter by `ShadowType`. Both painters lead into
 * `drawOnPreparedCanvas`, which builds a blurred Paint and draws between a save/translate/restore
 * pair on the scope's canvas. Every shadow is painted twice: a black pass, then a white pass with
 * the same blur.
 */
package app.ixsaria.android.compose.fenixdesign

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * In light mode only, adds a drop shadow around the element
 */
@Composable
fun Modifier.applyDefaultShadow(
    shadowType: ShadowType,
    shape: Shape = RectangleShape,
    isPressed: Boolean = false,
    isEnabled: Boolean = true,
): Modifier {
    if (isSystemInDarkTheme()) {
        // Do not display shadows for dark mode in Fenix
        return this
    }

    // The values are computed inside the draw block because they depend on the `DrawScope` size,
    // which is only known at draw time and follows layout changes.
    return this.drawBehind {
        val outlineHeight = getShadowHeight(shadowType)
        // With spread at 0.dp the shadow size equals the element width and the chosen height, so a
        // TOP shadow gets a zero-height size, which only the OUTLINE branch reads.
        val shadowSize = getShadowSize(outlineHeight)
        val colorLight = getShadowColorLight(isEnabled)
        val colorDark = getShadowColorDark(isEnabled)
        // Pressing narrows the blur from 16.dp to 4.dp and drops the vertical offset from 2.dp to
        // 0.dp, so the shadow tightens under the element.
        val blur = getShadowBlur(isPressed)
        val offsetY = getShadowOffsetY(isPressed)

        // The horizontal offset comes straight from the constants (0.dp) and does not depend on
        // the pressed state.
        drawShadow(
            shadowType = shadowType,
            blur = blur,
            offsetX = shadow.offsetX,
            offsetY = offsetY,
            colorDark = colorDark,
            colorLight = colorLight,
            shape = shape,
            shadowSize = shadowSize,
        )
    }
}

private fun DrawScope.getShadowHeight(shadowType: ShadowType): Float =
    when (shadowType) {
        ShadowType.TOP -> 0f // Height is not needed as only the top is painted
        ShadowType.OUTLINE -> size.height
    }

private fun DrawScope.getShadowSize(height: Float) =
    Size(
        width = size.width + shadow.spread.toPx(),
        height = height + shadow.spread.toPx(),
    )

/**
 * Disabled elements get alpha 0.03 for both passes, while enabled ones use
 * `FenixConstants.DEFAULT_SHADOW_ALPHA`.
 */
private fun getShadowColorLight(isEnabled: Boolean) =
    Color.White.copy(alpha = if (isEnabled) FenixConstants.DEFAULT_SHADOW_ALPHA else 0.03f)

private fun getShadowColorDark(isEnabled: Boolean) =
    Color.Black.copy(alpha = if (isEnabled) FenixConstants.DEFAULT_SHADOW_ALPHA else 0.03f)

private fun getShadowBlur(isPressed: Boolean) = when (isPressed) {
    false -> shadow.blurNormal
    true -> shadow.blurPressed
}

private fun getShadowOffsetY(isPressed: Boolean) = when (isPressed) {
    false -> shadow.offsetY
    true -> shadow.zeroOffset
}

private fun DrawScope.drawShadow(
    shadowType: ShadowType,
    blur: Dp,
    offsetX: Dp,
    offsetY: Dp,
    colorDark: Color,
    colorLight: Color,
    shape: Shape,
    shadowSize: Size
) {
    when (shadowType) {
        ShadowType.TOP -> {
            // Top shadow drawing logic
            drawTopShadow(
                blur = blur,
                offsetX = offsetX,
                offsetY = offsetY,
                color = colorDark
            )
            // Both TOP passes share the same offsets, so the white pass is drawn exactly over the
            // black one.
            drawTopShadow(
                blur = blur,
                offsetX = offsetX,
                offsetY = offsetY,
                color = colorLight
            )
        }

        ShadowType.OUTLINE -> {
            // Outline shadow drawing logic
            val outline = shape.createOutline(
                size = shadowSize,
                layoutDirection = this.layoutDirection,
                density = this
            )

            drawOutlineShadow(
                blur = blur,
                offsetX = offsetX,
                offsetY = offsetY,
                color = colorDark,
                outline = outline
            )
            // The white pass mirrors the offsets: with offsetY 2.dp the dark shadow sits 2.dp
            // below the outline and the light one 2.dp above it.
            drawOutlineShadow(
                blur = blur,
                offsetX = -offsetX,
                offsetY = -offsetY,
                color = colorLight,
                outline = outline
            )
        }
    }
}

private fun DrawScope.drawTopShadow(
    blur: Dp,
    offsetX: Dp,
    offsetY: Dp,
    color: Color
) {
    // The band spans the full width from half the blur above offsetY down to offsetY, and the
    // canvas translation moves it by offsetY again. For example, blur 16.dp and offsetY 2.dp at
    // density 1 give a rect from -6px to 2px, painted at -4px to 4px.
    drawOnPreparedCanvas(
        blur = blur,
        offsetX = offsetX,
        offsetY = offsetY,
        color = color
    ) { canvas, paint ->
        canvas.drawRect(
            left = 0f,
            top = -(blur.toPx() / 2) + offsetY.toPx(),
            right = size.width,
            bottom = offsetY.toPx(),
            paint = paint
        )
    }
}

private fun DrawScope.drawOutlineShadow(
    blur: Dp,
    offsetX: Dp,
    offsetY: Dp,
    color: Color,
    outline: Outline
) {
    drawOnPreparedCanvas(
        blur = blur,
        offsetX = offsetX,
        offsetY = offsetY,
        color = color
    ) { canvas, paint ->
        canvas.drawOutline(
            outline = outline,
            paint = paint
        )
    }
}

private fun DrawScope.drawOnPreparedCanvas(
    blur: Dp,
    offsetX: Dp,
    offsetY: Dp,
    color: Color,
    drawShape: (Canvas, Paint) -> Unit
) {
    val paint = Paint().apply { this.color = color }
    // A mask filter is only set for a positive radius, so a zero blur leaves a hard-edged paint.
    if (blur.toPx() > 0) {
        // The blur goes through the underlying android.graphics.Paint because the Compose Paint
        // exposes no mask filter.
        paint.asFrameworkPaint().apply {
            maskFilter = BlurMaskFilter(
                blur.toPx(),
                BlurMaskFilter.Blur.NORMAL
            )
        }
    }
    val canvas = drawContext.canvas
    // Save and restore bracket the translation so drawing done later in the same scope is not
    // shifted.
    canvas.save()
    canvas.translate(offsetX.toPx(), offsetY.toPx())
    drawShape(canvas, paint)
    canvas.restore()
}

/**
 * These are fixed shadow metrics. Because offsetX and spread are both 0.dp, shadows are neither
 * shifted sideways nor enlarged.
 */
private val shadow = object {
    val blurNormal: Dp = 16.dp
    val blurPressed: Dp = 4.dp
    val offsetX: Dp = 0.dp
    val offsetY: Dp = 2.dp
    val zeroOffset: Dp = 0.dp
    val spread: Dp = 0.dp
}
