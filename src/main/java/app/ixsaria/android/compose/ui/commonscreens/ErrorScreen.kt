/*
 * Lays out the screen in a ScrollableColumn. The upper column takes weight 1f and scrolls with the
 * scrollState that ScrollableColumn hands in, so the sticky buttons stay below it. Each optional
 * image or text is composed only when its resource id is non-null, so a missing part leaves no gap
 * behind it. The message and the hint add their own top padding, while the title has none.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.resources.Dimens

/**
 * A screen that tells of a failure: an optional illustration, the title and the message (each
 * left out when not known) and an optional hint on what to do, with up to three buttons stuck to the bottom.
 */
@Composable
fun ErrorScreen(
    @StringRes title: Int?,
    @StringRes message: Int?,
    primaryButtonConfig: ButtonConfiguration,
    secondaryButtonConfig: ButtonConfiguration? = null,
    tertiaryButtonConfig: ButtonConfiguration? = null,
    @StringRes actionMessageId: Int? = null,
    @DrawableRes imageResId: Int? = null,
) = ScrollableColumn(modifier = Modifier.fillMaxSize()) { scrollState ->
    Column(
        modifier = Modifier
            .weight(1f)
            .verticalScroll(scrollState)
            .padding(horizontal = Dimens.contentSpacingMediumLarge),
    ) {
        // The image has a null contentDescription, so it is treated as decorative.
        imageResId?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.contentSpacingLarge),
            )
        }
        // The title carries no padding, and the spacing below it comes from the message or hint.
        title?.let { Text(text = stringResource(it), style = MaterialTheme.typography.h2) }
        message?.let {
            Text(
                text = stringResource(it),
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(top = Dimens.contentSpacingMedium),
            )
        }
        // The hint shares the message's style and top spacing, so the two read as one block.
        actionMessageId?.let {
            Text(
                text = stringResource(it),
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(top = Dimens.contentSpacingMedium),
            )
        }
    }
    // The primary button is always built. The secondary and tertiary configurations become null
    // when not given, and are passed to StickyButtons as null.
    StickyButtons(
        primaryConfiguration = StickyButtonConfiguration.Primary(primaryButtonConfig),
        secondaryConfiguration = secondaryButtonConfig?.let { StickyButtonConfiguration.Secondary(it) },
        tertiaryConfiguration = tertiaryButtonConfig?.let { StickyButtonConfiguration.Tertiary(it) },
    )
}
