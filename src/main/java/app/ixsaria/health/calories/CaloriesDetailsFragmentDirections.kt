/*
 * Describes the navigation to the calories details info bottom sheet. The companion factory is the
 * only way to create the private directions class. Its actionId names the navigation action, and
 * its arguments bundle carries the layout id, the title and the close button resources, which
 * default to -1 when omitted.
 */
package app.ixsaria.health.calories

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.navigation.NavDirections

import app.ixsaria.health.R

class CaloriesDetailsFragmentDirections private constructor() {
  private data class ActionOpenCaloriesDetailsInfoBottomSheet(
    @IdRes
    public val layoutId: Int,
    @StringRes
    public val titleResId: Int = -1,
    @StringRes
    public val closeButtonResId: Int = -1,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_open_caloriesDetailsInfoBottomSheet

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on each access. Its keys must match the argument names that the
        // destination reads.
        val result = Bundle()
        result.putInt("layoutId", this@ActionOpenCaloriesDetailsInfoBottomSheet.layoutId)
        result.putInt("titleResId", this@ActionOpenCaloriesDetailsInfoBottomSheet.titleResId)
        result.putInt("closeButtonResId", this@ActionOpenCaloriesDetailsInfoBottomSheet.closeButtonResId)
        return result
      }
  }

  public companion object {
    public fun actionOpenCaloriesDetailsInfoBottomSheet(
      @IdRes
      layoutId: Int,
      @StringRes
      titleResId: Int = -1,
      @StringRes
      closeButtonResId: Int = -1,
    ): NavDirections = ActionOpenCaloriesDetailsInfoBottomSheet(layoutId, titleResId,
        closeButtonResId)
  }
}
