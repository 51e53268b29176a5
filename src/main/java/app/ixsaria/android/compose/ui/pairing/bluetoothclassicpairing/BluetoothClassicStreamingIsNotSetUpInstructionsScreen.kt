/*
 * Builds a scrollable instructions screen with a back toolbar, a title, seven numbered steps taken
 * from string resources, and bottom buttons. The primary button always calls
 * onOpenSettingsClicked, and a skip button is added only when isSkipButtonNeedsToBeShown is true.
 * The only state the screen keeps is a focus requester, which ties the title to a one-time focus
 * request made when the screen first appears. Every click is passed straight to the caller's
 * callbacks, so navigation stays with the caller.
 */
package app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.common.views.BackToolbarButton
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.setFocusRequester
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.ui.common.extensions.requestFocusWithDelay
import java.text.NumberFormat

/**
 * Screen for instructions when couldn't do CTKD
 */
@Composable
fun BluetoothClassicStreamingIsNotSetUpInstructionsScreen(
    onBackClicked: () -> Unit,
    isSkipButtonNeedsToBeShown: Boolean,
    onOpenSettingsClicked: () -> Unit,
    onSkipClicked: () -> Unit,
) {
    // remember keeps one FocusRequester across recompositions, so the instance attached to the
    // title is the same one the effect asks for focus on.
    val focusRequester = remember { FocusRequester() }

    // Focus the title when the screen is displayed
    LaunchedEffect(Unit) {
        // Keyed on Unit, this effect starts once when the screen enters composition and does not
        // run again on recomposition.
        focusRequester.requestFocusWithDelay()
    }

    // The lambda parameter of ScrollableColumn is the scroll state that is passed to
    // verticalScroll in the inner column.
    ScrollableColumn {
        // weight(1f) gives this column the height left over after the sticky buttons, which keeps
        // the buttons pinned below the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // infoButton is null, so the toolbar offers only the back action, routed to
            // onBackClicked.
            Toolbar(
                backButton = BackToolbarButton,
                onBackClick = onBackClicked,
                infoButton = null
            )

            Column(
                modifier = Modifier
                    .padding(
                        start = FenixSpaces.spacing16dp,
                        top = FenixSpaces.spacing8dp,
                        end = FenixSpaces.spacing16dp,
                        bottom = FenixSpaces.spacing16dp,
                    )
                    .verticalScroll(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only the title carries the focus requester, so it is the element that receives
                // focus on entry, with a 40dp gap before the steps.
                Text(
                    modifier = Modifier
                        .setFocusRequester(focusRequester = focusRequester)
                        .padding(bottom = FenixSpaces.spacing40dp),
                    text = stringResource(id = R.string.non_ctkd_instructions_title),
                    style = MaterialTheme.typography.h1
                )
                // The list order is the step order, and each number is derived from the item's
                // position, so adding a step only needs a new resource here.
                val texts = listOf(
                    stringResource(R.string.non_ctkd_instructions_step_1_android),
                    stringResource(R.string.non_ctkd_instructions_step_2_android),
                    stringResource(R.string.non_ctkd_instructions_step_3_android),
                    stringResource(R.string.non_ctkd_instructions_step_4_android),
                    stringResource(R.string.non_ctkd_instructions_step_5_android),
                    stringResource(R.string.non_ctkd_instructions_step_6_android),
                    stringResource(R.string.non_ctkd_instructions_step_7_android)
                )

                // Created once, outside the loop, using the default locale, so the step numbers
                // are shown in that locale's digits.
                val numberFormat = NumberFormat.getNumberInstance()
                val localTheme = LocalAppTheme.current
                // Only the number prefix uses this theme "primary" colour; the step text keeps the
                // default body2 style.
                val primaryColor = localTheme.colors["primary"]
                texts.forEachIndexed { index, text ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = FenixSpaces.spacing16dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // index + 1 makes the numbering start at one, so the item at index 6 is
                        // shown as "7.".
                        val formattedIndexNumber = numberFormat.format(index + 1)
                        Text(
                            text = "$formattedIndexNumber.",
                            style = MaterialTheme.typography.body2.copy(color = primaryColor)
                        )
                        // The 8dp start padding separates the text from its number, and the row's
                        // Top alignment keeps the number level with the first line of wrapped
                        // text.
                        Text(
                            text = text,
                            modifier = Modifier.padding(start = FenixSpaces.spacing8dp),
                            style = MaterialTheme.typography.body2
                        )
                    }
                }
            }
        }

        // When the flag is false, null is passed in place of a secondary configuration, so only
        // the settings button is configured.
        StickyButtons(
            StickyButtonConfiguration.Primary(
                ButtonConfiguration(
                    textResId = R.string.bluetoothclassic_instructions_button_pair_android,
                    onClick = onOpenSettingsClicked
                )
            ),
            if (isSkipButtonNeedsToBeShown)
                StickyButtonConfiguration.Secondary(
                    ButtonConfiguration(
                        textResId = R.string.common_action_skip,
                        onClick = onSkipClicked
                    )
                )
            else
                null
        )
    }
}
