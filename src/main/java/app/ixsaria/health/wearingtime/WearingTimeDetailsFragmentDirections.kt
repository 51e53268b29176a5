/*
 * Builds navigation directions from the wearing time details screen to the goals screen, or to an
 * info bottom sheet with layout, title and close-button resources. Callers use the companion
 * factories because the constructor is private.
 */
package app.ixsaria.health.wearingtime

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.health.R

class WearingTimeDetailsFragmentDirections private constructor() {
    /**
     * As a data class, two instances holding the same three ids compare equal.
     */
    private data class ActionOpenWearingTimeDetailsInfoBottomSheet(
        val layoutId: Int,
        val titleResId: Int = -1,
        val closeButtonResId: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_wearingTimeDetailsInfoBottomSheet

        /**
         * Builds a new Bundle on each read, and the destination must read these exact keys; a
         * title or button id that was not given arrives as -1.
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
        fun actionWearingTimeDetailsFragmentToWearingTimeGoalsFragment():
                NavDirections = ActionOnlyNavDirections(R.id.action_wearingTimeDetailsFragment_to_wearingTimeGoalsFragment)

        fun actionOpenWearingTimeDetailsInfoBottomSheet(
            @LayoutRes layoutId: Int,
            @StringRes titleResId: Int = -1,
            @StringRes closeButtonResId: Int = -1
        ): NavDirections = ActionOpenWearingTimeDetailsInfoBottomSheet(
                layoutId,
                titleResId,
                closeButtonResId
            )
    }
}
