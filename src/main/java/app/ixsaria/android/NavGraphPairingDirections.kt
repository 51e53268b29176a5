/*
 * Provides the pairing graph's two actions. The action to the temporary screen carries no
 * arguments, and the action to the start requisite screen carries a single boolean flag.
 */
package app.ixsaria.android

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphPairingDirections private constructor() {
  public companion object {
    public
        fun actionOpenStartRequisite(connectionManagementAfterPairing: Boolean = false): NavDirections =
        ActionOpenStartRequisite(connectionManagementAfterPairing)

    public fun actionGoToTemporaryScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_go_to_temporary_screen)
  }

  private data class ActionOpenStartRequisite(
    public val connectionManagementAfterPairing: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_open_start_requisite

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The flag is always stored under this key and is false unless the caller requests
        // connection management after pairing. The receiving screen must read the same key.
        result.putBoolean("connectionManagementAfterPairing", this.connectionManagementAfterPairing)
        return result
      }
  }
}
