/*
 * Holds typography numbers per text style: a size, a line spacing extra and, for some styles, a
 * letter spacing. Sizes are plain Float values, not sp.
 */
package app.ixsaria.android.compose.resources

import androidx.compose.ui.unit.sp

object TextSizes {
    /**
     * .sp.value strips the unit, so headline0TextSize is 48f and callers must apply sp again.
     */
    val headline0TextSize = 48.sp.value
    const val HEADLINE_0_TEXT_LETTER_SPACING = -0.01
    const val HEADLINE_0_TEXT_LINE_SPACING_EXTRA = 8

    val headline1TextSize = 32.sp.value
    const val HEADLINE_1_TEXT_LINE_SPACING_EXTRA = 4

    val headline2TextSize = 24.sp.value
    const val HEADLINE_2_TEXT_LINE_SPACING_EXTRA = 6

    val headline3TextSize = 20.sp.value
    const val HEADLINE_3_TEXT_LINE_SPACING_EXTRA = 4

    val headline4TextSize = 18.sp.value
    const val HEADLINE_4_TEXT_LINE_SPACING_EXTRA = 4

    val buttonTextSize = 18.sp.value
    const val BUTTON_TEXT_LINE_SPACING_EXTRA = 6

    /**
     * The slider knob has only a line spacing extra here and no size.
     */
    const val SLIDER_KNOB_TEXT_LINE_SPACING_EXTRA = 0

    val body1TextSize = 16.sp.value
    const val BODY_1_TEXT_LINE_SPACING_EXTRA = 4

    val body2TextSize = 14.sp.value
    const val BODY_2_TEXT_LINE_SPACING_EXTRA = 4

    val subtitleTextSize = 14.sp.value
    const val SUBTITLE_LETTER_SPACING = 0.04
    const val SUBTITLE_TEXT_LINE_SPACING_EXTRA = 4
}
