/*
 * Builds the low volume warning as a Compose screen: an illustration, a centered title and two
 * body paragraphs in a scrollable area, with a primary and a secondary button pinned below it. The
 * screen holds no state of its own apart from the scroll state that ScrollableColumn supplies.
 * Each button click is passed straight to a callback from the caller. A private preview renders
 * the screen inside AppTheme.
 */
package app.ixsaria.android.ui.home.lowvolumewarning

import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme

/**
 * Stateless screen: the OK button calls onOkClicked and the secondary button calls
 * onDontShowAgainClicked, so whatever either action does is decided by the caller.
 */
@Composable
fun LowVolumeWarningScreen(
    onOkClicked: () -> Unit,
    onDontShowAgainClicked: () -> Unit,
) {
    // The body is weighted 1f without fill, so Column measures it after the StickyButtons and
    // gives it at most the height the buttons leave free; when the text is taller than that,
    // verticalScroll with the shared scrollState lets the body scroll while the buttons stay
    // visible.
    ScrollableColumn { scrollState ->
        // Body
        Column(
            modifier = Modifier
                .weight(weight = 1f, fill = false)
                .verticalScroll(scrollState)
                .padding(
                    start = FenixSpaces.spacing16dp,
                    end = FenixSpaces.spacing16dp,
                    bottom = FenixSpaces.spacing16dp,
                    top = FenixSpaces.spacing64dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Illustrations
            Image(
                painter = Illustrations.safetyInfo,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside,
            )
            // Title
            Text(
                text = stringResource(R.string.lowvolumewarning_title),
                modifier = Modifier
                    .padding(top = Dimens.contentSpacingMedium)
                    .align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.h1,
            )
            // Paragraph
            Text(
                text = stringResource(R.string.lowvolumewarning_description1),
                modifier = Modifier.padding(
                    top = Dimens.contentSpacingMediumSmall,
                ),
                style = MaterialTheme.typography.body2,
            )
            // The second paragraph reuses the first paragraph's top spacing and body2 style;
            // unlike the title, both paragraphs keep the Column's start alignment.
            Text(
                text = stringResource(R.string.lowvolumewarning_description2),
                modifier = Modifier.padding(
                    top = Dimens.contentSpacingMediumSmall,
                ),
                style = MaterialTheme.typography.body2,
            )
        }
        // Bottom part with 2 buttons
        StickyButtons(
            primaryConfiguration = StickyButtonConfiguration.Primary(
                ButtonConfiguration(
                    textResId = R.string.lowvolumewarning_btn_ok,
                    onClick = onOkClicked,
                ),
            ),
            secondaryConfiguration = StickyButtonConfiguration.Secondary(
                ButtonConfiguration(
                    textResId = R.string.lowvolumewarning_btn_showagain,
                    onClick = onDontShowAgainClicked,
                ),
            ),
        )
    }
}

/**
 * Renders the screen under the MultiplePreview annotation for design checks only; it is private
 * and is not called from app code.
 */
@MultiplePreview
@Composable
private fun LowVolumeWarningScreenPreview() {
    // Wraps the screen in AppTheme with the DEFAULT surface type, so the preview shows it under
    // that theme setup.
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        // The no-op callbacks mean button taps in the preview do nothing.
        LowVolumeWarningScreen(
            onOkClicked = {},
            onDontShowAgainClicked = {},
        )
    }
}
