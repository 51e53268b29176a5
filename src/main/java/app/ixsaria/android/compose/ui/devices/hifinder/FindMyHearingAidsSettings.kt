/*
 * Holds whether the hearing aid finder is on and the callback for its switch.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

data class FindMyHearingAidsSettings(
    val isEnabled: Boolean,
    val onSwitchChanged: (Boolean) -> Unit,
)
