/*
 * Renders the first screen of the log-file support flow: a toolbar with back navigation, a
 * scrollable heading and description, and a continue button fixed below them. Navigation stays
 * with the caller, because both actions arrive as callbacks: onBackClicked goes to the toolbar and
 * continueToNextScreen to the button.
 */
package app.ixsaria.android.compose.ui.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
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
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.LocalAppTheme

import java.util.Locale

@Composable
fun SendLogFileIntroductionScreen(onBackClicked: () -> Unit, continueToNextScreen: () -> Unit) {
    // The lambda's it is passed to verticalScroll below, so the scroll state used by the inner
    // column comes from ScrollableColumn.
    ScrollableColumn {
        Toolbar(
            title = stringResource(R.string.support_log_files_title),
            onBackClick = onBackClicked
        )

        // Both texts share this modifier, so the heading and the description keep the same inset
        // on every side.
        val contentModifier = Modifier
            .padding(horizontal = Dimens.contentSpacingMediumSmall)
            .padding(vertical = Dimens.contentSpacingMediumSmall)

        // weight(1f) gives this column the height left over after the toolbar and buttons, so only
        // the text scrolls and the buttons stay at the bottom.
        Column(
            modifier = Modifier.verticalScroll(it).weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The heading is uppercased with the device's default locale, and its colour is looked
            // up by key in the current theme's colour map.
            Text(
                text = stringResource(R.string.support_send_log_files_title).uppercase(Locale.getDefault()),
                modifier = contentModifier,
                style = MaterialTheme.typography.subtitle1.copy(
                    color = LocalAppTheme.current.colors["onSurfaceVariantSecondary"]
                )
            )

            Text(
                text = stringResource(R.string.support_log_files_description),
                modifier = contentModifier
            )
        }

        // Only the secondary configuration is supplied, so the continue action is the one button
        // shown.
        StickyButtons(
            secondaryConfiguration = StickyButtonConfiguration.Secondary(
                configuration = ButtonConfiguration(textResId = R.string.common_action_continue, onClick = continueToNextScreen)
            )
        )
    }
}
