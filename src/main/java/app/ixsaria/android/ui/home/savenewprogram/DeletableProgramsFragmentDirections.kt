/*
 * Builds the navigation actions reachable from the deletable-programs screen. The one
 * screen-specific action wraps a SaveProgramContentActionType in a NavDirections whose Bundle
 * stores it under "actionType". It picks Parcelable or Serializable storage by inspecting the type
 * at runtime. The other actions hand off to NavGraphHomeDirections. Callers use only the companion
 * functions, because the constructor is private.
 */
package app.ixsaria.android.ui.home.savenewprogram

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphHomeDirections
import app.ixsaria.android.R
import app.ixsaria.android.ui.home.adjustprogram.SaveProgramContentActionType
import java.io.Serializable

/**
 * Never instantiated; it serves only as a holder for the companion factory functions.
 */
class DeletableProgramsFragmentDirections private constructor() {
    /**
     * Being a data class, two actions carrying equal actionType values compare equal.
     */
    private data class ActionDeletableProgramsFragmentToSaveProgramContentFragment(
        val actionType: SaveProgramContentActionType,
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_deletableProgramsFragment_to_saveProgramContentFragment

        /**
         * Recomputed on every read, so each access returns a new Bundle.
         */
        override val arguments: Bundle
            @Suppress("CyclomaticComplexMethod", "DuplicatedCode")
            get() {
                val result = Bundle()
                // The test is on the declared class, not the runtime value, and Parcelable is
                // checked first, so a type implementing both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(
                        SaveProgramContentActionType::class.java,
                    )
                ) {
                    result.putParcelable("actionType", this.actionType as Parcelable)
                } else if (
                    Serializable::class.java.isAssignableFrom(SaveProgramContentActionType::class.java)
                ) {
                    // Java enums are Serializable, so an enum action type lands in this branch.
                    result.putSerializable("actionType", this.actionType as java.io.Serializable)
                } else {
                    // Reached only when the type implements neither interface, and only when
                    // arguments is read, not when the action is created.
                    throw UnsupportedOperationException(
                        SaveProgramContentActionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                return result
            }
    }

    companion object {
        @Suppress("DuplicatedCode")
        fun actionDeletableProgramsFragmentToSaveProgramContentFragment(
            actionType: SaveProgramContentActionType,
        ): NavDirections =
            ActionDeletableProgramsFragmentToSaveProgramContentFragment(actionType)

        @Suppress("DuplicatedCode")
        fun actionOpenPairingFlow(): NavDirections = NavGraphHomeDirections.actionOpenPairingFlow()

        @Suppress("DuplicatedCode")
        fun actionOpenLegal(): NavDirections = NavGraphHomeDirections.actionOpenLegal()

        /**
         * Omitted arguments default to false and true and are forwarded unchanged to the shared
         * home-graph action.
         */
        @Suppress("DuplicatedCode")
        fun actionOpenHomeFragment(
            ignoreFirstDisconnectionEvent: Boolean = false,
            showRiskOfNoiseDecreasing: Boolean = true,
        ): NavDirections = NavGraphHomeDirections.actionOpenHomeFragment(
            ignoreFirstDisconnectionEvent,
            showRiskOfNoiseDecreasing,
        )

        @Suppress("DuplicatedCode")
        fun actionHomeFragmentToAdjustProgramFragment(): NavDirections =
            NavGraphHomeDirections.actionHomeFragmentToAdjustProgramFragment()
    }
}
