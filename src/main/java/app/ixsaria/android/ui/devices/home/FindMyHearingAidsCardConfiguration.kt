/*
 * Carries one isSupported flag for the find-my-hearing-aids card, false by default.
 */
package app.ixsaria.android.ui.devices.home

public data class FindMyHearingAidsCardConfiguration(
  public val isSupported: Boolean = false,
)
