/*
 * Shows one program's details and lets the user rename or delete it, with a full-screen spinner
 * replacing the screen while a delete runs. onViewCreated hands the program id from the navigation
 * arguments to the details view model, then starts observers. When a delete finishes, the view
 * model's event either navigates to the program list with the program name or shows a
 * disconnected-devices dialog. Connection state from the second view model is passed to the screen
 * as canEditProgram and also triggers that dialog. One alertDialog field holds the most recently
 * shown dialog so later code can dismiss it.
 */
package app.ixsaria.android.ui.devices.programlist.programdetails

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.commonscreens.FullscreenSpinnerScreen
import app.ixsaria.android.compose.ui.devices.programdetails.ProgramDetailsScreen
import app.ixsaria.android.compose.ui.devices.programdetails.ProgramDetailsViewState
import app.ixsaria.android.ui.common.showDevicesDisconnectedForDevicesTabDialog
import app.ixsaria.android.ui.common.connection.HiConnectionViewModel
import app.ixsaria.android.ui.home.adjustprogram.EditProgramNameForActionType
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.showMaterialDialog
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ProgramDetailsFragment : Hilt_ProgramDetailsFragment() {

    /**
     * Both view models come from viewModels(), so they belong to this fragment and survive
     * configuration changes with it.
     */
    private val programDetailsViewModel by viewModels<ProgramDetailsViewModel>()
    private val hiConnectionViewModel by viewModels<HiConnectionViewModel>()

    @Inject
    lateinit var backPressedManager: OnBackPressedManager

    private val args by navArgs<ProgramDetailsFragmentArgs>()

    /**
     * Holds the dialog last shown by this fragment; the disconnect and navigate-back paths dismiss
     * it before going on.
     */
    private var alertDialog: AlertDialog? = null

    @Composable
    override fun ComposeContent() {
        // The initial value is false, so editing is reported as not allowed until the LiveData
        // first emits.
        val canEditOrDeleteProgram by hiConnectionViewModel.areAllHisInAGroupPairedAndConnectedLD
            .observeAsState(false)
        val isDeleteInProgress by programDetailsViewModel.isDeleteInProgressFlow
            .collectAsState(false)
        val programDetailsViewState by programDetailsViewModel.programDetailsViewStateFlow
            .collectAsState(ProgramDetailsViewState())

        // Keyed on the flag, so the effect runs again on each change and passes false to the
        // manager for as long as a delete runs.
        LaunchedEffect(isDeleteInProgress) {
            // Handle Back press callback when delete is in progress or not.
            backPressedManager.setBackStatus(!isDeleteInProgress)
        }

        AppTheme(this, AppThemeSurfaceType.SMOKED) {
            // Because the spinner takes the place of the whole details screen, neither the edit
            // nor the delete callback can be reached during a delete.
            if (isDeleteInProgress) {
                FullscreenSpinnerScreen(
                    descriptionText = R.string.renameprogram_save_progressmessage,
                )
            } else {
                ProgramDetailsScreen(
                    onBackClicked = { navigateBack() },
                    canEditProgram = canEditOrDeleteProgram,
                    programDetailsViewState = programDetailsViewState,
                    onEditProgramClick = {
                        navigate(
                            ProgramDetailsFragmentDirections.actionOpenEditProgramNameFragment(
                                EditProgramNameForActionType.EditExistingProgramName(editProgramId = programDetailsViewModel.programId)
                            )
                        )
                    },
                    onDeleteProgramClick = ::showDeleteMessage,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The edit navigation and deleteProgram both read programId from the view model, so it is
        // copied from the arguments here.
        programDetailsViewModel.programId = args.programId
        setupObservers()
    }

    private fun setupObservers() {
        // A null name is handled the same way as a disconnection: the dialog is shown instead of
        // navigating.
        programDetailsViewModel.onProgramDeletedLE.observe(viewLifecycleOwner) { hiProgramName ->
            if (hiProgramName != null) {
                goBackToProgramList(hiProgramName)
            } else {
                showDevicesDisconnectedDialog()
            }
        }

        // The emitted value is ignored; every emission shows the dialog.
        hiConnectionViewModel.allPairedHisNotConnectedLD.observe(viewLifecycleOwner) {
            showDevicesDisconnectedDialog()
        }
    }

    private fun showDevicesDisconnectedDialog() {
        // Dismissing first means a repeated event replaces the dialog instead of stacking a second
        // one.
        alertDialog?.dismiss()
        alertDialog = showDevicesDisconnectedForDevicesTabDialog()
    }

    fun showDeleteMessage() {
        // Only the confirm button starts the delete; its outcome comes back through
        // onProgramDeletedLE, not through this callback.
        alertDialog =
            showMaterialDialog(
                R.string.programdetail_delete_title,
                R.string.programdetail_delete_description,
                R.string.programdetail_delete_confirmbutton,
                { _, _ ->
                    programDetailsViewModel.deleteProgram()
                },
                R.string.programdetail_delete_cancelbutton
            )
    }

    private fun goBackToProgramList(hiProgramName: String) {
        // Dismissed first so that an open dialog does not stay behind after the fragment navigates
        // away.
        alertDialog?.dismiss()
        navigate(
            ProgramDetailsFragmentDirections.actionOpenProgramListFragment(
                hiProgramName
            )
        )
    }
}
