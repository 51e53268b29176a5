/*
 * Builds the remote-support screen for a data-only conference: an optional connection status row,
 * then an illustration, a centered title and two centered body texts, with optional sticky buttons
 * at the bottom. ScrollableColumn supplies a scroll state that only the inner column uses, so the
 * status row and the buttons stay in place while the middle content scrolls. The outer column
 * takes weight 1, so the buttons get their own space below it instead of being pushed off screen.
 */
package app.ixsaria.android.compose.ui.support.remote

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.ui.commonscreens.HiConnectionRow
import app.ixsaria.android.compose.ui.tags.addImageViewTestTag

/**
 * uiConnectionState is only read when isConnectionStatusBarVisible is true. When configuration is
 * null, StickyButtons receives null rather than a button setup.
 */
@Composable
fun DataOnlyConferenceScreen(
    isConnectionStatusBarVisible: Boolean,
    uiConnectionState: UiHiConnectionState,
    configuration: ButtonConfiguration? = null
) {
    // The weight modifiers below rely on this lambda running in a column scope, and the scroll
    // state it receives is attached further down, not to this whole layout.
    ScrollableColumn { scrollState ->
        Column(
            modifier = Modifier
                .padding(top = Dimens.contentSpacingMedium)
                .padding(horizontal = Dimens.contentSpacingMediumSmall)
                .padding(bottom = Dimens.contentSpacingMedium)
                .weight(weight = 1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The status row sits outside the scrolling column, so it stays pinned at the top
            // while the content scrolls.
            if (isConnectionStatusBarVisible) {
                // An empty actions lambda is passed, so nothing is supplied for this row's action
                // slot.
                HiConnectionRow(uiHiConnectionState = uiConnectionState, actions = { })
            }
            // Weight 1 gives this column a bounded height, which verticalScroll needs in order to
            // scroll instead of growing with its content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1.0f)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Image
                Image(
                    painter = Illustrations.remoteSupportDataOnlyConference,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Dimens.contentSpacingLarge,
                            top = Dimens.contentSpacingLargest,
                            end = Dimens.contentSpacingLarge
                        )
                        .addImageViewTestTag("remote_support_data_only")
                )
                // The title and both body texts share the same top padding, so the vertical gaps
                // between them stay even.
                Text(
                    text = stringResource(R.string.remotesupport_dataonly_conference_title),
                    modifier = Modifier.padding(top = Dimens.contentSpacingMediumSmall),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h2
                )
                Text(
                    text = stringResource(R.string.remotesupport_dataonly_conference_description_text1),
                    modifier = Modifier.padding(top = Dimens.contentSpacingMediumSmall),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = stringResource(R.string.remotesupport_dataonly_conference_description_text2_title),
                    modifier = Modifier.padding(top = Dimens.contentSpacingMediumSmall),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        // A non-null configuration is wrapped as a Secondary sticky button configuration. Because
        // this call comes after the weighted column, the buttons sit below the scrolling area.
        StickyButtons(configuration?.let { StickyButtonConfiguration.Secondary(it) })
    }
}
