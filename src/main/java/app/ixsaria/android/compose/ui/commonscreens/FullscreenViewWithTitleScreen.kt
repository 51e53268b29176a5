/*
 * Builds a full-screen information screen: a title, a description, an illustration, an optional
 * second description and an optional tappable link, all in a scrolling column, with sticky buttons
 * below it. Callers pass string resource ids and configuration objects rather than ready-made text
 * or views. Whether a second description is given decides where the flexible spacing goes around
 * the illustration. Only the primary button is required; the secondary and tertiary buttons appear
 * only when their configurations are supplied.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.ClickableText
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.resources.Dimens

/**
 * clickableTextClickListener is only used when clickableText is non-null; if the link text is
 * given without a listener, tapping it does nothing.
 */
@Composable
fun FullscreenViewWithTitleScreen(
    @StringRes titleText: Int,
    @StringRes descriptionText: Int,
    @StringRes secondaryDescriptionText: Int? = null,
    @StringRes clickableText: Int? = null,
    clickableTextClickListener: (() -> Unit)? = null,
    illustrationConfiguration: IllustrationConfiguration,
    primaryButtonConfiguration: ButtonConfiguration,
    secondaryButtonConfiguration: ButtonConfiguration? = null,
    tertiaryButtonConfiguration: ButtonConfiguration? = null
) {
    // The inner column is given weight 1f so it takes the height left over beside StickyButtons,
    // and it scrolls with the state that ScrollableColumn passes in.
    ScrollableColumn { scrollState ->
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(state = scrollState)
                .padding(top = Dimens.contentSpacingToolbarHeight)
                .padding(horizontal = Dimens.contentSpacingMediumSmall)
                .padding(bottom = Dimens.contentSpacingLarge),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = titleText),
                modifier = Modifier.padding(bottom = Dimens.contentSpacingMediumSmall),
                style = MaterialTheme.typography.h1
            )
            Text(
                text = stringResource(id = descriptionText),
                modifier = Modifier.padding(bottom = Dimens.contentSpacingMediumSmall),
                style = MaterialTheme.typography.body2
            )

            // This spacer is added only when there is no second description, so in that layout
            // flexible space separates the description from the illustration; with a second
            // description, the illustration follows the description directly.
            if (secondaryDescriptionText == null) {
                Spacer(modifier = Modifier.weight(1f))
            }

            // A null contentDescription marks the image as decorative for accessibility, and
            // ContentScale.Inside only scales it down when it is larger than the available width,
            // never up.
            Image(
                painter = illustrationConfiguration.illustrationPainter,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = illustrationConfiguration.illustrationPaddingTop)
                    .fillMaxWidth(),
                alignment = illustrationConfiguration.illustrationAlignment,
                contentScale = ContentScale.Inside
            )

            if (secondaryDescriptionText != null) {
                Text(
                    text = stringResource(id = secondaryDescriptionText),
                    modifier = Modifier.padding(bottom = Dimens.contentSpacingMediumSmall),
                    style = MaterialTheme.typography.body2
                )
            }

            // The listener is called through a safe call, so a null clickableTextClickListener
            // leaves the link inert rather than failing.
            if (clickableText != null) {
                ClickableText(
                    text = stringResource(id = clickableText),
                    clickListener = {
                        clickableTextClickListener?.invoke()
                    },
                    modifier = Modifier.padding(top = Dimens.contentSpacingMediumSmall)
                )
            }

            // This trailing spacer is always present and takes the spare height below the content,
            // keeping the text and illustration toward the top.
            Spacer(modifier = Modifier.weight(1f))
        }

        // The arguments are passed as tertiary, primary, secondary, and any missing optional
        // button is passed as null.
        StickyButtons(
            tertiaryButtonConfiguration?.let { StickyButtonConfiguration.Tertiary(it) },
            StickyButtonConfiguration.Primary(primaryButtonConfiguration),
            secondaryButtonConfiguration?.let { StickyButtonConfiguration.Secondary(it) }
        )
    }
}
