/*
 * Renders a debug settings screen from a ScreenState snapshot. Four cards show UpdatableState
 * values as switches, and two cards show identifier strings with a copy action. The screen keeps
 * no state of its own: switch changes go back to the caller through the two callbacks, and only
 * the second and third cards are wired to them. A coroutine scope created at the top is passed
 * down through IDCard and TitleRowWithCopy to CopyButton, where the suspend clipboard write is
 * launched. A preview builds a sample state that covers all four combinations of enabled and
 * updating.
 */
package app.ixsaria.android.ui.support.debugmenu.connectivity

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.R
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.Switch
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.ui.support.debugmenu.connectivity.ConnectivityDataLoggingInfoSettingsFragment.UpdatableState
import app.ixsaria.android.ui.support.debugmenu.utils.copyTo
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ConnectivityDataLoggingInfoSettingsScreen(
    screenState: ConnectivityDataLoggingInfoSettingsFragment.ScreenState,
    onUseDebugFeatureFlagChanged: (Boolean) -> Unit,
    onDebugFeatureFlagChanged: (Boolean) -> Unit
) {
    // rememberCoroutineScope ties the scope to this composition, so a copy still running is
    // cancelled when the screen leaves composition. One scope is created here and shared by both
    // ID cards.
    val coroutineScope = rememberCoroutineScope()
    AppTheme(AppThemeSurfaceType.SMOKED) {
        // ScrollableColumn hands its scroll state in as `it`. The inner Column passes it to
        // verticalScroll, so the six cards scroll when they are taller than the screen.
        ScrollableColumn {
            Column(
                modifier = Modifier
                    .verticalScroll(it)
                    .padding(horizontal = FenixSpaces.spacing16dp)
                    .padding(top = FenixSpaces.spacing24dp, bottom = FenixSpaces.spacing48dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // No onValueChange is given, so the default empty lambda is used. Tapping this
                // switch does nothing, and it only mirrors featureFlagState.
                StateCard(
                    title = stringResource(R.string.debugmenu_connectivity_settings_card_feature_flag_title),
                    description = stringResource(R.string.debugmenu_connectivity_settings_card_feature_flag_descr),
                    state = screenState.featureFlagState
                )

                // This card and the next forward toggles to the caller. The switch moves only
                // after the caller supplies a new screenState.
                StateCard(
                    title = stringResource(R.string.debugmenu_connectivity_settings_card_use_debug_feature_flag_title),
                    description = stringResource(R.string.debugmenu_connectivity_settings_card_use_debug_feature_flag_descr),
                    state = screenState.useDebugFeatureFlag,
                    onValueChange = onUseDebugFeatureFlagChanged
                )

                StateCard(
                    title = stringResource(R.string.debugmenu_connectivity_settings_card_debug_feature_flag_title),
                    description = stringResource(R.string.debugmenu_connectivity_settings_card_debug_feature_flag_descr),
                    state = screenState.debugFeatureFlagState,
                    onValueChange = onDebugFeatureFlagChanged
                )

                // Like the first card, this one is display-only because it relies on the default
                // empty onValueChange.
                StateCard(
                    title = stringResource(R.string.debugmenu_connectivity_settings_card_keep_connection_title),
                    description = stringResource(R.string.debugmenu_connectivity_settings_card_keep_connection_descr),
                    state = screenState.keepConnection
                )

                // Both ID cards receive the same scope, so their copy launches share its lifetime.
                IDCard(
                    title = stringResource(R.string.debugmenu_connectivity_settings_card_app_process_title),
                    idString = screenState.appProcessId,
                    coroutineScope = coroutineScope
                )

                IDCard(
                    title = stringResource(R.string.debugmenu_connectivity_settings_card_device_pairing_title),
                    idString = screenState.devicePairingId,
                    coroutineScope = coroutineScope
                )
            }
        }
    }
}

/**
 * Draws one titled switch with a description under it. The switch is fully controlled by
 * state.isEnabled. Flipping it only calls onValueChange, and the switch redraws once a new state
 * arrives.
 */
@Composable
internal fun StateCard(
    title: String,
    description: String,
    state: UpdatableState,
    onValueChange: (Boolean) -> Unit = {}
) {
    Card(
        cardStyle = CardStyle.Fenix,
        modifier = Modifier.padding(vertical = FenixSpaces.spacing8dp),
    ) {
        // The Box lets the updating overlay be stacked on top of the Column and sized to it.
        // Without the Box, matchParentSize would have no parent to match.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = FenixSpaces.spacing16dp, vertical = FenixSpaces.spacing8dp),
                verticalArrangement = Arrangement.spacedBy(FenixSpaces.spacing8dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.h3
                    )
                    Switch(
                        checked = state.isEnabled,
                        onCheckedChange = onValueChange
                    )
                }
                Text(
                    text = description
                )
            }

            // matchParentSize gives the overlay the size the Column measured, so it covers the
            // title, switch and description without making the card bigger. Because it is drawn
            // after the Column, it sits on top and catches the taps before they reach the Switch.
            if (state.isUpdating) {
                // Overlay that swallows clicks while the state is being updated
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clickable(onClick = {}),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(FenixSpaces.spacing48dp))
                }
            }
        }
    }
}

/**
 * Shows a title row with a copy button, then the full identifier as text. The same idString is
 * both shown and copied, so what the user sees is what lands on the clipboard.
 */
@Composable
internal fun IDCard(
    title: String,
    idString: String,
    coroutineScope: CoroutineScope
) {
    Card(
        cardStyle = CardStyle.Fenix,
        modifier = Modifier.padding(vertical = FenixSpaces.spacing8dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = FenixSpaces.spacing16dp, vertical = FenixSpaces.spacing8dp),
            verticalArrangement = Arrangement.spacedBy(FenixSpaces.spacing8dp),
            horizontalAlignment = Alignment.Start
        ) {
            TitleRowWithCopy(title, idString, coroutineScope)
            Text(text = idString)
        }
    }
}

@Composable
private fun TitleRowWithCopy(
    title: String,
    idString: String,
    scope: CoroutineScope
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = title, style = MaterialTheme.typography.h3)
        CopyButton(idString, scope)
    }
}

/**
 * The clipboard and context are read from composition locals while composing, then captured by the
 * click lambda. The copy is launched in the passed scope because copyContextId suspends and
 * onClick is not a coroutine.
 */
@Composable
private fun CopyButton(idString: String, scope: CoroutineScope) {
    val clipboard = LocalClipboard.current
    val context = LocalContext.current
    IconButton(
        onClick = {
            scope.launch {
                clipboard.copyContextId(idString, context)
            }
        }
    ) {
        Text(text = "ðŸ“‹")
    }
}

/**
 * Passes the id text, the context and one fixed label resource to copyTo. Both ID cards use the
 * same label, so their clip entries differ only in the copied text.
 */
internal suspend fun Clipboard.copyContextId(
    idString: String,
    context: Context
) {
    copyTo(
        R.string.debugmenu_datalogging_info_sheet_clip_entry_label,
        idString,
        context
    )
}

@Composable
@Preview
fun ConnectivityDataLoggingInfoSettingsScreenPreview() {
    // These four states cover every enabled and updating pair. The third and fourth cards
    // therefore render with the spinner overlay, and the first two render without it.
    val featureFlagState = UpdatableState(isEnabled = false, isUpdating = false)
    val useDebugFeatureFlag = UpdatableState(isEnabled = true, isUpdating = false)
    val debugFeatureFlagState = UpdatableState(isEnabled = false, isUpdating = true)
    val keepConnection = UpdatableState(isEnabled = true, isUpdating = true)
    // Random UUIDs give the preview realistic 36-character ids. The text is different each time
    // the preview is rendered.
    val appProcessId = UUID.randomUUID().toString()
    val devicePairingId = UUID.randomUUID().toString()
    val screenState = ConnectivityDataLoggingInfoSettingsFragment.ScreenState(
        featureFlagState = featureFlagState,
        useDebugFeatureFlag = useDebugFeatureFlag,
        debugFeatureFlagState = debugFeatureFlagState,
        keepConnection = keepConnection,
        appProcessId = appProcessId,
        devicePairingId = devicePairingId
    )
    // Both callbacks are empty, so switches in the preview never change. Copying still works
    // because CopyButton runs independently of these callbacks.
    ConnectivityDataLoggingInfoSettingsScreen(
        screenState = screenState,
        onUseDebugFeatureFlagChanged = {},
        onDebugFeatureFlagChanged = {},
    )
}
