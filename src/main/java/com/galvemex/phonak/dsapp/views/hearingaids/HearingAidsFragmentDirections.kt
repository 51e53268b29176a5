/*
 * Builds NavDirections for the actions that leave the hearing-aids destination. Six factory
 * methods return ActionOnlyNavDirections, which carry only an action id and no arguments. The
 * Bluetooth classic pairing info action instead uses a private data class that also puts a boolean
 * under the key "HIDE_GOT_IT_BUTTON". The private constructor leaves the companion factories as
 * the only way to get these objects.
 */
package com.galvemex.phonak.dsapp.views.hearingaids

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galvemex.phonak.dsapp.R

class HearingAidsFragmentDirections private constructor() {
    /**
     * As a data class, two instances built with the same flag compare equal.
     */
    private data class ActionHearingAidsFragmentToBluetoothClassicPairingInfoFragment(val HIDEGOTITBUTTON: Boolean = true) : NavDirections {
        override val actionId: Int = R.id.action_hearingAidsFragment_to_bluetoothClassicPairingInfoFragment

        /**
         * A new Bundle is built on every read; for example, passing false to the factory yields
         * HIDE_GOT_IT_BUTTON = false.
         */
        override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putBoolean("HIDE_GOT_IT_BUTTON", this.HIDEGOTITBUTTON)
            return result
        }
    }

    companion object {
        fun actionHearingAidsFragmentToPresetLoadingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_hearingAidsFragment_to_presetLoadingFragment)
        fun actionHearingAidsFragmentToAutoOnFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_hearingAidsFragment_to_autoOnFragment)
        fun actionHearingAidsFragmentToBluetoothPhoneCallFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_hearingAidsFragment_to_bluetoothPhoneCallFragment)
        fun actionHearingAidsFragmentToStatisticsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_hearingAidsFragment_to_statisticsFragment)
        fun actionHearingAidsFragmentToTapControlFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_hearingAidsFragment_to_tapControlFragment)
        fun actionHearingAidsFragmentToCleaningReminderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_hearingAidsFragment_to_cleaningReminderFragment)
        /**
         * The default of true matches the data class default, so a call with no argument hides the
         * button.
         */
        fun actionHearingAidsFragmentToBluetoothClassicPairingInfoFragment(HIDEGOTITBUTTON: Boolean = true): NavDirections = ActionHearingAidsFragmentToBluetoothClassicPairingInfoFragment(HIDEGOTITBUTTON)
    }
}
