/*
 * Shows the Bluetooth Classic pairing info screen, with a got-it button, two guide buttons and a
 * learn-more link. getInstance stores whether to hide the got-it button in the arguments bundle,
 * onCreate reads it back, and onViewCreated applies it. When the host is
 * BluetoothClassicPairingSettingsActivity, that activity handles the got-it and guide button
 * clicks. With any other host, the guide buttons open ModalRechargeableDialog with a flag saying
 * which guide was tapped.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.bluetoothclassic

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.bluetoothclassicpairing.BluetoothClassicPairingSettingsActivity
import com.galvemex.phonak.dsapp.views.discoverpair.ModalRechargeableDialog
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.SettingsToolbarAttachingFragment
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding
import com.galvemex.phonak.dsapp.databinding.FragmentBluetoothClassicPairingInfoBinding

class BluetoothClassicPairingInfoFragment : SettingsToolbarAttachingFragment(R.layout.fragment_bluetooth_classic_pairing_info) {

    companion object {
        /**
         * The same key is written by getInstance, read in onCreate, and also used by
         * BluetoothClassicPairingInfoFragmentArgs.
         */
        private const val HIDE_GOT_IT_BUTTON = "HIDE_GOT_IT_BUTTON"

        @JvmStatic
        fun getInstance(hideGotItButton: Boolean): BluetoothClassicPairingInfoFragment =
            BluetoothClassicPairingInfoFragment()
                .apply {
                    arguments = Bundle().apply {
                        putBoolean(HIDE_GOT_IT_BUTTON, hideGotItButton)
                    }
                }
    }

    private val binding: FragmentBluetoothClassicPairingInfoBinding by rootBinding()

    private var hideGotItButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The comparison with true turns missing arguments, where the safe call yields null, into
        // false, so the button stays visible.
        hideGotItButton = arguments?.getBoolean(HIDE_GOT_IT_BUTTON, false) == true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btClassicGotIt.visibility = if (hideGotItButton) View.GONE else View.VISIBLE

        // The safe cast yields null under any other host.
        val activity = activity as? BluetoothClassicPairingSettingsActivity

        // With a null activity this passes null, so the got-it button has no click handler.
        binding.btClassicGotIt.setOnClickListener(activity)

        // Without the pairing settings activity as host, the guide buttons open the help dialog
        val onNonRechargeableClick: View.OnClickListener =
            activity ?: View.OnClickListener { onRechargeableHelpClick(false) }
        binding.bcfGuidesInclude.btnNonRechargeable.setOnClickListener(onNonRechargeableClick)
        val onRechargeableClick: View.OnClickListener =
            activity ?: View.OnClickListener { onRechargeableHelpClick(true) }
        binding.bcfGuidesInclude.btnRechargeable.setOnClickListener(onRechargeableClick)

        // Opens the link held in a string resource through whatever app handles ACTION_VIEW.
        binding.btnLearnMore.setOnClickListener { _ ->
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(resources.getString(R.string.bluetooth_classic_settings_link_android))
                )
            )
        }
    }

    /**
     * The tapped guide is passed to the dialog under the RECHARGEABLE key: true for the
     * rechargeable button, false for the non-rechargeable one.
     */
    private fun onRechargeableHelpClick(isRechargeable: Boolean) {
        ModalRechargeableDialog().apply {
            arguments = Bundle().apply {
                putBoolean("RECHARGEABLE", isRechargeable)
            }
            show(parentFragmentManager, "Dialog")
        }
    }

}
