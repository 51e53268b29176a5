/*
 * Builds the navigation actions that lead away from the program list. Opening a program's details
 * puts its programId into the action's Bundle as an Int. The pair intro, pairing flow and devices
 * routes are taken unchanged from NavGraphDevicesDirections.
 */
package app.ixsaria.android.ui.devices.programlist

import android.os.Bundle
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphDevicesDirections
import app.ixsaria.android.R

class ProgramListFragmentDirections private constructor() {
  private data class ActionOpenProgramDetailsFragment(
    public val programId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_open_programDetailsFragment

    /**
     * A new Bundle is built on each read, so a caller that changes it does not alter this action.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("programId", this.programId)
        return result
      }
  }

  public companion object {
    public fun actionOpenProgramDetailsFragment(programId: Int): NavDirections =
        ActionOpenProgramDetailsFragment(programId)

    public fun actionOpenPairIntroFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenPairIntroFragment()

    public fun actionOpenPairingFlow(): NavDirections =
        NavGraphDevicesDirections.actionOpenPairingFlow()

    public fun actionOpenDevicesFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenDevicesFragment()
  }
}
