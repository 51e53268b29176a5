/*
 * Hosts a Compose debug screen inside a Hilt-injected fragment and lays it out as one scrolling
 * list. The list holds a pinned header, a migration item, one numeric row per offset-map entry, a
 * log-saving item and a navigation item. The screen reads two boolean flows and an offset map
 * state from the view model, and it asks the view model to refresh offsets once on entry. Each row
 * receives the fragment itself as a reference.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.viewModels

import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DebugHealthDataUploadFragment : Hilt_DebugHealthDataUploadFragment() {

    /**
     * viewModels() scopes this view model to the fragment, so it outlives configuration changes
     * for as long as the fragment exists.
     */
    internal val viewModel: DebugHealthDataUploadViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            DebugHealthDataUploadScreen()
        }
    }

    @Composable
    private fun DebugHealthDataUploadScreen() {
        val focusManager = LocalFocusManager.current
        // One helper text style, built from the theme body style with a color looked up by key, is
        // shared by several rows.
        val helperStyle = MaterialTheme.typography.body2Medium.copy(
            color = LocalAppTheme.current.colors.get("onSurfaceVariant")
        )
        val numericKeyboard = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        )

        // Both flags start as false, so they read as idle until their flows emit.
        val isMigrationInProgress by viewModel.migrationFlow.collectAsState(initial = false)
        val isSavingLogsToDownloads by viewModel.saveLogsFlow.collectAsState(initial = false)
        // Reading the remembered State through the delegate makes the screen recompose whenever
        // the offset map changes.
        val offsetMap by remember { viewModel.offsetMapState }

        // The Unit key runs this once on entering composition, not on every recomposition.
        LaunchedEffect(Unit) { viewModel.refreshOffsets() }

        // imePadding keeps the rows above the keyboard while an offset is being edited.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = FenixSpaces.spacing16dp)
                .imePadding(),
        ) {
            // This header stays pinned at the top while the rest of the list scrolls.
            stickyHeader {
                DebugHealthDataUploadStickyHeader(this@DebugHealthDataUploadFragment)(this, 0)
            }

            item {
                // rememberUpdatedState gives the item a State that always holds the latest
                // migration flag.
                DebugHealthDataUploadItem(
                    helperStyle,
                    this@DebugHealthDataUploadFragment,
                    rememberUpdatedState(isMigrationInProgress),
                )(this)
            }

            // The entries are snapshotted into a list, so each row can look up its own entry by
            // the same index that itemsIndexed supplies.
            val entries = offsetMap.entries.toList()
            itemsIndexed(entries) { index, _ ->
                DebugHealthDataUploadOffsetItem(
                    entries,
                    focusManager,
                    viewModel.offsetMapState,
                    helperStyle,
                    this@DebugHealthDataUploadFragment,
                    numericKeyboard,
                )(this, index)
            }

            // This item receives the log-saving flag the same way the migration item receives its
            // flag.
            item {
                DebugHealthDataUploadWriteToFilesItem(
                    helperStyle,
                    this@DebugHealthDataUploadFragment,
                    rememberUpdatedState(isSavingLogsToDownloads),
                )
            }

            item {
                DebugHealthDataUploadNavigateItem(this@DebugHealthDataUploadFragment)
            }
        }
    }
}
