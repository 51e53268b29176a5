/*
 * Shows a debug screen that lists logged events and lets the tester toggle general data-logging
 * consent, search the logs and switch between an events tab and a screen-view tab. ComposeContent
 * collects a consent flow and a log-items flow from two fragment-scoped view models and passes
 * both values to Logs, which draws the controls and the list. Input goes one way: the switch goes
 * to the consent view model, while search text and tab clicks go to DebugEventLoggerViewModel.
 * What is shown, including the selected tab and the items, comes back only through those view
 * models' flows.
 */
package app.ixsaria.android.ui.support.debugmenu.logger

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels

import app.ixsaria.android.R
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel
import app.ixsaria.android.ui.support.debugmenu.EventLog
import app.ixsaria.android.ui.support.debugmenu.common.DebugSwitch
import app.ixsaria.android.ui.support.debugmenu.common.EventLog
import app.ixsaria.ui.common.extensions.navigateBack

import dagger.hilt.android.AndroidEntryPoint

/**
 * Debug page for displaying the event logs
 */
@AndroidEntryPoint
class DebugEventLoggerFragment : Hilt_DebugEventLoggerFragment() {
    val viewModel by viewModels<DebugEventLoggerViewModel>()
    private val dataLoggingConsentViewModel by viewModels<DataLoggingConsentViewModel>()

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            Column {
                Toolbar(
                    title = stringResource(id = R.string.debugmenu_event_logger),
                    onBackClick = { navigateBack() },
                )

                // Both collections start from a default, consent off and no items, until the flows
                // emit, so the first frame shows an unchecked switch and an empty list.
                val consentEnabled by dataLoggingConsentViewModel.generalDataLoggingConsentStatusFlow.collectAsState(false)
                val items by viewModel.debugLogItemsFlow.collectAsState(emptyList())
                // Logs emits two children into this Column, its inner Column of controls and then
                // the LazyColumn, so the list is laid out below the tabs.
                Logs(consentEnabled, items)
            }
        }
    }

    @Composable
    fun Logs(consentEnabled: Boolean, items: List<EventLog>) {
        Column {
            // The switch shows the collected flow value; toggling only sends the new value to the
            // view model, and the switch changes once the flow emits it back.
            DebugSwitch(
                titleResId = R.string.debugmenu_background_operations_enable,
                checked = consentEnabled,
                modifier = Modifier
                    .padding(FenixSpaces.spacing16dp),
                onCheckedChange = { dataLoggingConsentViewModel.onGeneralDataLoggingConsentChanged(it) },
            )

            // The field text is held locally and kept across recompositions by remember, but it
            // starts empty again when the composition is recreated.
            val searchKeyState: MutableState<String> = remember { mutableStateOf("") }
            OutlinedTextField(
                value = searchKeyState.value,
                onValueChange = { query ->
                    searchKeyState.value = query
                    viewModel.search(query)
                },
                label = { debugEventLoggerLabel() },
                modifier = Modifier.fillMaxWidth().padding(horizontal = FenixSpaces.spacing16dp).padding(bottom = FenixSpaces.spacing16dp),
                trailingIcon = { logsTrailingIcon(searchKeyState) }
            )

            // Starts at 0, the events tab, until the flow emits; each index matches a position in
            // pages, with 0 for events and 1 for screen views.
            val filterTabState = viewModel.filterTabFlow.collectAsState(0)
            // region Tabs
            val pages = listOf(
                stringResource(R.string.debug_menu_tab_events),
                stringResource(R.string.debug_menu_tab_screen_view),
            )
            TabRow(selectedTabIndex = filterTabState.value) {
                logsTabs(pages, this@DebugEventLoggerFragment, filterTabState)
            }
            // endregion Tabs
        }
        // Each item is drawn by its EventLog extension, and with no keys given the rows are
        // identified by position.
        LazyColumn(modifier = Modifier.padding(FenixSpaces.spacing16dp)) {
            items(items) { item ->
                item.EventLog()
            }
        }
    }

    @Composable
    private fun debugEventLoggerLabel() = Text(stringResource(R.string.debug_menu_search_hint))

    /** Clears the search field and the view model's query. */
    @Composable
    private fun logsTrailingIcon(searchKeyState: MutableState<String>) {
        // Empties the local text but passes null to search, so after a clear the view model gets
        // null, not an empty query.
        IconButton(onClick = {
            searchKeyState.value = ""
            viewModel.search(null)
        }) { Icon(Icons.Filled.Clear, contentDescription = null) }
    }

    @Composable
    private fun logsTabs(pages: List<String>, fragment: DebugEventLoggerFragment, filterTabState: State<Int>) {
        // A click only asks the view model to switch; selected is read from the collected flow, so
        // the highlight moves once filterTabFlow emits the new index.
        pages.forEachIndexed { index, title ->
            Tab(
                selected = filterTabState.value == index,
                onClick = { fragment.viewModel.switchTab(index) },
                text = { Text(title) },
            )
        }
    }
}
