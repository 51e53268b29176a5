/*
 * Carries one isEnabled flag for the programs card, false by default.
 */
package app.ixsaria.android.ui.devices.home

public data class HearingAidsProgramsCardConfiguration(
  public val isEnabled: Boolean = false,
)
