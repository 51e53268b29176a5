/*
 * Holds float constants named as height and width ratios, an integer stroke alpha, and the public
 * level bounds 0 and 100 for the battery view package.
 */
package app.ixsaria.android.ui.view.battery

object BatteryConstants {

    internal const val HEIGHT_TO_WIDTH = 2.2f
    internal const val HEIGHT_TO_TOP_PART = 8.8f
    internal const val HEIGHT_TO_LEVEL_TOP_PADDING = 4.888889f
    internal const val HEIGHT_TO_LEVEL_PADDING = 22f
    internal const val WIDTH_TO_TOP_PART_WIDTH = 3f
    internal const val HEIGHT_TO_CORNER_RADIUS = 24.444445f

    internal const val STROKE_ALPHA = 37

    const val MIN_LEVEL = 0
    const val MAX_LEVEL = 100
}
