/*
 * Shows the Bluetooth phone call settings screen, with its layout bound to a
 * BluetoothPhoneCallViewModel. The view model is scoped to the activity, so other fragments of the
 * same activity get the same instance. Each time showWriteFailedSnackbar emits, the fragment shows
 * an error snackbar that stays until the user taps its dismiss action.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.bluetoothphonecall

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.android.material.snackbar.Snackbar
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.databinding.FragmentBluetoothPhoneCallBinding
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.SettingsToolbarAttachingFragment
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding

class BluetoothPhoneCallFragment : SettingsToolbarAttachingFragment(R.layout.fragment_bluetooth_phone_call) {

    private val binding: FragmentBluetoothPhoneCallBinding by rootBinding()

    private val viewModel by activityViewModels<BluetoothPhoneCallViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel

        // The emitted value is ignored, so any emission shows the snackbar. Observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.showWriteFailedSnackbar.observe(viewLifecycleOwner) {
            showWriteFailedSnackbar()
        }
    }

    private fun showWriteFailedSnackbar() {
        val snackbar = Snackbar.make(
            /* view = */ binding.coordinator,
            /* resId = */ R.string.ha_errorstatus_action_failed,
            /* duration = */ Snackbar.LENGTH_INDEFINITE
        )

        snackbar.setAction(
            /* resId = */ R.string.rc_errorstatus_dismiss_button,
            /* listener = */ { snackbar.dismiss() }
        )
        // Stops the snackbar from adding padding for the bottom gesture-navigation inset.
        snackbar.setGestureInsetBottomIgnored(true)
        // Both colors come from the snackbar's own context: the alert color for the background and
        // black for the dismiss action text.
        snackbar.setBackgroundTint(snackbar.context.getColor(R.color.phAlertColor))
        snackbar.setActionTextColor(snackbar.context.getColor(R.color.black))

        snackbar.show()
    }
}
