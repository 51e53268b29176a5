/*
 * Builds a pairing intro screen with a toolbar, a title, a subtitle, three bulleted lines and
 * buttons pinned at the bottom. The caller supplies the toolbar contents, the flag for the skip
 * button and every click callback, so the screen keeps no state of its own beyond a focus
 * requester. That requester is attached to the title and asked for focus once, when the screen
 * enters composition. Only the body column scrolls: it uses the scroll state that ScrollableColumn
 * hands to its content, while the toolbar and the sticky buttons stay outside it.
 */
package app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.common.views.ToolbarButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.setFocusRequester
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.ui.common.extensions.requestFocusWithDelay

/**
 * The nullable toolbarTitle and backButton are passed straight to Toolbar.
 * isSkipButtonNeedsToBeShown only decides whether the secondary sticky button exists.
 */
@Composable
fun BluetoothClassicStreamingIsNotSetUpIntroScreen(
    toolbarTitle: String?,
    backButton: ToolbarButton.Drawable?,
    onBackClicked: () -> Unit,
    isSkipButtonNeedsToBeShown: Boolean,
    onSeeInstructionsClicked: () -> Unit,
    onSkipClicked: () -> Unit
) {
    // remember keeps the same FocusRequester across recompositions, so the instance attached to
    // the title is the one that gets the request.
    val focusRequester = remember { FocusRequester() }
    // Moves focus to the screen title once it is shown
    LaunchedEffect(Unit) {
        // The Unit key makes this effect run once each time the screen enters composition, not on
        // every recomposition.
        focusRequester.requestFocusWithDelay()
    }

    // The outer column below gets weight(1f), so it takes the height that is left over once
    // StickyButtons is placed after it.
    ScrollableColumn { scrollState ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Toolbar sits outside the scrolled column, so it stays in place while the body text
            // scrolls.
            Toolbar(
                backButton = backButton,
                onBackClick = onBackClicked,
                title = toolbarTitle,
            )

            // Padding is applied before verticalScroll, so the 16dp/8dp insets surround the scroll
            // viewport rather than scrolling away with the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = FenixSpaces.spacing16dp,
                        top = FenixSpaces.spacing8dp,
                        end = FenixSpaces.spacing16dp,
                        bottom = FenixSpaces.spacing16dp
                    )
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This is the element that receives focus from the requester created above.
                Text(
                    text = stringResource(id = R.string.non_ctkd_title),
                    style = MaterialTheme.typography.h1,
                    modifier = Modifier.setFocusRequester(focusRequester)
                )

                Text(
                    text = stringResource(id = R.string.non_ctkd_subtitle),
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier.padding(
                        top = FenixSpaces.spacing16dp,
                        bottom = FenixSpaces.spacing40dp,
                    )
                )

                // Each of the three resource strings becomes one icon-and-text row with 16dp of
                // space below it. The strings are read during composition, so they follow the
                // current locale.
                listOf(
                    stringResource(R.string.non_ctkd_bullet_1),
                    stringResource(R.string.non_ctkd_bullet_2),
                    stringResource(R.string.non_ctkd_bullet_3)
                ).forEach {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                bottom = FenixSpaces.spacing16dp
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The null contentDescription leaves the bullet icon undescribed, so
                        // accessibility services read only the text beside it.
                        Icon(
                            modifier = Modifier.padding(FenixSpaces.spacing4dp),
                            painter = Icons.bulletPoint,
                            contentDescription = null,
                            tint = LocalAppTheme.current.colors["primary"]
                        )

                        Text(
                            modifier = Modifier.padding(
                                start = FenixSpaces.spacing4dp
                            ),
                            text = it,
                            style = MaterialTheme.typography.body2Medium
                        )

                        // The trailing spacer takes whatever width the text does not use in the
                        // row.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }

        // The primary button is always shown. The second argument is null when
        // isSkipButtonNeedsToBeShown is false, which leaves only "see instructions". When the flag
        // is true, a secondary skip button is added that calls onSkipClicked.
        StickyButtons(
            StickyButtonConfiguration.Primary(
                configuration = ButtonConfiguration(
                    textResId = R.string.non_ctkd_primary_button,
                    onClick = onSeeInstructionsClicked
                )
            ),
            if (isSkipButtonNeedsToBeShown) {
                StickyButtonConfiguration.Secondary(
                    ButtonConfiguration(
                        textResId = R.string.common_action_skip,
                        onClick = onSkipClicked
                    )
                )
            } else null
        )
    }
}
