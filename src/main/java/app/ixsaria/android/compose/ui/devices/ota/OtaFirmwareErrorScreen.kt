/*
 * Shows the progress screen of a running over-the-air firmware update. UpdatingScreen measures the
 * available height and fills it with three parts, top to bottom: a rounded header sized as a fixed
 * share of that height, a card of four warning rows, and a footnote. From the passed state it
 * reads only updatePercentage and processDescription, and it hands both to UpdatingProgress inside
 * the header. InfoRow, DividerWithPadding and UpdatingProgress are stateless helpers that
 * UpdatingScreen calls in that fixed order.
 */
package app.ixsaria.android.compose.ui.devices.ota

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.BoxRoundedSurface
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.extensions.body1Medium
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h4
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.ui.devices.ota.OtaUpdateProcessStateUI

/**
 * Share of the measured maximum height given to the header, so a maxHeight of 800.dp yields a
 * 320.dp header.
 */
private const val ROUNDED_BACKGROUND_FRACTION = 0.4

@Composable
fun UpdatingScreen(
    updateProcessState: OtaUpdateProcessStateUI,
) {
    // Supplies maxHeight, which both pins the column height and scales the header, so both follow
    // the space the parent allows.
    BoxWithConstraints {
        // The outer Box scrolls with its own remembered state and anchors the column at the top
        // start.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = rememberScrollState()),
            contentAlignment = Alignment.TopStart
        ) {
            // Fixed to exactly maxHeight, so the header fraction is taken of the same height the
            // column fills. Its scroll state is separate from the outer Box's.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(this@BoxWithConstraints.maxHeight)
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Rounded header background covering a fraction of the available height
                BoxRoundedSurface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((this@BoxWithConstraints.maxHeight.value * ROUNDED_BACKGROUND_FRACTION).dp)
                ) {
                    // UpdatingProgress fills the rounded surface, which centres the percentage and
                    // description within the header.
                    UpdatingProgress(updateProcessState = updateProcessState)
                }
                // The larger top padding keeps the card apart from the header, and the smaller
                // side and bottom padding insets it from the screen edges.
                Card(
                    cardStyle = CardStyle.Legacy(),
                    modifier = Modifier
                        .padding(
                            start = Dimens.contentSpacingMediumSmall,
                            top = Dimens.contentSpacingMediumLarge,
                            end = Dimens.contentSpacingMediumSmall,
                            bottom = Dimens.contentSpacingMediumSmall
                        ),
                ) {
                    // Rows and dividers alternate, so three dividers sit between four rows, with
                    // none above the first or below the last. A new row needs a divider before it.
                    InfoRow(R.string.ota_running_update_progress_sub_info_charger)
                    DividerWithPadding()
                    InfoRow(R.string.ota_running_update_progress_sub_info_lock)
                    DividerWithPadding()
                    InfoRow(R.string.ota_running_update_progress_sub_info_power)
                    DividerWithPadding()
                    InfoRow(R.string.ota_running_update_progress_sub_info_streaming)
                }
                Text(
                    text = stringResource(R.string.ota_running_update_progress_sub_footnote),
                    modifier = Modifier
                        .padding(horizontal = Dimens.contentSpacingLarge),
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

@Composable
private fun InfoRow(
    @StringRes stringId: Int
) {
    // The icon and text are centred vertically, and the text's own horizontal padding sets the gap
    // after the icon.
    Row(
        modifier = Modifier
            .padding(
                horizontal = Dimens.contentSpacingMedium,
                vertical = Dimens.contentSpacingMediumLarge
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription lets accessibility services skip the icon, so only the row's
        // text is announced.
        Icon(painter = Icons.attention, contentDescription = null)
        Text(
            text = stringResource(stringId),
            modifier = Modifier
                .padding(horizontal = Dimens.contentSpacingMediumSmall),
            style = MaterialTheme.typography.body1Medium
        )
    }
}

@Composable
private fun DividerWithPadding() {
    // Each separator is inset on both sides by contentSpacingMediumSmall, the same spacing used
    // around the row text.
    Divider(modifier = Modifier.padding(horizontal = Dimens.contentSpacingMediumSmall))
}

/**
 * The running update's percentage (none while preparing) over its description, centred in the header.
 */
@Composable
private fun UpdatingProgress(updateProcessState: OtaUpdateProcessStateUI) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The percentage arrives as a ready string, and when it is null only the description is
        // drawn, still centred by the column.
        updateProcessState.updatePercentage?.let { Text(text = it, style = MaterialTheme.typography.h4) }
        // processDescription is a string resource id, which is resolved here on each
        // recomposition.
        Text(
            text = stringResource(updateProcessState.processDescription),
            style = MaterialTheme.typography.body1Medium
        )
    }
}
