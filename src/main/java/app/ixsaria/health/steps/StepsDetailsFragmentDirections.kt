/*
 * Defines the navigation actions leaving the steps details screen. One action opens an info bottom
 * sheet and passes a layout id plus title and close-button resource ids, with -1 as the default
 * for the last two. The other goes to goal setup and carries no arguments. The class cannot be
 * instantiated, so callers use the companion factories.
 */
package app.ixsaria.health.steps

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.health.R

class StepsDetailsFragmentDirections private constructor() {
  private data class ActionOpenStepsDetailsInfoBottomSheet(
      val layoutId: Int,
      val titleResId: Int = -1,
      val closeButtonResId: Int = -1
  ) : NavDirections {
      override val actionId: Int = R.id.action_open_stepsDetailsInfoBottomSheet

      /**
       * A new Bundle is built on each access, and its keys must match the argument names the
       * bottom sheet destination reads.
       */
      override val arguments: Bundle
          get() {
              val result = Bundle()
                  result.putInt("layoutId", this.layoutId)
                  result.putInt("titleResId", this.titleResId)
                  result.putInt("closeButtonResId", this.closeButtonResId)
              return result
          }
  }

  companion object {
    fun actionOpenStepsDetailsInfoBottomSheet(
        layoutId: Int,
        titleResId: Int = -1,
        closeButtonResId: Int = -1
    ): NavDirections =
        ActionOpenStepsDetailsInfoBottomSheet(layoutId, titleResId, closeButtonResId)

    fun actionStepsDetailsFragmentToStepsSetupGoalsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stepsDetailsFragment_to_stepsSetupGoalsFragment)
  }
}
