/*
 * Holds alpha values between 0 and 1 for pop-ups, sliders, shadows and disabled views.
 */
package app.ixsaria.android.compose.fenixdesign

object FenixConstants {
    const val DEFAULT_ALPHA = 1F
    const val POP_UP_ALPHA = 0.9F
    const val SLIDER_KNOB_ALPHA = 0.9F
    const val BATTERY_STROKE_ALPHA = 0.8F
    const val DEFAULT_SHADOW_ALPHA = 0.1F
    const val SLIDER_THUMB_LIGHT_MODE_RIPPLE_COLOR_ALPHA = 0.3F
    const val SLIDER_THUMB_DARK_MODE_RIPPLE_COLOR_ALPHA = 0.5F
    /**
     * Disabled views fade more in light mode (0.3) than in dark mode (0.5).
     */
    const val VIEW_DISABLED_STATE_LIGHT_MODE_ALPHA = 0.3F
    const val VIEW_DISABLED_STATE_DARK_MODE_ALPHA = 0.5F
}
