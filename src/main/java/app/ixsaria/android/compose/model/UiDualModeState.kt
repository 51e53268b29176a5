/*
 * Holds dual mode availability, its enabled flag and its click callback.
 */
package app.ixsaria.android.compose.model

data class UiDualModeState(
    val isAvailable: Boolean,
    val isEnabled: Boolean,
    val onDualModeClick: () -> Unit,
)
