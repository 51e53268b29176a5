/*
 * Shows a themed Compose screen listing deletable programs, fed by two flows from
 * DeletableProgramsViewModel, and routes back and confirm taps to navigation and that view model.
 * Once the view exists, a dialog handler built from this fragment and both fragment-scoped view
 * models starts observing whether a dialog must appear.
 */
package app.ixsaria.android.ui.home.savenewprogram

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.adjustprogram.DeletableProgramsScreen
import app.ixsaria.android.ui.home.common.AdjustProgramExternalActionViewModel
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment that shows the user the list of available programs/slots to overwrite and let the user perform external deletion.
 */
@AndroidEntryPoint
class DeletableProgramsFragment : Hilt_DeletableProgramsFragment() {

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private val viewModel by viewModels<DeletableProgramsViewModel>()
    /**
     * Read here only through the dialog handler, which gets it alongside the main view model.
     */
    private val externalChangesViewModel by viewModels<AdjustProgramExternalActionViewModel>()

    // A new handler is created on every access
    private val dialogHandler
        get() = DeletableProgramsDialogHandler(this, viewModel, externalChangesViewModel)

    @Composable
    override fun ComposeContent() {
        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {

            // Initial values let the first frame render before the flows emit: an empty list, and
            // confirm disabled.
            val programListState = viewModel.programListFlow.collectAsState(initial = emptyList())
            val isProgramToDeleteSelectedState = viewModel.isProgramToDeleteSelectedFlow.collectAsState(initial = false)
            val subtitleResId = viewModel.subtitleResId

            // The confirm button is enabled only while the selection flow reports true, so
            // confirming needs a chosen program.
            DeletableProgramsScreen(
                onBackClicked = this@DeletableProgramsFragment::navigateBack,
                descriptionId = subtitleResId,
                deletableProgramListItemList = programListState.value,
                enabled = isProgramToDeleteSelectedState.value,
                onConfirmClicked = { viewModel.handleConfirmNavigationEvent() }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Since the getter builds a new handler on every access, this single call creates the only
        // handler that observes.
        dialogHandler.observeIfDialogNeedsToBeShown()
    }
}
