/*
 * Renders the program list screen in Compose, feeding it the list collected from
 * ProgramListViewModel and routing clicks either to navigation or to an instructions bottom sheet.
 * Snackbar and sheet visibility live in remembered Compose state inside ComposeContent, so they
 * survive recomposition but reset when the content leaves composition. When the navigation
 * arguments carry a deleted program name, an info snackbar is set once on first composition.
 * Separately, onViewCreated observes the connection view model and shows a disconnected dialog on
 * each emission.
 */
package app.ixsaria.android.ui.devices.programlist

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.BoxWithSnackbar
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.commonscreens.CollapsibleSectionData
import app.ixsaria.android.compose.ui.devices.programlist.ProgramListScreen
import app.ixsaria.android.ui.common.connection.HiConnectionViewModel
import app.ixsaria.android.ui.common.showDevicesDisconnectedForDevicesTabDialog
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProgramListFragment : Hilt_ProgramListFragment() {

    internal val readingProgramsSnackbarMessageResId = R.string.programlist_snackbar_reading_programs_info

    internal val programListViewModel by viewModels<ProgramListViewModel>()
    private val hiConnectionViewModel by viewModels<HiConnectionViewModel>()

    @Composable
    override fun ComposeContent() {
        AppTheme(
            fragment = this@ProgramListFragment,
            appThemeSurfaceType = AppThemeSurfaceType.SMOKED
        ) {
            // The flow's value may be null, and that null is handed straight to ProgramListScreen
            // as its list.
            val programsToUpdate = programListViewModel.programListFlow.collectAsState()
            val snackbarState = remember { mutableStateOf<SnackbarConfiguration?>(null) }
            val isReadProgramsInfoShown = remember { mutableStateOf(false) }

            // The Unit key never changes, so this block runs once per entry into composition and
            // recompositions do not set the snackbar again.
            LaunchedEffect(Unit) {
                // navArgs is a lazy delegate, so the fragment arguments are parsed only when args
                // is first read on the next line.
                val args by navArgs<ProgramListFragmentArgs>()
                // After a deletion the hearing aids' programs are read again.
                if (args.deletedProgramName != null) {
                    snackbarState.value = SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(
                        SnackbarType.Info,
                        getString(readingProgramsSnackbarMessageResId),
                    )
                }
            }

            // The sheet is composed only while the flag is true; its onDismiss clears the flag and
            // the screen's info click sets it.
            if (isReadProgramsInfoShown.value) {
                DynamicBottomSheet(
                    onDismiss = { isReadProgramsInfoShown.value = false },
                ) {
                    programListInstructionsSheet(it)
                }
            }

            // The configuration stays null unless the deletion check above has set an info
            // snackbar.
            BoxWithSnackbar(
                configuration = snackbarState.value
            ) {
                programListContent(
                    programsToUpdate = programsToUpdate,
                    isReadProgramsInfoShown = isReadProgramsInfoShown
                )
            }
        }
    }

    /**
     * Takes the State holders rather than plain values, so the list is read here and the info
     * click can write the flag shared with the bottom sheet.
     */
    @Composable
    private fun programListContent(
        programsToUpdate: State<List<ProgramBlockStateUi>?>,
        isReadProgramsInfoShown: MutableState<Boolean>,
    ) = ProgramListScreen(
        list = programsToUpdate.value,
        onProgramClicked = {
            navigate(ProgramListFragmentDirections.actionOpenProgramDetailsFragment(it))
        },
        onBackClicked = { navigateBack() },
        onInfoClicked = { isReadProgramsInfoShown.value = true },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer ignores the emitted value, so every emission shows the dialog; bound to
        // viewLifecycleOwner, it is removed when the view is destroyed and re-added if the view is
        // recreated.
        hiConnectionViewModel
            .allPairedHisNotConnectedLD
            .observe(
                viewLifecycleOwner,
                Observer {
                    showDevicesDisconnectedForDevicesTabDialog()
                }
            )
    }

    companion object {
        const val NUMBER_OF_ITEMS_TO_GENERATE_PER_SECTION_MAX = 5
        const val NUMBER_OF_ITEMS_TO_GENERATE_PER_SECTION_MIN = 3
        const val EMPTY_ITEM_BLOCK_LENGTH_MAX = 8
        const val EMPTY_ITEM_BLOCK_LENGTH_MIN = 3
        const val PROGRAM_ITEM_HEIGHT = 104

        /**
         * Three title and description string pairs for the automatic, fitted and personalised
         * program instructions.
         */
        internal val collapsibleSectionDataList = listOf(
            CollapsibleSectionData(
                R.string.programlist_instructions_automatic_title,
                R.string.programlist_instructions_automatic_description,
            ),
            CollapsibleSectionData(
                R.string.programlist_instructions_fitted_programs_title,
                R.string.programlist_instructions_fitted_programs_description,
            ),
            CollapsibleSectionData(
                R.string.programlist_instructions_personalised_title,
                R.string.programlist_instructions_personalised_description,
            ),
        )
    }
}
