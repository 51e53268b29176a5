/*
 * Shows a loading spinner while presets load, then leaves for the preset list once loading
 * finishes, or for the error page on an error code or a connection error. Three LiveData streams
 * on the activity-scoped PresetViewModel drive this navigation. When the controller reaches either
 * target, a destination listener detaches all three observers, so no later value can trigger a
 * second navigation. The listener itself is removed when the view lifecycle is destroyed.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.databinding.FragmentDeletePresetSpinnerBinding
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.SettingsToolbarAttachingFragment
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding
import com.galvemex.common.ui.spinners.SpinnerTextView
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.ErrorCodeCategory

class PresetLoadingFragment :
    SettingsToolbarAttachingFragment(R.layout.fragment_delete_preset_spinner) {

    /**
     * Activity-scoped, so the values this screen observes may already be set by earlier screens,
     * and observing delivers the current value at once.
     */
    private val viewModel: PresetViewModel by activityViewModels()
    private val binding: FragmentDeletePresetSpinnerBinding by rootBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner gets its titles from a string array resource and is switched on right away.
        binding.spinner.setTitles(resources.getStringArray(R.array.loading_preset_titles))
        binding.spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON)

        // Observe the preset error
        // Observers are kept so they can be removed once this screen is left
        val errorObserver = Observer<ErrorCodeCategory> { errorCode ->
            if (errorCode != null && errorCode != ErrorCodeCategory.NO_ERROR) {
                // A null code and NO_ERROR are both ignored; any other category goes to the error
                // page.
                navigateToErrorScreen()
            }
        }
        viewModel.errorCode.observe(viewLifecycleOwner, errorObserver)

        val presetLoadedObserver = Observer<Boolean> { presetLoaded ->
            if (presetLoaded) {
                // Only a true value navigates; false keeps the spinner showing.
                navigateToProgramListScreen()
            }
        }
        viewModel.presetsLoaded.observe(viewLifecycleOwner, presetLoadedObserver)

        val connectionObserver = Observer<Boolean> { isConnectionError ->
            if (isConnectionError) {
                // Handled the same way as an error code, so either source can open the error page.
                navigateToErrorScreen()
            }
        }
        viewModel.isConnectionError.observe(viewLifecycleOwner, connectionObserver)

        val navController = findNavController()
        val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.errorFragment, R.id.presetListFragment -> {
                    // Once the controller is on the error or preset-list destination, these
                    // removals stop a later emission from calling navigate again through this
                    // fragment's actions.
                    viewModel.isConnectionError.removeObserver(connectionObserver)
                    viewModel.errorCode.removeObserver(errorObserver)
                    viewModel.presetsLoaded.removeObserver(presetLoadedObserver)
                }
            }
        }
        // The NavController outlives this view, so the listener must be removed explicitly.
        navController.addOnDestinationChangedListener(destinationListener)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // ON_DESTROY of the view lifecycle is the last point at which the listener can be
                // removed.
                navController.removeOnDestinationChangedListener(destinationListener)
            }
        })
    }

    private fun navigateToProgramListScreen() {
        findNavController().navigate(
            PresetLoadingFragmentDirections.openPresetList()
        )
    }

    private fun navigateToErrorScreen() {
        findNavController().navigate(
            PresetLoadingFragmentDirections.openErrorPage()
        )
    }
}
