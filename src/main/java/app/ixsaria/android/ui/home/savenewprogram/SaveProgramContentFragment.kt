/*
 * Shows a fullscreen spinner while a program save runs, then moves on once the view model reports
 * the save finished. The view model's save-result flow and the connection view model's
 * lost-connection flow feed a dialog handler, which may show a dialog first. Navigation waits
 * while that dialog is open.
 */
package app.ixsaria.android.ui.home.savenewprogram

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ixsaria.android.R
import app.ixsaria.android.compose.ui.commonscreens.FullscreenSpinnerScreen
import app.ixsaria.android.ui.common.connection.HiConnectionViewModel
import app.ixsaria.android.ui.common.programname.SaveProgramChangesDialogHandler
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class SaveProgramContentFragment : Hilt_SaveProgramContentFragment() {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private val args: SaveProgramContentFragmentArgs by navArgs()
    private val viewModel: SaveProgramContentViewModel by viewModels()
    private val hiConnectionViewModel: HiConnectionViewModel by viewModels()
    /**
     * Built on first use, so onViewCreated and composition share one handler instance.
     */
    private val dialogHandler: SaveProgramChangesDialogHandler by lazy {
        SaveProgramChangesDialogHandler(
            fragment = this,
            saveProgramChangesActionResponseFlow = viewModel.saveProgramChangesActionResponseFlow,
            isConnectionLostFlow = hiConnectionViewModel.areNotAllPairedHisConnectedFlow,
            navigationResourceId = R.id.action_open_homeFragment
        )
    }

    @Composable
    override fun ComposeContent() {
        // The spinner text comes from the action type passed in the navigation arguments.
        FullscreenSpinnerScreen(descriptionText = args.actionType.spinnerMessageResId)

        // Leave the spinner once saving is done, unless a dialog is still open
        val isSaveFinished = viewModel.isSaveFinishedFlow.collectAsState(false).value
        // The collected value starts at false, so nothing navigates before the view model emits.
        if (isSaveFinished && dialogHandler.isDialogShowing.not()) {
            navigate(viewModel.getNextNavDirection())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back stays disabled while the spinner is up, and the handler starts watching for results
        // here.
        onBackPressedManager.disableBack()
        dialogHandler.observeIfDialogNeedsToBeShown()
    }
}
