/*
 * Hosts the program-rename Compose screen. It shows a spinner, the edit screen or navigates
 * onward, depending on two view-model flows. The navigation argument's action type sets the
 * titles, back-button visibility and spinner text. It also picks which connection-loss flow and
 * fallback destination the save-changes dialog handler uses.
 */
package app.ixsaria.android.ui.common.programname

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ixsaria.android.R
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.commonscreens.EditProgramNameScreen
import app.ixsaria.android.compose.ui.commonscreens.EditProgramNameScreenState
import app.ixsaria.android.compose.ui.commonscreens.FullscreenSpinnerScreen
import app.ixsaria.android.ui.common.connection.HiConnectionViewModel
import app.ixsaria.android.ui.home.adjustprogram.EditProgramNameForActionType
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@AndroidEntryPoint
class EditProgramNameFragment : Hilt_EditProgramNameFragment() {

    private val args: EditProgramNameFragmentArgs by navArgs()

    private val viewModel: EditProgramNameViewModel by viewModels()
    private val hiConnectionViewModel: HiConnectionViewModel by viewModels()

    @Inject
    lateinit var backPressedManager: OnBackPressedManager

    @Composable
    override fun ComposeContent() {
        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
            // Both flows start as false until they emit, so the edit screen is what shows first.
            val isSaveInProgress by viewModel.isSaveInProgressFlow.collectAsState(false)
            val isProgramSuccessfullyRenamed by viewModel.isProgramSuccessfullyRenamedFlow.collectAsState(false)

            // Runs on every recomposition, so back is disabled for as long as a save is running,
            // even when the action type shows a back button.
            backPressedManager.setBackStatus(args.actionType.isBackButtonVisible && !isSaveInProgress)

            with(args.actionType) {
                // Saving is checked before the renamed flag, so the spinner wins if both are true.
                if (isSaveInProgress) {
                    FullscreenSpinnerScreen(descriptionText = spinnerMessageResId)
                } else if (isProgramSuccessfullyRenamed) {
                    // Inside this block, actionId and args belong to the direction returned by the
                    // view model, not to the fragment's navArgs. Navigation is triggered from
                    // composition whenever the renamed flag is true and no save is running.
                    with(viewModel.getEditProgramNavDirection()) { navigate(resId = actionId, args = args) }
                } else {
                    EditProgramNameScreen(
                        titleResId = editProgramNameTitleResId,
                        isBackButtonVisible = isBackButtonVisible,
                        onBackClicked = { navigateBack() },
                        headingResId = editProgramNameSubtitleResId,
                        editProgramNameScreenState = viewModel.editProgramNameScreenStateFlow.collectAsState(
                            EditProgramNameScreenState()
                        ).value,
                        programName = viewModel.programName
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The getter below is read only here, so exactly one handler is built and starts observing
        // once the view exists.
        dialogHandler.observeIfDialogNeedsToBeShown()
    }

    /**
     * A getter, so each access constructs a new SaveProgramChangesDialogHandler from the current
     * flows.
     */
    private val dialogHandler: DialogHandler
        get() = SaveProgramChangesDialogHandler(
            fragment = this,
            saveProgramChangesActionResponseFlow = viewModel.saveProgramChangesActionResponseFlow,
            isConnectionLostFlow = isConnectionLostFlow,
            navigationResourceId = navigationResourceId,
        )

    /**
     * Editing an existing program watches the view model's save-time connectivity flow. Every
     * other action type watches areNotAllPairedHisConnectedFlow from HiConnectionViewModel.
     */
    private val isConnectionLostFlow: Flow<Boolean>
        get() = when (args.actionType) {
            is EditProgramNameForActionType.EditExistingProgramName -> viewModel.areNotAllPairedDevicesConnectedWhenSavingFlow
            else -> hiConnectionViewModel.areNotAllPairedHisConnectedFlow
        }

    /**
     * The destination handed to the dialog handler is the devices screen for existing-program
     * edits and the home screen otherwise.
     */
    private val navigationResourceId: Int
        get() = when (args.actionType) {
            is EditProgramNameForActionType.EditExistingProgramName -> R.id.action_open_devicesFragment
            else -> R.id.action_open_homeFragment
        }
}
