/*
 * Shows the preset list from a PresetViewModel shared with the activity, and turns its LiveData
 * into navigation and dialogs. Once the view exists, the fragment binds the view model to the
 * layout. It then observes navTarget to open a preset's detail screen, warningMessage to show a
 * one-button popup, and errorCode and isConnectionError to open the error page. A NavController
 * listener detaches both error observers when the error destination is reached. That listener is
 * itself removed when the view lifecycle is destroyed.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.dialog.Popup
import com.galvemex.phonak.dsapp.databinding.FragmentProgramListBinding
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.SettingsToolbarAttachingFragment
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.ErrorCodeCategory

class PresetListFragment :
    SettingsToolbarAttachingFragment(R.layout.fragment_program_list) {
    private val binding: FragmentProgramListBinding by rootBinding()
    /**
     * activityViewModels gives every fragment of the same activity the same PresetViewModel
     * instance, so its state outlives this fragment's view.
     */
    private val viewModel: PresetViewModel by activityViewModels()
    /**
     * Kept in a field so the popup's button callback can dismiss the dialog it belongs to.
     */
    private var warningDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.programsRecyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))

        viewModel.navTarget.observe(viewLifecycleOwner) {
            // A null target is ignored; any non-null Preset opens its detail screen.
            it?.let { navigateToProgramDetail(it) }
        }

        viewModel.warningMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showWarningDialog()
                // showWarningDialog reads warningMessage.value, so the dialog must be shown before
                // the warning code is cleared.
                viewModel.clearWarningCode()
            }
        }

        // Both null and NO_ERROR count as no error; any other category opens the error page.
        val errorCodeObserver = Observer<ErrorCodeCategory?> { errorCodeCategory ->
            if (errorCodeCategory != null && errorCodeCategory != ErrorCodeCategory.NO_ERROR) {
                navigateToErrorPage()
            }
        }

        viewModel.errorCode.observe(viewLifecycleOwner, errorCodeObserver)

        val connectionErrorObserver = Observer<Boolean> {
            if (it) {
                navigateToErrorPage()
            }
        }

        viewModel.isConnectionError.observe(viewLifecycleOwner, connectionErrorObserver)

        // Stop reacting to errors once the error page is shown
        val navController = findNavController()
        // The observers are held in named values so these exact instances can be removed, which
        // stops further error navigation while the error page is showing.
        val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.errorFragment) {
                viewModel.errorCode.removeObserver(errorCodeObserver)
                viewModel.isConnectionError.removeObserver(connectionErrorObserver)
            }
        }
        navController.addOnDestinationChangedListener(destinationListener)
        // The NavController can outlive this view, so the listener is removed on the view's
        // ON_DESTROY to stop it from calling into observers of a destroyed view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navController.removeOnDestinationChangedListener(destinationListener)
            }
        })
    }

    private fun navigateToProgramDetail(program: Preset) {
        // The preset travels as the selectedPreset argument, which
        // PresetDetailFragmentArgs.fromBundle reads back.
        val action = PresetListFragmentDirections.openDetails(program)
        findNavController().navigate(action)
    }

    private fun navigateToErrorPage() {
        // handleDeleteError keeps its default of false here.
        val action = PresetListFragmentDirections.openErrorPage()
        findNavController().navigate(action)
    }

    private fun showWarningDialog() {
        // If warningMessage is already null, no dialog is shown; titleId, messageId and
        // buttonTextId are string resources resolved with getString.
        viewModel.warningMessage.value?.let {
            val builder = Popup.createSingleButton(
                activity,
                R.layout.dialog_alert_1_button_green,
                R.drawable.icon_info,
                getString(it.titleId),
                getString(it.messageId),
                getString(it.buttonTextId)
            ) { warningDialog?.dismiss() }
            warningDialog = builder.createDialog()
            warningDialog?.show()
        }
    }
}
