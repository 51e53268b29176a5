/*
 * Builds the navigation action from the payload list to the payload details screen, carrying the
 * chosen file name as its only argument.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import android.os.Bundle
import androidx.navigation.NavDirections
import app.ixsaria.android.R

class DebugHealthDataPayloadsFragmentDirections private constructor() {
  private data class NavigateToDebugHealthDataPayloadDetailsFragment(
    public val fileName: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToDebugHealthDataPayloadDetailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The file name travels under the key "fileName", and a new Bundle is built on each
        // access.
        result.putString("fileName", this.fileName)
        return result
      }
  }

  companion object {
    /**
     * Hides the private data class behind the NavDirections interface.
     */
    public fun navigateToDebugHealthDataPayloadDetailsFragment(fileName: String): NavDirections =
        NavigateToDebugHealthDataPayloadDetailsFragment(fileName)
  }
}
