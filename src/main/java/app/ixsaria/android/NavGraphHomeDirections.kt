/*
 * Creates the home graph's navigation directions. Actions without arguments use
 * ActionOnlyNavDirections, while opening the home fragment goes through a data class that carries
 * two boolean flags into the destination's Bundle.
 */
package app.ixsaria.android

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphHomeDirections private constructor() {
  public companion object {
    public fun actionOpenPairingFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_pairingFlow)

    public fun actionOpenLegal(): NavDirections = ActionOnlyNavDirections(R.id.action_open_legal)

    public
        fun actionOpenHomeFragment(ignoreFirstDisconnectionEvent: Boolean = false,
        showRiskOfNoiseDecreasing: Boolean = true): NavDirections =
        ActionOpenHomeFragment(ignoreFirstDisconnectionEvent, showRiskOfNoiseDecreasing)

    public fun actionHomeFragmentToAdjustProgramFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_adjustProgramFragment)
  }

  /**
   * As a data class, two instances with the same flags compare equal. Its defaults match the
   * factory's defaults: false for ignoring the first disconnection event and true for showing the
   * noise-decrease risk.
   */
  private data class ActionOpenHomeFragment(
    public val ignoreFirstDisconnectionEvent: Boolean = false,
    public val showRiskOfNoiseDecreasing: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_open_homeFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Both flags are always written, so the destination receives explicit values even when the
        // caller relied on the defaults.
        result.putBoolean("ignoreFirstDisconnectionEvent", this.ignoreFirstDisconnectionEvent)
        result.putBoolean("showRiskOfNoiseDecreasing", this.showRiskOfNoiseDecreasing)
        return result
      }
  }
}
