/*
 * Shows a title taken from the container, one row per check result, and proceed and cancel
 * buttons. The upper column scrolls with its own remembered state and takes weight 1f, so the
 * buttons stay at the bottom. Proceed is enabled only when isBluetoothEnabled is true and the
 * container reports all checks successful. There is no toolbar, so cancel is the way out.
 */
package app.ixsaria.android.compose.ui.devices.ota

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.ui.devices.ota.OtaPreconditionCheckResultsStringContainer

/**
 * The results of the checks before an update, one row per check that has a result; the update
 * proceeds only when every check passed and the paired hearing aids are connected.
 */
@Composable
fun OtaResultsScreen(
    isBluetoothEnabled: Boolean,
    otaPreconditionCheckResults: OtaPreconditionCheckResultsStringContainer,
    onCancelClick: () -> Unit,
    onProceedClick: () -> Unit,
) {
    ScrollableColumn(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title's resource id comes from the container, so its wording can vary with the
            // results.
            Text(
                text = stringResource(otaPreconditionCheckResults.titleText),
                modifier = Modifier.padding(Dimens.contentSpacingMediumLarge),
                style = MaterialTheme.typography.h1
            )
            // filterNotNull skips null entries, so only checks with a result get a row. Each row
            // also passes its second text, and every row except the last-marked one gets true as
            // the final argument.
            otaPreconditionCheckResults.iconAndTextIds.filterNotNull().forEach {
                PreconditionCheckRow(it.iconResId, it.text1ResId, it.text2ResId, !it.isLastRow)
            }
        }
        // Both flags must hold. For example, if every check passed but Bluetooth is off, proceed
        // stays disabled.
        StickyButtons(
            primaryConfiguration = StickyButtonConfiguration.Primary(
                ButtonConfiguration(
                    textResId = R.string.ota_preconditions_results_proceed_button,
                    isEnabled = isBluetoothEnabled &&
                        otaPreconditionCheckResults.areAllPreconditionChecksSuccessful,
                    onClick = onProceedClick
                )
            ),
            secondaryConfiguration = StickyButtonConfiguration.Secondary(
                ButtonConfiguration(
                    textResId = R.string.common_action_cancel,
                    onClick = onCancelClick
                )
            )
        )
    }
}
