/*
 * Holds the mute and dual mode flags for the button controls.
 */
package app.ixsaria.android.compose.model

data class UiButtonControlsState(
    val isMuteEnabled: Boolean,
    val isDualModeActivated: Boolean,
)
