/*
 * Exposes the app's spacing and sizing values to Compose code as Dp by resolving Android dimension
 * resources. Each read goes through dimensionResource, so the result follows the current resource
 * configuration and nothing is cached between reads.
 */
package app.ixsaria.android.compose.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import app.ixsaria.android.ui.R

object Dimens {
    /**
     * The property name says height, but it reads the resource for the minimum accessibility
     * touch-target size, so changing that resource also changes this value.
     */
    val accessibilityTouchHeight: Dp
        @Composable get() = dimensionResource(R.dimen.accessibility_touch_target_min_size)

    val imageButtonHeight: Dp
        @Composable get() = dimensionResource(R.dimen.image_button_height)

    val contentSpacingToolbarHeight: Dp
        @Composable get() =
            dimensionResource(R.dimen.content_spacing_toolbar_height)

    val contentSpacingNone: Dp
        @Composable get() = dimensionResource(R.dimen.content_spacing_none)

    /**
     * The spacing scale is declared from largest down to smallest, but nothing here checks that
     * order. The actual sizes and their ranking come only from the dimen resources.
     */
    val contentSpacingLargest: Dp
        @Composable get() = dimensionResource(R.dimen.content_spacing_largest)

    val contentSpacingExtraLarge: Dp
        @Composable get() = dimensionResource(R.dimen.content_spacing_extra_large)

    val contentSpacingLarge: Dp
        @Composable get() = dimensionResource(R.dimen.content_spacing_large)

    val contentSpacingMediumExtraLarge: Dp
        @Composable get() =
            dimensionResource(R.dimen.content_spacing_medium_extra_large)

    val contentSpacingMediumLarge: Dp
        @Composable get() = dimensionResource(R.dimen.content_spacing_medium_large)

    val contentSpacingMedium: Dp
        @Composable get() = dimensionResource(R.dimen.content_spacing_medium)

    val contentSpacingMediumSmall: Dp
        @Composable get() = dimensionResource(R.dimen.content_spacing_medium_small)

    val contentSpacingSmallLarge: Dp
        @Composable get() = dimensionResource(R.dimen.content_spacing_small_large)

    val contentSpacingSmall: Dp
        @Composable get() = dimensionResource(R.dimen.content_spacing_small)

    val contentSpacingExtraSmall: Dp
        @Composable get() = dimensionResource(R.dimen.content_spacing_extra_small)

    val contentSpacingSmallest: Dp
        @Composable get() = dimensionResource(R.dimen.content_spacing_smallest)

    /**
     * Guideline values are kept separate from the content-spacing scale, so editing one group's
     * resources leaves the other group unchanged.
     */
    val screenGuidelineSmall: Dp
        @Composable get() = dimensionResource(R.dimen.screen_guideline_small)

    val screenGuidelineMedium: Dp
        @Composable get() = dimensionResource(R.dimen.screen_guideline_medium)

    val screenGuidelineTop: Dp
        @Composable get() = dimensionResource(R.dimen.screen_guideline_top)

    val screenGuidelineBottomLarge: Dp
        @Composable get() = dimensionResource(R.dimen.screen_guideline_bottom_large)

    /**
     * Padding for button list items reads its own resource rather than reusing one of the spacing
     * steps above.
     */
    val buttonListItemPadding: Dp
        @Composable get() = dimensionResource(R.dimen.button_list_item_padding)
}
