/*
 * Displays the popup error message held in the activity-scoped PresetViewModel, or opens the
 * outdated-app page instead when the message has outdatedApp set. The disableBackButton flag turns
 * the toolbar's left button on or off. The try-again button starts watching connection progress,
 * calls reconnectHi and clears the message; when progress turns true, the app opens preset
 * loading. When hearingAidsFragment or presetLoadingFragment is reached, a navigation listener
 * drops the observers and clears the delete-in-progress state; onDestroyView unregisters that
 * listener.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.databinding.FragmentConnectionErrorBinding
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.SettingsToolbarAttachingFragment
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding
import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.PopupErrorMessage

/**
 * This fragment shows the generic error message
 */
class ErrorFragment : SettingsToolbarAttachingFragment(R.layout.fragment_connection_error) {
    private val binding: FragmentConnectionErrorBinding by rootBinding()
    private val viewModel by activityViewModels<PresetViewModel>()
    /**
     * Kept so onDestroyView removes the same listener instance from the NavController, which
     * outlives this view.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null message is skipped, and an outdated-app message never reaches the text fields.
        val errorMessageObserver = Observer<PopupErrorMessage?> { message ->
            if (message != null) {
                if (message.outdatedApp)
                    navigateToAppUpdatePage()
                else
                    setErrorMessage(message)
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner, errorMessageObserver)

        viewModel.disableBackButton.observe(viewLifecycleOwner) {
            // The cast requires the child with id toolbar_fragment to be a
            // SettingsToolbarFragment; while the flag is true, the left button stays disabled.
            val toolbarFragment = childFragmentManager.findFragmentById(R.id.toolbar_fragment) as SettingsToolbarFragment
            toolbarFragment.setLeftButtonEnabled(!it)
        }

        binding.btnTryAgain.setOnClickListener {
            onButtonClick()
        }

        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // Reaching either destination means this screen is being left, so its observers
                // are detached before later emissions can start another navigation from here.
                R.id.hearingAidsFragment, R.id.presetLoadingFragment -> {
                    viewModel.errorMessage.removeObserver(errorMessageObserver)
                    viewModel.isConnectionInProgress().removeObserver(connectionProgressObserver)
                    viewModel.clearDeleteInProgress()
                }
            }
        }
        destinationListener = listener
        findNavController().addOnDestinationChangedListener(listener)
    }

    override fun onDestroyView() {
        destinationListener?.let { findNavController().removeOnDestinationChangedListener(it) }
        destinationListener = null
        super.onDestroyView()
    }

    private fun setErrorMessage(errorMessage: PopupErrorMessage) {
        binding.errorMessageTitle.setText(errorMessage.titleId)
        binding.errorMessageDescription.setText(errorMessage.messageId)
        // INVALID_ID marks a message without a button text
        if (errorMessage.buttonTextId != PopupErrorMessage.INVALID_ID) {
            binding.btnTryAgain.visibility = View.VISIBLE
            binding.btnTryAgain.setText(errorMessage.buttonTextId)
        }
    }

    /**
     * Declared as a property so onButtonClick and the navigation listener refer to the same
     * instance, which lets removeObserver detach it.
     */
    private val connectionProgressObserver = Observer<Boolean> {
        if (it) {
            navigateToProgramLoadingPage()
        }
    }

    fun onButtonClick() {
        // try to reconnect
        viewModel.isConnectionInProgress().observe(viewLifecycleOwner, connectionProgressObserver)
        viewModel.reconnectHi()
        viewModel.clearErrorMessage()
    }

    private fun navigateToProgramLoadingPage() {
        findNavController().navigate(ErrorFragmentDirections.openPresetLoading())
    }

    private fun navigateToAppUpdatePage() {
        findNavController().navigate(ErrorFragmentDirections.openOutdatedAppInfo())
    }
}
