/*
 * Builds the scrollable tips panel for a Remote Support call in Jetpack Compose.
 * RemoteSupportHomeInfoLayout puts a close button above an inner column that holds a title, two
 * intro paragraphs, a divider, a bold list heading, four bullet rows and a closing divider. All
 * text comes from string resources, and each bullet row is drawn by the private BulletText helper.
 * Closing is left to the caller through onCloseClick, and the only state kept here is the
 * remembered scroll position.
 */
package app.ixsaria.android.compose.ui.support.remote

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.CloseButton
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId

/**
 * Applied to the outer column through setTestTagWithResourceId, so tests can find the whole panel
 * by this value.
 */
const val TEST_TAG_REMOTE_SUPPORT_HOME_INFO_LAYOUT = "remote_support_home_info_layout"

/**
 * Displays useful tips for a Remote Support call.
 *
 * @param onCloseClick Callback for when the close button is clicked of this dialog.
 */
@Composable
fun RemoteSupportHomeInfoLayout(onCloseClick: () -> Unit) {
    // The outer column does not scroll, so the close button stays in place while the tips below it
    // scroll.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = FenixSpaces.spacing16dp)
            .setTestTagWithResourceId(TEST_TAG_REMOTE_SUPPORT_HOME_INFO_LAYOUT)
    ) {
        // align(Alignment.End) is available because this sits in a ColumnScope; the click goes
        // straight to the caller's callback with no handling here.
        CloseButton(
            modifier = Modifier
                .align(alignment = Alignment.End)
                .padding(end = FenixSpaces.spacing16dp),
            closeClicked = onCloseClick
        )

        // Modifier order matters here: both padding calls come after verticalScroll, so the
        // padding is part of the scrolled content and moves with it rather than staying as a fixed
        // inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(vertical = FenixSpaces.spacing8dp)
                .padding(horizontal = FenixSpaces.spacing24dp)
        ) {
            // First header of the information
            Text(
                text = stringResource(R.string.remotesupport_welcome_info_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = FenixSpaces.spacing24dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h2
            )
            Text(
                text = stringResource(R.string.remotesupport_welcome_info_header1),
                modifier = Modifier.padding(bottom = FenixSpaces.spacing24dp),
                style = MaterialTheme.typography.body1
            )
            Text(
                text = stringResource(R.string.remotesupport_welcome_info_header2),
                modifier = Modifier.padding(bottom = FenixSpaces.spacing24dp),
                style = MaterialTheme.typography.body1
            )

            // Splits the intro paragraphs from the bulleted list that follows.
            Divider()

            // Second header (Bulleted list) of the information
            Text(
                text = stringResource(R.string.remotesupport_welcome_info_body_title),
                modifier = Modifier.padding(vertical = FenixSpaces.spacing24dp),
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
            )
            // Each tip is its own row, so adding a tip takes a new string resource and one more
            // BulletText call.
            BulletText(stringResource(R.string.remotesupport_welcome_info_body1))
            BulletText(stringResource(R.string.remotesupport_welcome_info_body2))
            BulletText(stringResource(R.string.remotesupport_welcome_info_body3))
            BulletText(stringResource(R.string.remotesupport_welcome_info_body4))

            Divider()

            // Add space at the end for cleaner scrolling on smaller size screens
            Spacer(modifier = Modifier.height(height = FenixSpaces.spacing24dp))
        }
    }
}

/**
 * Draws one bullet row: a bullet glyph 4dp wide, a 4dp gap, and then the text. Modifier.weight(1f)
 * gives the text the width that is left, so wrapped lines stay indented past the bullet instead of
 * running under it. Alignment.Top keeps the bullet level with the first line of text that wraps.
 */
@Composable
private fun BulletText(
    text: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = FenixSpaces.spacing24dp),
        verticalAlignment = Alignment.Top
    ) {
        // Add the bullet
        Text(
            text = "•",  // Bullet point character
            modifier = Modifier.width(FenixSpaces.spacing4dp),
            color = LocalAppTheme.current.colors["primary"]
        )
        // Add a spacer
        Spacer(modifier = Modifier.width(FenixSpaces.spacing4dp))
        // Add the formatted text
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.body1
        )
    }
}
