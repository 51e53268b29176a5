/*
 * Builds the NavDirections used to leave the adjust-program screen. Two private data classes carry
 * their own action id. Each one packs its argument into a new Bundle every time arguments is read.
 * The companion object's functions are the only code that can construct these classes. Four more
 * actions are forwarded unchanged to NavGraphEqualizationDirections.
 */
package app.ixsaria.android.ui.home.adjustprogram

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphEqualizationDirections
import app.ixsaria.android.R
import java.io.Serializable

/**
 * The private constructor stops any instance of the holder from being made, so callers reach only
 * the companion functions.
 */
class AdjustProgramFragmentDirections private constructor() {

    /**
     * Because this is a data class, two directions with the same flag compare equal.
     */
    private data class ActionAdjustProgramFragmentToDeletableProgramsFragment(
        val isBaseProgramLimitReached: Boolean
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_adjustProgramFragment_to_deletableProgramsFragment

        override val arguments: Bundle
            get() {
                val result: Bundle = Bundle()
                // The receiving side must read the flag under this exact key string.
                result.putBoolean("isBaseProgramLimitReached", this.isBaseProgramLimitReached)
                return result
            }
    }

    private data class ActionAdjustProgramFragmentToSaveProgramContentFragment(
        val actionType: SaveProgramContentActionType
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_adjustProgramFragment_to_saveProgramContentFragment

        override val arguments: Bundle
            get() {
                val result: Bundle = Bundle()
                // The check looks at the declared class, not the value, so the branch is the same
                // for every call. A Kotlin enum is Serializable through java.lang.Enum, so it
                // takes the second branch. A type that is neither Parcelable nor Serializable
                // makes reading arguments throw, but constructing the directions does not.
                if (Parcelable::class.java.isAssignableFrom(SaveProgramContentActionType::class.java)) {
                    result.putParcelable("actionType", this.actionType as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(SaveProgramContentActionType::class.java)) {
                        throw UnsupportedOperationException(
                            SaveProgramContentActionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    } else {
                        result.putSerializable("actionType", this.actionType as Serializable)
                    }
                }

                return result
            }
    }

    companion object {
        public fun actionAdjustProgramFragmentToDeletableProgramsFragment(
            isBaseProgramLimitReached: Boolean
        ): NavDirections {
            return AdjustProgramFragmentDirections.ActionAdjustProgramFragmentToDeletableProgramsFragment(
                isBaseProgramLimitReached
            )
        }

        public fun actionAdjustProgramFragmentToSaveProgramContentFragment(
            actionType: SaveProgramContentActionType
        ): NavDirections {
            return AdjustProgramFragmentDirections.ActionAdjustProgramFragmentToSaveProgramContentFragment(
                actionType
            )
        }

        public fun actionOpenPairingFlow(): NavDirections {
            return NavGraphEqualizationDirections.actionOpenPairingFlow()
        }

        public fun actionOpenLegal(): NavDirections {
            return NavGraphEqualizationDirections.actionOpenLegal()
        }

        /**
         * With no arguments this yields ignoreFirstDisconnectionEvent false and
         * showRiskOfNoiseDecreasing true.
         */
        public fun actionOpenHomeFragment(
            ignoreFirstDisconnectionEvent: Boolean = false,
            showRiskOfNoiseDecreasing: Boolean = true,
        ): NavDirections {
            return NavGraphEqualizationDirections.actionOpenHomeFragment(
                ignoreFirstDisconnectionEvent,
                showRiskOfNoiseDecreasing
            )
        }

        public fun actionHomeFragmentToAdjustProgramFragment(): NavDirections {
            return NavGraphEqualizationDirections.actionHomeFragmentToAdjustProgramFragment()
        }
    }
}
