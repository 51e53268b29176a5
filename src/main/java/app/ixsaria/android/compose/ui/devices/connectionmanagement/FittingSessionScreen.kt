/*
 * Shows a full-screen page with a title toolbar, an illustration, a heading, a description and a
 * single button. It holds no state of its own. The only thing that leaves the screen is the
 * caller's callback, fired when the button is clicked. The middle content scrolls inside whatever
 * height the toolbar and button leave, so the button stays pinned at the bottom.
 */
package app.ixsaria.android.compose.ui.devices.connectionmanagement

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId

/**
 * Applied to the root Column through setTestTagWithResourceId, so UI tests that look the screen up
 * by this string depend on it staying unchanged.
 */
internal const val TEST_TAG_FITTING_SESSION_SCREEN_VIEW = "fitting_session_screen"

/**
 * What a click does is decided entirely by the caller; this function only forwards
 * onConnectButtonClicked to the button.
 */
@Composable
internal fun FittingSessionScreen(onConnectButtonClicked: () -> Unit) {
    // The root fills the screen with the theme's "surface" colour and stacks the toolbar, the
    // scrolling content and the button from top to bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppTheme.current.colors.get("surface"))
            .setTestTagWithResourceId(TEST_TAG_FITTING_SESSION_SCREEN_VIEW),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The toolbar takes focus so screen readers start at the title
        Toolbar(
            modifier = Modifier
                .focusable()
                .semantics { focused = true },
            title = stringResource(id = R.string.fittingsession_title),
        )

        // weight(1f) gives this column all the height left after the toolbar and button.
        // verticalScroll lets long text scroll within that space instead of pushing the button
        // off-screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = FenixSpaces.spacing16dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the illustration as decorative, so screen readers
            // skip it.
            Image(
                modifier = Modifier.padding(vertical = FenixSpaces.spacing16dp),
                painter = Illustrations.fittingSession,
                contentDescription = null,
            )

            // The heading is uppercased in code, so the string resource stays in normal case;
            // Kotlin's uppercase() ignores the device locale.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.devices_connectionmanagement_fittingsession_title).uppercase(),
                style = MaterialTheme.typography.subtitle1.copy(color = LocalAppTheme.current.colors.get("onSurfaceVariantSecondary")),
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = FenixSpaces.spacing16dp, bottom = FenixSpaces.spacing24dp),
                text = stringResource(id = R.string.fittingsession_description),
                style = MaterialTheme.typography.body2.copy(color = LocalAppTheme.current.colors.get("onSurface")),
            )
        }

        // Placed outside the scrolling column, so it stays visible however long the description
        // is.
        SecondaryButton(
            modifier = Modifier
                .padding(horizontal = FenixSpaces.spacing16dp)
                .padding(bottom = FenixSpaces.spacing24dp)
                .fillMaxWidth(),
            buttonConfiguration = ButtonConfiguration(
                textResId = R.string.devices_connectionmanagement_fittingsession_button_connection,
                onClick = onConnectButtonClicked
            ),
        )
    }
}
