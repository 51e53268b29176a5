package app.ixsaria.android.compose.ui.devices.hifinder

/**
 * FindMyHearingAidsScreenConstants is an object that holds constant values for the find my hearing aids screen.
 * It includes constants for the delay when changing the selected side.
 */
object FindMyHearingAidsScreenConstants {
  // Constants for delays
  val CHANGE_SELECTED_SIDE_DELAY = 100L
}
