/*
 * Shows the contents of one health data payload on a debug screen, with the payload's file name as
 * the toolbar title. The fragment reads the file name from its navigation arguments and gets a
 * view model scoped to itself. The composable screen reads that view model's UI state. While the
 * state is Loading it shows a centered spinner. Any other state is drawn as a scrolling list with
 * one text row per entry in the state's content.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.ui.common.extensions.navigateBack
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this fragment, so the view models it creates through viewModels() can receive
 * injected dependencies.
 */
@AndroidEntryPoint
class DebugHealthDataPayloadDetailsFragment : Hilt_DebugHealthDataPayloadDetailsFragment() {

    /**
     * The navigation arguments must carry fileName; it is used only as the screen title.
     */
    private val args: DebugHealthDataPayloadDetailsFragmentArgs by navArgs()

    /**
     * This view model is scoped to the fragment, so its state survives configuration changes but
     * not leaving the screen.
     */
    private val debugPayloadDetailsViewModel: DebugHealthDataPayloadDetailsViewModel by viewModels()

    @Composable
    override fun ComposeContent() {

        val payloadName = args.fileName

        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
            DebugHealthDataPayloadDetailsScreen(payloadName)
        }
    }

    @Composable
    private fun DebugHealthDataPayloadDetailsScreen(payloadName: String) {
        // The text color is looked up from the app theme by its key name, so that key must exist
        // in the theme's colors.
        val payloadTextStyle = MaterialTheme.typography
            .body2Medium
            .copy(color = LocalAppTheme.current.colors.get("onSurfaceVariant"))

        // This keeps the state holder rather than its value, so reading value below makes the
        // screen recompose when the state changes.
        val uiState = debugPayloadDetailsViewModel.payloadDetailsUIState

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(horizontal = FenixSpaces.spacing16dp)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Toolbar(
                title = payloadName,
                onBackClick = {
                    navigateBack()
                }
            )

            Spacer(Modifier.height(FenixSpaces.spacing16dp))

            // Only Loading gets its own branch, and every other state falls through to the list,
            // so a new state type is rendered as content unless it gets its own branch.
            when (uiState.value) {
                is DebugHealthDataPayloadDetailsUIState.Loading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(FenixSpaces.spacing48dp)
                        )
                    }
                }
                else -> {
                    LazyColumn() {
                        // Each entry of content becomes one full-width text row, and the lazy list
                        // composes only the rows that are visible on screen.
                        items(uiState.value.content) { line ->
                            Text(
                                text = line,
                                modifier = Modifier.fillMaxWidth(),
                                style = payloadTextStyle
                            )
                        }
                    }
                }
            }
        }
    }
}
