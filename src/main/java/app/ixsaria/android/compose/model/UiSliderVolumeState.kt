/*
 * Per-side volume state: optional level and range, plus availability and mute flags.
 */
package app.ixsaria.android.compose.model

data class UiSliderVolumeState(
    val volumeLevel: Double?,
    val isAvailable: Boolean,
    val uiVolumePropertyRange: UiVolumePropertyRange?,
    val isMuted: Boolean
)
