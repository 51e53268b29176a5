/*
 * Builds the NavDirections used to leave the program details screen: each action pairs a
 * navigation action id with a Bundle of its arguments. Two actions carry their own arguments and
 * are defined here as private data classes. The other three delegate unchanged to
 * NavGraphDevicesDirections. Callers reach all of them through the companion factories, since the
 * class itself cannot be instantiated.
 */
package app.ixsaria.android.ui.devices.programlist.programdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphDevicesDirections
import app.ixsaria.android.R
import app.ixsaria.android.ui.home.adjustprogram.EditProgramNameForActionType
import java.io.Serializable

class ProgramDetailsFragmentDirections private constructor() {
    private data class ActionOpenEditProgramNameFragment(
        val actionType: EditProgramNameForActionType
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_editProgramNameFragment

        override val arguments: Bundle
            @Suppress("CanBeVal")
            get() {
                val result = Bundle()
                // The check looks only at the declared type, so every call takes the same branch.
                // Parcelable is tried before Serializable. If the type is neither, the exception
                // is thrown when arguments is read, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(EditProgramNameForActionType::class.java)) {
                    result.putParcelable("actionType", this.actionType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EditProgramNameForActionType::class.java)) {
                    result.putSerializable("actionType", this.actionType as Serializable)
                } else {
                    throw UnsupportedOperationException(EditProgramNameForActionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionOpenProgramListFragment(
        val deletedProgramName: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_programListFragment

        override val arguments: Bundle
            @Suppress("CanBeVal")
            get() {
                val result = Bundle()
                // putString also stores null, so the key is present even when no deleted program
                // name is given, and the receiver sees null.
                result.putString("deletedProgramName", this.deletedProgramName)
                return result
            }
    }

    companion object {
        /**
         * The factories return the NavDirections interface and hide the private classes; being
         * data classes, two actions with equal arguments compare equal.
         */
        fun actionOpenEditProgramNameFragment(actionType: EditProgramNameForActionType):
                NavDirections = ActionOpenEditProgramNameFragment(actionType)

        fun actionOpenProgramListFragment(deletedProgramName: String? = null): NavDirections =
                ActionOpenProgramListFragment(deletedProgramName)

        fun actionOpenPairIntroFragment(): NavDirections =
                NavGraphDevicesDirections.actionOpenPairIntroFragment()

        fun actionOpenPairingFlow(): NavDirections =
                NavGraphDevicesDirections.actionOpenPairingFlow()

        fun actionOpenDevicesFragment(): NavDirections =
                NavGraphDevicesDirections.actionOpenDevicesFragment()
    }
}
