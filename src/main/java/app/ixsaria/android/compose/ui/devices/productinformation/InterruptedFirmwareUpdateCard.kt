/*
 * Draws a legacy-style card holding a title, a description and a full-width continue button. The
 * caller's modifier goes to the card and is extended to fill the width and wrap its height. The
 * content column adds its own padding. The card keeps no state, and a click on the button goes
 * straight to onButtonClick.
 */
package app.ixsaria.android.compose.ui.devices.productinformation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.resources.Dimens

/**
 * Card shown instead of the update card while a firmware update is interrupted; its button
 * continues the update.
 */
@Composable
fun InterruptedFirmwareUpdateCard(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) {
    // wrapContentHeight and fillMaxWidth are appended after the caller's modifier.
    Card(
        cardStyle = CardStyle.Legacy(),
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.contentSpacingMediumLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title's colour is the primary colour from the value Card passes to its content
            // lambda (it).
            Text(
                text = stringResource(R.string.productinformation_card_update_interrupted_title),
                style = MaterialTheme.typography.h3.copy(color = it.primary)
            )
            // There is a smaller gap between the title and description, and a larger one before
            // the button.
            Spacer(modifier = Modifier.height(Dimens.contentSpacingMediumSmall))
            Text(
                text = stringResource(R.string.productinformation_card_update_interrupted_description),
                style = MaterialTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(Dimens.contentSpacingMediumLarge))
            // The button fills the column's width.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                buttonConfiguration = ButtonConfiguration(
                    textResId = R.string.common_action_continue,
                    onClick = onButtonClick
                )
            )
        }
    }
}
