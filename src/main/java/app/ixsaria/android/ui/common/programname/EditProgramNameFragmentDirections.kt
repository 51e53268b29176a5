/*
 * Builds the NavDirections objects for the moves that can start from the program-name screen. Only
 * the move to the operation-successful screen carries an argument: an
 * OperationSuccessfulResourcesForActionType that is packed under "actionType" each time arguments
 * is read. The other factories hand the work to NavGraphHomeDirections. The private constructor
 * leaves the companion functions as the only way in.
 */
package app.ixsaria.android.ui.common.programname

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphHomeDirections
import app.ixsaria.android.R
import app.ixsaria.android.ui.home.adjustprogram.OperationSuccessfulResourcesForActionType
import java.io.Serializable

class EditProgramNameFragmentDirections private constructor() {
    /**
     * As a data class, two of these directions are equal when their actionType values are equal.
     */
    private data class EditProgramNameFragmentToOperationSuccessfulFragment(
        val actionType: OperationSuccessfulResourcesForActionType
    ) : NavDirections {
        override val actionId: Int = R.id.editProgramNameFragment_to_operationSuccessfulFragment

        override val arguments: Bundle
            /**
             * The casts are only reached after the matching isAssignableFrom check, and the
             * suppression only quiets the compiler warning about them.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A new Bundle is built on every read of arguments, so changes to it are not kept.
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(OperationSuccessfulResourcesForActionType::class.java)) {
                    result.putParcelable("actionType", this.actionType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OperationSuccessfulResourcesForActionType::class.java)) {
                    result.putSerializable("actionType", this.actionType as Serializable)
                } else {
                    throw UnsupportedOperationException(OperationSuccessfulResourcesForActionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun editProgramNameFragmentToOperationSuccessfulFragment(
            actionType: OperationSuccessfulResourcesForActionType
        ): NavDirections =
            EditProgramNameFragmentToOperationSuccessfulFragment(actionType)

        fun actionOpenPairingFlow(): NavDirections = NavGraphHomeDirections.actionOpenPairingFlow()

        fun actionOpenLegal(): NavDirections = NavGraphHomeDirections.actionOpenLegal()

        /**
         * When called with no arguments, the defaults false and true are passed to the shared home
         * action.
         */
        fun actionOpenHomeFragment(
            ignoreFirstDisconnectionEvent: Boolean = false,
            showRiskOfNoiseDecreasing: Boolean = true
        ): NavDirections = NavGraphHomeDirections.actionOpenHomeFragment(ignoreFirstDisconnectionEvent,
            showRiskOfNoiseDecreasing)

        fun actionHomeFragmentToAdjustProgramFragment(): NavDirections =
            NavGraphHomeDirections.actionHomeFragmentToAdjustProgramFragment()
    }
}
