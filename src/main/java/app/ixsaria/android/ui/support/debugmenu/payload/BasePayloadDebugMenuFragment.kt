/*
 * Builds a three-tab debug screen for payloads on top of one fragment-scoped view model: a
 * toolbar, a tab row tied to a horizontal pager, an info bottom sheet and a payload-detail bottom
 * sheet. Subclasses supply the payload categories and the buttons placed on the synchronization
 * log page. onCreate passes the categories to the view model as a filter before any content is
 * composed. Export from the info sheet only asks the view model to load log files; the resulting
 * list comes back through a flow that the composition collects and hands to the activity's share
 * action.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.ixsaria.android.R
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.common.views.InfoToolbarButton
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.extensions.h4
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.extensions.shareInternalFiles
import app.ixsaria.android.ui.BaseComposeFragment
import app.ixsaria.android.ui.support.debugmenu.payload.screens.AllPayloadsScreen
import app.ixsaria.android.ui.support.debugmenu.payload.screens.InfoBottomSheet
import app.ixsaria.android.ui.support.debugmenu.payload.screens.PendingPayloadsScreen
import app.ixsaria.android.ui.support.debugmenu.payload.screens.SynchronizationLogScreen
import app.ixsaria.ui.common.extensions.navigateBack
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BasePayloadDebugMenuFragment : BaseComposeFragment() {

    /**
     * viewModels() scopes the model to this fragment, so its state outlives configuration changes
     * but not the fragment itself.
     */
    protected val viewModel: PayloadDebugMenuViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-run after recreation, so the surviving view model is filtered again with the
        // subclass's categories; the subclass must be able to return them here, before any view
        // exists.
        viewModel.setPayloadsFilter(displayedCategories)
    }

    /**
     * Use this variable to display the specific categories of payloads used in the page.
     */
    abstract val displayedCategories: List<DisplayedPayloadCategory>

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // Held with remember rather than a saveable state, so the info sheet starts closed
            // again after a configuration change.
            val isBottomSheetInfoDisplayed = remember { mutableStateOf(false) }

            // Collection starts once when this content enters composition and is cancelled when it
            // leaves; each emitted list leads to one share call, so exporting twice shares twice.
            LaunchedEffect(Unit) {
                viewModel.availableFilesFlow.collect { files -> shareFiles(files) }
            }

            if (isBottomSheetInfoDisplayed.value) {
                InfoBottomSheet(
                    deviceManagers = viewModel.devices,
                    onDismiss = { isBottomSheetInfoDisplayed.value = false },
                    onExport = { viewModel.loadAllAvailableLogFiles() },
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Toolbar(
                    title = stringResource(R.string.debugmenu_title),
                    onBackClick = this@BasePayloadDebugMenuFragment::navigateBack,
                    infoButton = InfoToolbarButton,
                    onInfoClick = { isBottomSheetInfoDisplayed.value = true },
                )

                val titles = arrayOf(
                    R.string.debugmenu_synchonization_tab_title,
                    R.string.debugmenu_all_payload_list_tab_title,
                    R.string.debugmenu_pending_payload_list_tab_title,
                )
                // The page count follows the number of titles; a new title adds a page, which
                // payloadPage sends to its else branch unless given its own index.
                val pagerState = rememberPagerState { titles.size }
                val scope = rememberCoroutineScope()
                // The selected tab follows currentPage, so both swipes and tab taps keep the
                // indicator in step.
                TabRow(pagerState.currentPage) {
                    tabContent(titles, pagerState, scope)
                }

                HorizontalPager(pagerState) { page ->
                    payloadPage(page)
                }

                // Read into a local so the type check below can smart-cast it to Open and pass its
                // fields on.
                val bottomSheetState = viewModel.bottomSheetContent
                if (bottomSheetState is PayloadDebugMenuViewModel.BottomSheetStatus.Open) {
                    DynamicBottomSheet(
                        onDismiss = { viewModel.closeBottomSheet() },
                        content = {
                            bottomSheetBody(bottomSheetState)
                        }
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view destruction, including when the fragment moves to the back stack, not
        // only when it is finally removed.
        viewModel.cleanLogFiles()
    }

    private fun shareFiles(listFiles: List<File>) {
        // Every shared file is labelled as JSON.
        requireActivity().shareInternalFiles(listFiles.toTypedArray(), mimeType = "application/json")
    }

    /**
     * The name is resolved inside the app's internal files directory; unlike shareFiles, no MIME
     * type is passed.
     */
    private fun shareFile(fileName: String) {
        requireActivity().shareInternalFiles(arrayOf(File(requireContext().filesDir, fileName)))
    }

    /**
     * Called during composition of page 0 and handed to SynchronizationLogScreen, so the lambda
     * runs within that screen's row.
     */
    abstract fun dataCollectionButtons(): @Composable RowScope.() -> Unit

    /** One tab per title; a tap scrolls the pager to its page. */
    @Composable
    private fun tabContent(titles: Array<Int>, pagerState: PagerState, scope: CoroutineScope) {
        titles.forEachIndexed { index, title ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                text = { Text(stringResource(title)) },
            )
        }
    }

    /** The pages in the order of the tab titles: synchronization log, all payloads, pending payloads. */
    @Composable
    private fun payloadPage(page: Int) = when (page) {
        // Index 0 matches the first title, the synchronization tab; reordering titles without
        // reordering these branches would mismatch tabs and pages.
        0 -> SynchronizationLogScreen(viewModel, dataCollectionButtons())
        1 -> AllPayloadsScreen(viewModel)
        else -> PendingPayloadsScreen(viewModel)
    }

    /** A payload file's date and content, with share and close buttons. */
    @Composable
    private fun bottomSheetBody(state: PayloadDebugMenuViewModel.BottomSheetStatus.Open) {
        Column(modifier = Modifier.padding(FenixSpaces.spacing16dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all width left over, keeping both icon buttons pinned
                // to the right edge.
                Text(state.title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.h4)
                IconButton(onClick = { shareFile(state.fileName) }) { BasePayloadDebugMenuShareIcon() }
                IconButton(onClick = { viewModel.closeBottomSheet() }) { BasePayloadDebugMenuCloseIcon() }
            }
            // The content scrolls on its own, so a long payload stays readable inside the sheet
            // while the title row stays in place.
            Text(state.content, modifier = Modifier.verticalScroll(rememberScrollState()))
        }
    }
}
