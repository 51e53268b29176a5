/*
 * Builds the program-adjustment screen from a toolbar, a scrollable card of equalization controls
 * and property rows, and a fixed bottom bar with update and save buttons. Every user interaction
 * reaches the caller through the single actions callback as an AdjustProgramActions value: close,
 * show information, update, save, and whatever the equalization view sends. The caller owns all
 * state, and the flags only shape the button configurations. AdjustProgramButtons draws the bottom
 * bar and keeps the save button in the same place whether or not the update button is present.
 */
package app.ixsaria.android.compose.ui.adjustprogram

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.common.views.CloseToolbarButton
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.ShadowType
import app.ixsaria.android.compose.fenixdesign.applyDefaultShadow
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId

/**
 * Set on the scrollable column so UI tests can find and scroll it.
 */
const val TEST_TAG_PROGRAM_SETTINGS_SCROLLABLE = "program_settings_scrollable"

/**
 * Stateless apart from the remembered scroll position, so it redraws entirely from its parameters.
 * Equalization items are drawn first, then each property in list order.
 */
@Composable
fun AdjustProgramScreen(
    toolbarTitle: String,
    adjustProgramEqualizationItems: List<AdjustProgramEqualizationItem>,
    adjustProgramPropertyList: List<AdjustProgramProperty>,
    showUpdateButton: Boolean,
    saveEnabled: Boolean,
    updateEnabled: Boolean,
    actions: (AdjustProgramActions) -> Unit
) {
    Column {
        Toolbar(
            title = toolbarTitle,
            backButton = CloseToolbarButton,
            onBackClick = { actions(AdjustProgramButtonActions.Close) },
            onInfoClick = { actions(AdjustProgramInformationActions.ShowInformation) }
        )
        Spacer(modifier = Modifier.height(FenixSpaces.spacing24dp))
        // weight(1f) gives this column only the height left after the toolbar, spacer and button
        // bar. That keeps the buttons pinned at the bottom while only the middle content scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f)
                .setTestTagWithResourceId(TEST_TAG_PROGRAM_SETTINGS_SCROLLABLE)
        ) {
            // uppercase() uses the invariant locale, so the casing does not change with the device
            // language.
            Text(
                text = stringResource(R.string.remotecontrol_eadjust_subtitle).uppercase(),
                modifier = Modifier.padding(FenixSpaces.spacing16dp),
                style = MaterialTheme.typography.subtitle1.copy(
                    color = LocalAppTheme.current.colors["onSurfaceSecondary"]
                )
            )
            // Zero top padding because the subtitle's 16dp padding already separates them. The
            // 24dp bottom padding leaves room below the card at the end of the scroll.
            Card(
                cardStyle = CardStyle.Legacy(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = FenixSpaces.spacing16dp,
                        top = 0.dp,
                        end = FenixSpaces.spacing16dp,
                        bottom = FenixSpaces.spacing24dp
                    )
            ) {
                Column(
                    modifier = Modifier.padding(
                        top = FenixSpaces.spacing16dp,
                        bottom = FenixSpaces.spacing16dp
                    )
                ) {
                    // Receives the same actions callback, so equalization changes reach the caller
                    // through the same channel as the buttons.
                    AdjustProgramEqualizationView(
                        adjustProgramEqualizationItems,
                        it.primary,
                        actions
                    )
                    adjustProgramPropertyList.forEach { adjustProgramPropertyItem ->
                        if (adjustProgramPropertyList.indexOf(adjustProgramPropertyItem) < adjustProgramPropertyList.size) Divider()
                        AdjustProgramPropertyView(adjustProgramPropertyItem)
                    }
                }
            }
        }
        // Placed outside the scrolling column, so the buttons stay visible however long the
        // property list is.
        AdjustProgramButtons(
            // Only show the update button if needed
            updateButtonConfiguration = if (showUpdateButton) {
                // Built only when showUpdateButton is true. Otherwise null is passed, and
                // AdjustProgramButtons fills that slot with a spacer.
                ButtonConfiguration(
                    R.string.remotecontrol_eadjust_button_update,
                    isEnabled = updateEnabled,
                    onClick = { actions(AdjustProgramButtonActions.Update) }
                )
            } else null,
            // Always show the save button
            saveButtonConfiguration = ButtonConfiguration(
                R.string.remotecontrol_eadjust_button_save,
                isEnabled = saveEnabled,
                onClick = { actions(AdjustProgramButtonActions.Save) }
            )
        )
    }
}

/**
 * Two equal-width slots in one row. The left slot holds the optional update button and the right
 * slot always holds save.
 */
@Composable
fun AdjustProgramButtons(
    updateButtonConfiguration: ButtonConfiguration?,
    saveButtonConfiguration: ButtonConfiguration
) {
    // The top shadow and surfaceVariant background set the bar apart from the content scrolling
    // above it.
    Column(
        modifier = Modifier
            .applyDefaultShadow(ShadowType.TOP)
            .background(LocalAppTheme.current.colors["surfaceVariant"])
            .padding(
                start = FenixSpaces.spacing16dp,
                top = 0.dp,
                end = FenixSpaces.spacing16dp,
                bottom = FenixSpaces.spacing16dp
            )
    ) {
        // IntrinsicSize.Max together with fillMaxHeight on each button makes both buttons as tall
        // as the taller one. For example, if one label wraps to two lines, the other button grows
        // to match.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(top = FenixSpaces.spacing16dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // When there is no update configuration, a spacer with the same weight and padding
            // takes the left half. Save therefore keeps the right half instead of stretching
            // across the full width.
            updateButtonConfiguration?.let {
                SecondaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(end = FenixSpaces.spacing8dp),
                    buttonConfiguration = it
                )

            } ?: Spacer(modifier = Modifier
                .weight(1f)
                .padding(end = FenixSpaces.spacing8dp))
            // The 8dp start padding matches the left slot's 8dp end padding, leaving a 16dp gap
            // between the two buttons.
            SecondaryButton(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(start = FenixSpaces.spacing8dp),
                buttonConfiguration = saveButtonConfiguration
            )
        }
    }
}
