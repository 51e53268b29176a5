/*
 * Builds a static Compose info screen about cleaning reminders: a fixed toolbar above a scrollable
 * column holding two cards with a "Learn more" heading between them. The first card shows a body
 * paragraph followed by a titled section. The second card is tappable and passes taps to the
 * caller's tutorial callback. Text comes from string resources, spacing from FenixSpaces, and
 * colors from the current app theme. The screen keeps no state of its own except its scroll
 * position, and navigation is left to the two lambdas passed in.
 */
package app.ixsaria.android.compose.ui.devices.cleaningreminderinfo

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSize
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme

/**
 * The back callback goes only to the toolbar, and the tutorial callback goes only to the second
 * card's click handler.
 */
@Composable
fun CleaningReminderInfoScreen(
    onBackClicked: () -> Unit,
    onTutorialClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Toolbar(
            title = stringResource(R.string.cleaningreminder_info_title),
            onBackClick = onBackClicked
        )
        val horizontalPadding = FenixSpaces.spacing16dp
        val verticalPadding = FenixSpaces.spacing16dp
        // The toolbar sits outside this column, so it stays in place while the cards scroll. The
        // padding is applied before verticalScroll, so it frames the scrolling area rather than
        // scrolling with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                CardStyle.Legacy(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = FenixSpaces.spacing8dp),
            ) {
                BodyText(bodyResId = R.string.cleaningreminder_info_body_1)
                // This overrides the default top padding of 24dp with 16dp so the title sits
                // closer to the paragraph above; the bottom padding keeps its 16dp default.
                MaintenanceTextSection(
                    topPadding = FenixSpaces.spacing16dp,
                    titleResId = R.string.cleaningreminder_info_body_2_title,
                    bodyResId = R.string.cleaningreminder_info_body_2_text
                )
            }
            // The text is uppercased at runtime, so both this heading and the section titles
            // appear in capitals regardless of how the strings are written.
            Text(
                text = "Learn more".uppercase(),
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.padding(
                    top = FenixSpaces.spacing24dp,
                    bottom = FenixSpaces.spacing16dp
                )
            )
            // The clip comes before clickable, so the touch ripple is confined to the card's
            // default shape instead of a bare rectangle.
            Card(
                CardStyle.Legacy(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(LocalAppTheme.current.shapes.cardDefaultShape)
                    .clickable(onClick = onTutorialClick),
            ) {
                // The weight of 1f gives the text whatever space the fixed-size icon leaves in the
                // card's content scope, keeping the arrow at its small size.
                BodyText(
                    bodyResId = R.string.cleaningreminder_info_more_body,
                    modifier = Modifier.weight(1f)
                )
                // The content description is null, so accessibility services treat the arrow as
                // decorative; the meaning is carried by the card's text and its click action.
                Icon(
                    modifier = Modifier.size(FenixSize.iconSizeSmall),
                    painter = painterResource(R.drawable.ic_redesign_arrow_right),
                    tint = LocalAppTheme.current.colors["primary"],
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Renders an uppercased title in the theme's tertiaryContainer color, with configurable top and
 * bottom padding, and then the body text in body2 style.
 */
@Composable
private fun MaintenanceTextSection(
    @StringRes titleResId: Int,
    @StringRes bodyResId: Int,
    topPadding: Dp = FenixSpaces.spacing24dp,
    bottomPadding: Dp = FenixSpaces.spacing16dp,
) {
    Text(
        text = stringResource(titleResId).uppercase(),
        style = MaterialTheme.typography.subtitle1.copy(
            color = LocalAppTheme.current.colors["tertiaryContainer"]
        ),
        modifier = Modifier.padding(
            top = topPadding,
            bottom = bottomPadding
        )
    )
    Text(
        text = stringResource(bodyResId),
        style = MaterialTheme.typography.body2
    )
}

/**
 * The modifier is passed straight through so a caller can add scope-specific modifiers such as
 * weight.
 */
@Composable
private fun BodyText(@StringRes bodyResId: Int, modifier: Modifier = Modifier) {
    Text(text = stringResource(bodyResId), style = MaterialTheme.typography.body2, modifier = modifier)
}

/**
 * Wraps the preview in AppTheme with the SMOKED surface type and a surface-colored, padded,
 * scrollable box.
 */
@MultiplePreview
@Composable
private fun PreviewCleaningReminderInfoFragment() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalAppTheme.current.colors["surface"])
                .padding(all = FenixSpaces.spacing16dp)
                .verticalScroll(rememberScrollState())
        ) {

        }
    }
}
