/*
 * Bundles the string resources, slider symmetry flag and test tag for a home modifier view.
 */
package app.ixsaria.android.compose.ui.home.modifiers

internal data class BaseHomeModifierViewConfiguration(
    val descriptionResId: Int,
    val lowerLevelLabelResId: Int,
    val upperLevelLabelResId: Int?,
    val isSliderSymmetric: Boolean,
    val sliderTestTag: String,
)
