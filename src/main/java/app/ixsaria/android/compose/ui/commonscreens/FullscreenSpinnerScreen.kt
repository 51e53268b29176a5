/*
 * Shows a full-screen waiting state: a large Lottie animation centred in a column, with an
 * optional description string below it and an optional secondary sticky button at the bottom. One
 * FocusRequester is shared by the description Text, which attaches it, and a launched effect that
 * asks it for focus. Both depend on descriptionText being non-null, so focus is requested only
 * when that Text is part of the layout.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.LottieView
import app.ixsaria.android.compose.common.views.LottieViewSize
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.extensions.body1Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.setFocusRequester
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId

/**
 * Test tag set on the inner content column so UI tests can find this screen.
 */
const val TEST_TAG_FULL_SCREEN_SPINNER_SCREEN = "full_screen_spinner_screen"

/***
 * Presents a simple spinner to indicate ongoing work
 *
 * @property descriptionText	text describing the context of spinner
 * @property buttonConfiguration	optional button
 */
@Composable
internal fun FullscreenSpinnerScreen(@StringRes descriptionText: Int? = null, buttonConfiguration: ButtonConfiguration? = null) {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        // remember keeps the same requester across recompositions, so the effect targets the one
        // attached to the Text.
        val focusRequester = remember { FocusRequester() }
        Column {
            // weight(1f) gives this column all the height left after the buttons, and
            // wrapContentHeight centres the spinner and text inside that space; with no button it
            // fills the whole screen.
            Column(modifier = Modifier
                .padding(top = FenixSpaces.spacing64dp, bottom = FenixSpaces.spacing16dp)
                .padding(horizontal = FenixSpaces.spacing16dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .fillMaxWidth()
                .weight(1f)
                .setTestTagWithResourceId(TEST_TAG_FULL_SCREEN_SPINNER_SCREEN),
                horizontalAlignment = Alignment.CenterHorizontally) {
                LottieView(size = LottieViewSize.LARGE)
                // A null resource id shows no text, so stringResource is only called with a real
                // id.
                descriptionText?.let {
                    Text(
                        text = stringResource(it),
                        modifier = Modifier
                            .padding(top = FenixSpaces.spacing16dp)
                            .setFocusRequester(focusRequester),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1Medium
                    )
                }
            }
            buttonConfiguration?.let {
                // The given button is always shown in the secondary sticky style.
                StickyButtons(StickyButtonConfiguration.Secondary(it))
            }
        }
        // LaunchedEffect(Unit) runs once when it enters composition, not on every recomposition.
        descriptionText?.let {
            // Accessibility focus on descriptionText text when it is present
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }
}
