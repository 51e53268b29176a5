/*
 * Renders the OTA confirmation step without keeping any state of its own: a scrolling block with
 * the illustration, a centered title and description, a divider and a checkbox, followed by sticky
 * action buttons. The checked state belongs to the caller. Checkbox changes go out through
 * confirmationClickListener and come back as isConfirmed, which also decides whether the primary
 * button is enabled. Whether cancelButtonClick is null decides both the primary button's label and
 * whether a cancel button is shown at all.
 */
package app.ixsaria.android.compose.ui.devices.ota

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Checkbox
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.resources.Dimens

/**
 * OTA confirmation screen with an illustration, a description, a confirmation checkbox and sticky buttons.
 *
 * @param illustration Illustration displayed above the confirmation content.
 * @param isConfirmed Whether the user has accepted the confirmation checkbox.
 * @param confirmationClickListener Click listener for the confirmation checkbox.
 * @param continueButtonClick Click listener for the primary continue button.
 * @param cancelButtonClick Optional click listener for the secondary cancel button.
 */
@Composable
fun OtaConfirmationScreen(
    illustration: Painter,
    isConfirmed: Boolean,
    confirmationClickListener: (Boolean) -> Unit,
    continueButtonClick: () -> Unit,
    cancelButtonClick: (() -> Unit)?
){
    ScrollableColumn(Modifier.fillMaxSize()) {
        // The weight(1f) gives this scrollable block whatever height the sticky buttons leave, so
        // the buttons stay in view while only the content above them scrolls.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With contentDescription set to null, accessibility services treat the illustration
            // as decorative and skip it.
            Image(
                painter = illustration,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.contentSpacingLargest)
            )
            Spacer(modifier = Modifier.height(Dimens.contentSpacingMediumLarge))
            // The title uses the same string resource as OtaSystemCheckScreen. It and the
            // description share the same horizontal padding, so their centered text wraps within
            // the same width.
            Text(
                text = stringResource(id = R.string.ota_systemcheck_title),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        horizontal = Dimens.contentSpacingMediumSmall,
                        vertical = 0.dp
                    ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1
            )
            Spacer(modifier = Modifier.height(Dimens.contentSpacingSmallLarge))
            Text(
                text = stringResource(id = R.string.ota_systemcheck_description),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        horizontal = Dimens.contentSpacingMediumSmall,
                        vertical = 0.dp
                    ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
            Spacer(modifier = Modifier.weight(1f))
            Divider(
                modifier = Modifier.padding(
                    start = Dimens.contentSpacingMediumSmall,
                    top = Dimens.contentSpacingMediumSmall,
                    end = Dimens.contentSpacingMediumSmall,
                    bottom = 0.dp
                )
            )
            // The checked state comes only from isConfirmed. The box changes only when the caller
            // stores the value reported by onValueChange and passes it back in on the next
            // recomposition.
            Checkbox(
                checked = isConfirmed,
                onValueChange = confirmationClickListener,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.contentSpacingSmallest)
            ) {
                Text(
                    text = stringResource(id = R.string.ota_systemcheck_checkbox),
                    style = MaterialTheme.typography.body2
                )
            }
        }
        // The primary label depends on whether a cancel callback exists. With a non-null lambda it
        // shows ota_systemcheck_buttons_top, and with null it falls back to the generic continue
        // text. Setting isEnabled to isConfirmed keeps the button disabled until the checkbox is
        // ticked.
        StickyButtons(
            primaryConfiguration =
                StickyButtonConfiguration.Primary(
                    ButtonConfiguration(
                        textResId = if (cancelButtonClick != null) R.string.ota_systemcheck_buttons_top
                        else R.string.common_action_continue,
                        isEnabled = isConfirmed,
                        onClick = continueButtonClick
                    )
                ),
            secondaryConfiguration = if (cancelButtonClick != null) {
                // The null check above smart-casts cancelButtonClick to a non-null function type,
                // so it can be passed straight to onClick.
                StickyButtonConfiguration.Secondary(
                    ButtonConfiguration(
                        textResId = R.string.common_action_cancel,
                        onClick = cancelButtonClick
                    )
                )
            } else {
                // A null secondary configuration means StickyButtons gets only the primary button.
                null
            }
        )
    }
}
