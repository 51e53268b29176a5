/*
 * Holds three flags for the hands-free call card, each false by default.
 */
package app.ixsaria.android.ui.devices.home

public data class HandsFreeCallCardConfiguration(
  public val isSupported: Boolean = false,
  public val isEnabled: Boolean = false,
  public val isScifEnabled: Boolean = false,
)
