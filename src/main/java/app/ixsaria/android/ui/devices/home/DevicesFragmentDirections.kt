/*
 * Builds the navigation directions used from the devices screen. The companion object has one
 * factory per action and returns one of three kinds of result: a plain ActionOnlyNavDirections
 * that carries only an action id, a direction taken from NavGraphDevicesDirections, or a private
 * data class that packs its argument into a Bundle under a fixed string key. Callers pass the
 * result to a navigation controller. Because the argument classes are data classes, two directions
 * with the same value compare equal.
 */
package app.ixsaria.android.ui.devices.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphDevicesDirections
import app.ixsaria.android.R
import app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.BluetoothClassicPairingNavigation
import app.ixsaria.android.ui.home.auracast.AuracastAssistantStep
import java.io.Serializable

class DevicesFragmentDirections private constructor() {
  /**
   * Sends one Boolean under the key "isScifEnabled". For example, a value of true yields a Bundle
   * holding "isScifEnabled" set to true.
   */
  private data class ActionOpenBluetoothStreamingConfigurationFragment(
    val isScifEnabled: Boolean,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_open_bluetoothStreamingConfigurationFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so a caller that changes one Bundle
        // does not affect later reads.
        val result = Bundle()
        result.putBoolean("isScifEnabled", this.isScifEnabled)
        return result
      }
  }

  /**
   * The name defaults to null, so a caller can open the list without reporting a deleted program.
   */
  private data class ActionOpenProgramListFragment(
    public val deletedProgramName: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_open_programListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // putString accepts null, so the key is always present, even when its value is null.
        result.putString("deletedProgramName", this.deletedProgramName)
        return result
      }
  }

  private data class ActionOpenBluetoothClassicFlowFragment(
    public val bluetoothClassicPairingNavigateTo: BluetoothClassicPairingNavigation,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_open_bluetoothClassicFlowFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at run time, and Parcelable is tested first. A type that implements
        // both Parcelable and Serializable is therefore stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BluetoothClassicPairingNavigation::class.java)) {
          result.putParcelable("bluetoothClassicPairingNavigateTo",
              this.bluetoothClassicPairingNavigateTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BluetoothClassicPairingNavigation::class.java)) {
          result.putSerializable("bluetoothClassicPairingNavigateTo",
              this.bluetoothClassicPairingNavigateTo as Serializable)
        } else {
          // This throws when arguments is read, not when the direction is built, so a bad argument
          // type fails only at navigation time.
          throw UnsupportedOperationException(BluetoothClassicPairingNavigation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * With no argument given, the step is INTRO.
   */
  private data class ActionOpenAuracastAssistantFragment(
    public val step: AuracastAssistantStep = AuracastAssistantStep.INTRO,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_open_auracastAssistantFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AuracastAssistantStep::class.java)) {
          result.putParcelable("step", this.step as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuracastAssistantStep::class.java)) {
          result.putSerializable("step", this.step as Serializable)
        }
        return result
      }
  }

  public companion object {
    /**
     * These first three factories delegate to the graph-level directions instead of building their
     * own.
     */
    public fun actionOpenPairIntroFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenPairIntroFragment()

    public fun actionOpenPairingFlow(): NavDirections =
        NavGraphDevicesDirections.actionOpenPairingFlow()

    public fun actionOpenDevicesFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenDevicesFragment()

    /**
     * An action-only direction has just an id and an empty argument Bundle.
     */
    public fun actionOpenBluetoothConfigurationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_bluetoothConfigurationFragment)

    public fun actionOpenAutoOnFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_autoOnFragment)

    public fun actionOpenTapControlFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_tapControlFragment)

    public fun actionOpenProductInformationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_productInformationFragment)

    /**
     * Leaving out the argument and passing null give the same Bundle.
     */
    public fun actionOpenProgramListFragment(deletedProgramName: String? = null): NavDirections =
        ActionOpenProgramListFragment(deletedProgramName)

    public fun actionOpenRemindersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_remindersFragment)

    public
        fun actionOpenBluetoothStreamingConfigurationFragment(isScifEnabled: Boolean): NavDirections
        = ActionOpenBluetoothStreamingConfigurationFragment(isScifEnabled)

    public
        fun actionDevicesFragmentToFixConnectionIssuesBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_devicesFragment_to_fixConnectionIssuesBottomSheet)

    public fun actionOpenConnectionManagementFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_connectionManagementFragment)

    public fun actionOpenFindMyHearingAidsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_findMyHearingAidsFragment)

    public
        /**
         * Building this direction never fails, but reading its arguments can throw, as described
         * in the class above.
         */
        fun actionOpenBluetoothClassicFlowFragment(bluetoothClassicPairingNavigateTo: BluetoothClassicPairingNavigation):
        NavDirections = ActionOpenBluetoothClassicFlowFragment(bluetoothClassicPairingNavigateTo)

    public
        fun actionOpenAuracastAssistantFragment(step: AuracastAssistantStep = AuracastAssistantStep.INTRO):
        NavDirections = ActionOpenAuracastAssistantFragment(step)
  }
}
