/*
 * Builds the navigation actions available from the home screen, each a NavDirections pairing an
 * R.id action id with an argument Bundle. Two actions are private data classes reachable only
 * through the companion factories, which return them typed as NavDirections. The other four
 * factories delegate to NavGraphHomeDirections, so their ids and arguments come from there.
 * Defaults on the factory parameters match those of the data classes.
 */
package app.ixsaria.android.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphHomeDirections
import app.ixsaria.android.R
import app.ixsaria.android.ui.home.auracast.AuracastAssistantStep
import java.io.Serializable

/**
 * The constructor is private, so the class serves only as a holder for its companion factories.
 */
public class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToAuracastAssistantFragment(
    public val step: AuracastAssistantStep = AuracastAssistantStep.INTRO
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_homeFragment_to_auracastAssistantFragment

    /**
     * The suppression covers the casts below, which run only after the class checks confirm the
     * type.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stores the step as a Parcelable if its type implements Parcelable, otherwise as a
        // Serializable. If the type implements neither, the Bundle comes back without a step key.
        // The test is on the class, so every value takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(AuracastAssistantStep::class.java)) {
          result.putParcelable("step", this.step as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuracastAssistantStep::class.java)) {
          result.putSerializable("step", this.step as Serializable)
        }
        return result
      }
  }

  private data class ActionHomeFragmentToLowVolumeWarningFragment(
    public val ignoreFirstDisconnectionEvent: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_homeFragment_to_lowVolumeWarningFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Only this one flag goes to the warning screen, under the same key that HomeFragmentArgs
        // reads.
        result.putBoolean("ignoreFirstDisconnectionEvent", this.ignoreFirstDisconnectionEvent)
        return result
      }
  }

  public companion object {
    public fun actionHomeFragmentToLowVolumeWarningFragment(ignoreFirstDisconnectionEvent: Boolean =
        false): NavDirections = ActionHomeFragmentToLowVolumeWarningFragment(ignoreFirstDisconnectionEvent)

    public fun
        actionHomeFragmentToAuracastAssistantFragment(step: AuracastAssistantStep =
        AuracastAssistantStep.INTRO): NavDirections = ActionHomeFragmentToAuracastAssistantFragment(step)

    public fun actionOpenPairingFlow(): NavDirections =
        NavGraphHomeDirections.actionOpenPairingFlow()

    public fun actionOpenLegal(): NavDirections = NavGraphHomeDirections.actionOpenLegal()

    /**
     * Passes both flags positionally, in HomeFragmentArgs order, with the same defaults of false
     * and true.
     */
    public fun actionOpenHomeFragment(ignoreFirstDisconnectionEvent: Boolean = false,
        showRiskOfNoiseDecreasing: Boolean = true): NavDirections =
        NavGraphHomeDirections.actionOpenHomeFragment(ignoreFirstDisconnectionEvent,
        showRiskOfNoiseDecreasing)

    public fun actionHomeFragmentToAdjustProgramFragment(): NavDirections =
        NavGraphHomeDirections.actionHomeFragmentToAdjustProgramFragment()
  }
}
