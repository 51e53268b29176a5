/*
 * Shows a spinner while a preset is being deleted, then leaves the screen based on what the shared
 * PresetViewModel reports. Once the view exists, a finished deletion pops back to the preset list,
 * and any error code other than NO_ERROR opens the error page. A navigation listener detaches both
 * observers when the list, error or loading screen is reached, and onDestroyView unregisters that
 * listener. Back presses do nothing while this screen is shown.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.databinding.FragmentDeletePresetSpinnerBinding
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.SettingsToolbarAttachingFragment
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding
import com.galvemex.common.ui.spinners.SpinnerTextView
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.ErrorCodeCategory

class DeletePresetSpinnerFragment : SettingsToolbarAttachingFragment(R.layout.fragment_delete_preset_spinner) {
    private val binding: FragmentDeletePresetSpinnerBinding by rootBinding()
    /**
     * Scoped to the activity, so this screen sees the deletion state started by the preset screens
     * before it.
     */
    private val viewModel by activityViewModels<PresetViewModel>()
    /**
     * Kept so onDestroyView removes the same listener instance that onViewCreated added.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // disable back button
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val deleteInProgressObserver = Observer<Boolean> { inProgress ->
            if (!inProgress) {
                navigateToProgramListScreen()
            }
        }
        val errorObserver = Observer<ErrorCodeCategory> { error ->
            if (error != ErrorCodeCategory.NO_ERROR)
                navigateToErrorScreen()
        }

        viewModel.errorCode.observe(viewLifecycleOwner, errorObserver)
        viewModel.isDeleteInProgress().observe(viewLifecycleOwner, deleteInProgressObserver)

        binding.spinner.setTitles(resources.getStringArray(R.array.delete_preset_titles))
        binding.spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON)

        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // Once any of these destinations is reached, later view model changes must not
                // trigger a second navigation from this screen.
                R.id.presetListFragment, R.id.errorFragment, R.id.presetLoadingFragment -> {
                    viewModel.errorCode.removeObserver(errorObserver)
                    viewModel.isDeleteInProgress().removeObserver(deleteInProgressObserver)
                }
            }
        }
        findNavController().addOnDestinationChangedListener(listener)
        destinationListener = listener
    }

    override fun onDestroyView() {
        // The NavController outlives this view, so the listener is removed here, while
        // findNavController still works, to stop it firing on a destroyed view.
        destinationListener?.let { findNavController().removeOnDestinationChangedListener(it) }
        destinationListener = null
        super.onDestroyView()
    }

    private fun navigateToProgramListScreen() {
        // With inclusive false, presetListFragment stays on the stack and every screen above it,
        // including this one, is popped.
        findNavController().popBackStack(R.id.presetListFragment, false)
    }

    private fun navigateToErrorScreen() {
        findNavController().navigate(DeletePresetSpinnerFragmentDirections.openErrorPage())
    }

}
