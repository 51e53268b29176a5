/*
 * Runs the tap-control settings screen: taps on the left or right section of the sensitivity and
 * custom-action rows store a device position and navigate to the matching screen. The view model
 * is scoped to the tap_control_graph navigation graph, so the position set before navigating lives
 * in an instance that other fragments requesting that graph scope also receive. LiveData observers
 * respond to view model state. They turn the toolbar and back button on or off around progress,
 * ask the view model to resolve a detected mismatch, and show error snackbars. The snackbar is
 * dismissed when the view is torn down.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.databinding.FragmentTapControlBinding
import com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsActivity
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.SettingsToolbarAttachingFragment
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding
import com.galvemex.remotesupport.model.device.Device

class TapControlFragment : SettingsToolbarAttachingFragment(R.layout.fragment_tap_control) {

    private val binding: FragmentTapControlBinding by rootBinding()
    /**
     * Scoped to the navigation graph rather than this fragment, so the instance survives
     * navigating to other destinations inside tap_control_graph.
     */
    private val viewModel: TapControlViewModel by navGraphViewModels(R.id.tap_control_graph)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the view model to the layout's binding expressions before any listeners or
        // observers are set up.
        binding.viewModel = viewModel
        initializeView()
    }

    private fun initializeView() {
        binding.tapControlSensitivity.leftSection.setOnClickListener {
            navigateToControlSensitivityLevel(Device.Position.LEFT)
        }
        binding.tapControlSensitivity.rightSection.setOnClickListener {
            navigateToControlSensitivityLevel(Device.Position.RIGHT)
        }

        binding.tapControlCustomActions.leftSection.setOnClickListener {
            navigateToCustomActions(Device.Position.LEFT)
        }
        binding.tapControlCustomActions.rightSection.setOnClickListener {
            navigateToCustomActions(Device.Position.RIGHT)
        }

        // Toolbar and back button are enabled only while the progress indicator is hidden
        viewModel.progressIndicatorHidden.observe(viewLifecycleOwner) { enable ->
            settingsToolbarFragment?.enableEntireToolbar(enable)
            (activity as HearingAidsActivity).enableBackButton(enable)
        }

        // Mismatch detected: let the view model resolve it
        viewModel.mismatchDetected.observe(viewLifecycleOwner) { resolve ->
            if (resolve) {
                viewModel.resolveMismatch()
            }
        }

        // Failed attempt to write data to devices
        viewModel.showWriteFailedSnackbar.observe(viewLifecycleOwner) {
            // Reacts to every emission regardless of the carried value.
            showWriteFailedSnackbar()
        }

        // Error with connection
        viewModel.connectionError.observe(viewLifecycleOwner) { isError ->
            if (isError) showConnectionErrorSnackbar()
        }
    }

    private fun navigateToCustomActions(devicePosition: Device.Position) {
        // The position is stored in the graph-scoped view model before navigating, so it is
        // already set when the destination is created.
        viewModel.setSelectedDevicePosition(devicePosition)
        val direction = TapControlFragmentDirections.actionTapControlFragmentToTapControlCustomActionsFragment()
        findNavController().navigate(direction)
    }

    private fun navigateToControlSensitivityLevel(devicePosition: Device.Position) {
        viewModel.setSelectedDevicePosition(devicePosition)
        val direction = TapControlFragmentDirections.actionTapControlFragmentToTapControlSensitivityLevelFragment()
        findNavController().navigate(direction)
    }

    /**
     * Anchors the error snackbar to this fragment's root view, with the doubletap-specific message
     * and dismiss label.
     */
    private fun showWriteFailedSnackbar() {
        (activity as HearingAidsActivity).showErrorSnackbar(
            view = binding.root,
            message = getString(R.string.ha_doubletap_error_couldnotapply),
            dismissText = getString(R.string.ha_doubletap_error_couldnotapply_dismiss_button)
        )
    }

    /**
     * Same snackbar as the write failure, but with the generic connection-error strings.
     */
    private fun showConnectionErrorSnackbar() {
        (activity as HearingAidsActivity).showErrorSnackbar(
            view = binding.root,
            message = getString(R.string.rc_errorstatus_connection_failed),
            dismissText = getString(R.string.rc_errorstatus_dismiss_button)
        )
    }

    /**
     * Clears any snackbar the activity is showing so it does not outlive this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as HearingAidsActivity).dismissSnackbar()
    }
}
