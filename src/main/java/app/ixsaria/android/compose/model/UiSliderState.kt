/*
 * Combines the left and right slider states into one slider description. Each side's optional
 * range and level are reduced to a single value by taking the smaller one, or a fixed default when
 * neither side supplies it.
 */
package app.ixsaria.android.compose.model

import app.ixsaria.android.ui.home.volume.UserVolumeChangeRequest

/**
 * Contains state information in order to reflect the volume sliders in the UI.
 */
data class UiSliderState(
    val leftUiSliderVolumeState: UiSliderVolumeState,
    val rightUiSliderVolumeState: UiSliderVolumeState,

    val isAnyMuted: Boolean,
    /**
     * TRUE -> we are in "dual mode" (dual-bilateral)
     * FALSE -> not in dual mode
     */
    val isInDualMode: Boolean,


    val isChangeVolumeActionCompleted: Boolean,
    val onValueChanged: (UserVolumeChangeRequest) -> Unit,
) {

    /**
     * True if either side reports isAvailable.
     */
    fun isAnySliderVolumeAvailable() =
        leftUiSliderVolumeState.isAvailable || rightUiSliderVolumeState.isAvailable

    /**
     * Sides without a range are skipped, so 10 and 20 steps give 10, and no ranges give 2.
     */
    val minNumberOfStepsOrDefault: Int
        get() = listOfNotNull(
            leftUiSliderVolumeState.uiVolumePropertyRange?.numberOfSteps,
            rightUiSliderVolumeState.uiVolumePropertyRange?.numberOfSteps,
        ).minOrDefault(DEFAULT_NUMBER_OF_STEPS)

    /**
     * A null level is ignored, so levels 0.4 and null give 0.4.
     */
    val minVolumeOrDefault: Float
        get() = listOfNotNull(
            leftUiSliderVolumeState.volumeLevel,
            rightUiSliderVolumeState.volumeLevel,
        ).minOrDefault(DEFAULT_SELECTED_VALUE).toFloat()

    val minFromOrDefault: Float
        get() = listOfNotNull(
            leftUiSliderVolumeState.uiVolumePropertyRange?.valueFrom,
            rightUiSliderVolumeState.uiVolumePropertyRange?.valueFrom,
        ).minOrDefault(DEFAULT_MIN_VALUE).toFloat()

    /**
     * Takes the smaller of the two upper bounds; with no ranges it falls back to 1.0.
     */
    val minToOrDefault: Float
        get() = listOfNotNull(
            leftUiSliderVolumeState.uiVolumePropertyRange?.valueTo,
            rightUiSliderVolumeState.uiVolumePropertyRange?.valueTo,
        ).minOrDefault(DEFAULT_MAX_VALUE).toFloat()

    companion object {
        const val DEFAULT_NUMBER_OF_STEPS = 2
        const val DEFAULT_SELECTED_VALUE = 0.0
        const val DEFAULT_MIN_VALUE = -1.0
        const val DEFAULT_MAX_VALUE = 1.0
    }
}

/**
 * An empty list returns the default instead of throwing.
 */
private fun <T : Comparable<T>> List<T>.minOrDefault(default: T) =
    minOrNull() ?: default
