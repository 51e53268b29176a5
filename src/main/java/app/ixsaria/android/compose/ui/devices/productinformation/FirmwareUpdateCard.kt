/*
 * Renders a full-width card that announces a firmware update. The card shows a title row with an
 * icon, two fixed paragraphs, optional caller text appended to the second paragraph, and a primary
 * button. The caller owns all state: it decides whether the button is enabled and supplies the
 * click handler, which goes unchanged to the button configuration. A test tag from the constant at
 * the end lets UI tests find the card.
 */
package app.ixsaria.android.compose.ui.devices.productinformation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId

/**
 * Leaving out isButtonEnabled gives a disabled button, and a null dynamicDescription leaves the
 * benefit text as the plain resource string.
 */
@Composable
fun FirmwareUpdateCard(
    modifier: Modifier = Modifier,
    dynamicDescription: String? = null,
    isButtonEnabled: Boolean = false,
    onButtonClick: () -> Unit,
) {
    // The test tag is chained after the caller's modifier, so the caller's modifiers apply first
    // and the tag is still always set.
    Card(
        cardStyle = CardStyle.Legacy(),
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .setTestTagWithResourceId(TEST_TAG_FIRMWARE_UPDATE_CARD),
    ) {
        // The padding sits inside the card, so content is inset from its edges while the card
        // itself fills the width.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(Dimens.contentSpacingMediumLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks the icon as decorative for accessibility, and
                // Color.Unspecified draws the drawable in its own colours instead of tinting it.
                Icon(
                    Icons.dotNew,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Dimens.contentSpacingExtraSmall),
                    tint = Color.Unspecified
                )

                Text(
                    text = stringResource(R.string.productinformation_card_update_title),
                    style = MaterialTheme.typography.h3.copy(color = it.primary)
                )
            }
            // Gaps are medium-small below the title, medium-large before the benefit text and
            // medium-small again before the button.
            Spacer(modifier = Modifier.height(Dimens.contentSpacingMediumSmall))
            Text(
                text = stringResource(R.string.productinformation_card_update_available_description),
                style = MaterialTheme.typography.body1
            )

            Spacer(modifier = Modifier.height(Dimens.contentSpacingMediumLarge))
            // If a description is given, the benefit text is followed by a space, the description and a period, e.g.
            // "…benefit" + "better sound" gives "…benefit better sound.".
            Text(
                text = stringResource(R.string.productinformation_card_update_available_benefit) +
                        (dynamicDescription?.let { " $it." } ?: ""),
                style = MaterialTheme.typography.body1
            )

            Spacer(modifier = Modifier.height(Dimens.contentSpacingMediumSmall))
            // Both the enabled flag and the click handler come straight from the parameters, so
            // the card never changes them itself.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                buttonConfiguration = ButtonConfiguration(
                    textResId = R.string.productinformation_card_update_available_button,
                    isEnabled = isButtonEnabled,
                    onClick = onButtonClick
                )
            )
        }
    }
}

/**
 * This is public so test code can look up the card by the same tag it is given here.
 */
const val TEST_TAG_FIRMWARE_UPDATE_CARD = "firmware_update_card"
