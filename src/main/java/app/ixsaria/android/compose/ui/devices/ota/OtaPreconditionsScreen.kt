/*
 * Shows a toolbar with back navigation, one row per precondition from the container, an optional
 * footnote and a start button. The upper column scrolls with its own remembered state and takes
 * weight 1f, so the button stays at the bottom. The button's enabled state comes only from
 * pairedDevicesConnected, and its click goes straight to onStartUpdateClick.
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
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.ui.devices.ota.OtaPreconditionChecksStringContainer

/**
 * What a firmware update needs, one row each, with an optional footnote; the update can start
 * only while the paired hearing aids are connected.
 */
@Composable
fun OtaPreconditionsScreen(
    onBackClick: () -> Unit,
    otaPreconditionChecksStringContainer: OtaPreconditionChecksStringContainer,
    pairedDevicesConnected: Boolean,
    onStartUpdateClick: () -> Unit,
) {
    ScrollableColumn(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Toolbar(
                title = stringResource(R.string.ota_preconditions_title),
                onBackClick = onBackClick,
                infoButton = null
            )
            // Rows here have no second text (null). The last argument is true for every row except
            // the one marked isLastRow.
            otaPreconditionChecksStringContainer.iconAndTextIds.forEach {
                PreconditionCheckRow(it.iconResId, it.text1ResId, null, !it.isLastRow)
            }
            // The footnote is composed only when the container has one, with body2 style and
            // medium-large padding.
            otaPreconditionChecksStringContainer.footnoteText?.let {
                Text(
                    text = stringResource(it),
                    modifier = Modifier.padding(Dimens.contentSpacingMediumLarge),
                    style = MaterialTheme.typography.body2
                )
            }
        }
        // Only a primary button is offered, and leaving the screen goes through the toolbar's back
        // click.
        StickyButtons(
            primaryConfiguration = StickyButtonConfiguration.Primary(
                ButtonConfiguration(
                    textResId = R.string.ota_preconditions_button,
                    isEnabled = pairedDevicesConnected,
                    onClick = onStartUpdateClick
                )
            )
        )
    }
}
