/*
 * Builds the navigation actions that leave the save-program-content screen. Two private
 * NavDirections classes each pair a fixed action id with an actionType value packed into a Bundle
 * under "actionType", one for the operation-successful screen and one for the edit-program-name
 * screen. The companion factories are the only way to create them and expose them only as
 * NavDirections. The remaining factories forward to NavGraphHomeDirections for actions shared by
 * the home graph.
 */
package app.ixsaria.android.ui.home.savenewprogram

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphHomeDirections
import app.ixsaria.android.R
import app.ixsaria.android.ui.home.adjustprogram.EditProgramNameForActionType
import app.ixsaria.android.ui.home.adjustprogram.OperationSuccessfulResourcesForActionType
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; it only holds the companion
 * factories.
 */
class SaveProgramContentFragmentDirections private constructor() {
  private data class ActionSaveProgramContentFragmentToOperationSuccessfulFragment(
    val actionType: OperationSuccessfulResourcesForActionType
  ) : NavDirections {
    override val actionId: Int = R.id.action_saveProgramContentFragment_to_operationSuccessfulFragment

    /**
     * arguments is a getter, so a new Bundle is built on every read; an unsupported type throws
     * UnsupportedOperationException when arguments is read, not when the direction is created.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OperationSuccessfulResourcesForActionType::class.java)) {
          result.putParcelable("actionType", this.actionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OperationSuccessfulResourcesForActionType::class.java)) {
          result.putSerializable("actionType", this.actionType as Serializable)
        } else {
          throw UnsupportedOperationException(OperationSuccessfulResourcesForActionType::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Packs its value the same way and under the same key as the class above, but as an
   * EditProgramNameForActionType, which the receiving screen must read back under that key.
   */
  private data class ActionSaveProgramContentFragmentToEditProgramNameFragment(
    val actionType: EditProgramNameForActionType
  ) : NavDirections {
    override val actionId: Int = R.id.action_saveProgramContentFragment_to_editProgramNameFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EditProgramNameForActionType::class.java)) {
          result.putParcelable("actionType", this.actionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EditProgramNameForActionType::class.java)) {
          result.putSerializable("actionType", this.actionType as Serializable)
        } else {
          throw UnsupportedOperationException(EditProgramNameForActionType::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * As a data class, two directions built from equal actionType values compare equal.
     */
    fun actionSaveProgramContentFragmentToOperationSuccessfulFragment(actionType: OperationSuccessfulResourcesForActionType):
        NavDirections = ActionSaveProgramContentFragmentToOperationSuccessfulFragment(actionType)

    fun actionSaveProgramContentFragmentToEditProgramNameFragment(actionType: EditProgramNameForActionType):
        NavDirections = ActionSaveProgramContentFragmentToEditProgramNameFragment(actionType)

    /**
     * These delegate to the home graph's shared actions, so their ids and arguments come from
     * NavGraphHomeDirections rather than from this screen.
     */
    fun actionOpenPairingFlow(): NavDirections = NavGraphHomeDirections.actionOpenPairingFlow()

    fun actionOpenLegal(): NavDirections = NavGraphHomeDirections.actionOpenLegal()

    /**
     * The defaults false and true apply when a caller omits a flag; both values pass unchanged to
     * the home-graph action.
     */
    fun actionOpenHomeFragment(ignoreFirstDisconnectionEvent: Boolean = false,
        showRiskOfNoiseDecreasing: Boolean = true): NavDirections =
        NavGraphHomeDirections.actionOpenHomeFragment(ignoreFirstDisconnectionEvent, showRiskOfNoiseDecreasing)

    fun actionHomeFragmentToAdjustProgramFragment(): NavDirections =
        NavGraphHomeDirections.actionHomeFragmentToAdjustProgramFragment()
  }
}
