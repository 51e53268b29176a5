/*
 * Shows the remote-support welcome screen in one of two modes. While showSpinner is true, it shows
 * a full-screen spinner with a terminate button. Otherwise it shows a toolbar, a scrolling body
 * with a title and three icon bullets, and sticky buttons at the bottom. The screen holds no state
 * of its own: every tap is passed to the caller's actions callback as one RemoteSupportHomeAction
 * value. The private BulletPoint row draws each bullet, and the test-tag constant marks the
 * scrolling body.
 */
package app.ixsaria.android.compose.ui.support.remote

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.ixsaria.android.R
import app.ixsaria.android.common.R as RR
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.common.views.UnderlinedTextButton
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.commonscreens.FullscreenSpinnerScreen
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId

/**
 * The caller decides showSpinner and handles each action, so switching between the two modes
 * depends entirely on what the caller passes in.
 */
@Composable
fun RemoteSupportHomeScreen(
    showSpinner: Boolean,
    actions: (RemoteSupportHomeAction) -> Unit,
) {
    if (showSpinner) {
        // In spinner mode, the terminate button is the only control, and it sends EndSession. Each
        // click lambda on this screen is wrapped in remember keyed on actions, so the same
        // instance survives recomposition and is rebuilt only when the caller supplies a different
        // actions function.
        FullscreenSpinnerScreen(
            descriptionText = RR.string.remotesupport_welcome_progress_description,
            buttonConfiguration = ButtonConfiguration(
                textResId = RR.string.remotesupport_terminate_button_title,
                onClick = remember(actions) { { actions(RemoteSupportHomeAction.EndSession) } },
            ),
        )
    } else {
        // ScrollableColumn passes in the scrollState that the middle column uses, keeping the
        // toolbar above and the sticky buttons below outside the scrolling area.
        ScrollableColumn(
            modifier = Modifier.fillMaxSize(),
        ) { scrollState ->
            Toolbar(
                onBackClick = remember(actions) { { actions(RemoteSupportHomeAction.GoBack) } },
            )
            // weight(1.0f) gives this column the height left over after the toolbar and the
            // buttons, so long text scrolls here while the buttons stay at the bottom. Padding is
            // 16dp on each side and 0dp vertically, and the test tag is applied to this scrolling
            // body.
            Column(
                modifier = Modifier
                    .weight(1.0f)
                    .verticalScroll(scrollState)
                    .fillMaxWidth()
                    .padding(horizontal = FenixSpaces.spacing16dp, vertical = 0.dp)
                    .setTestTagWithResourceId(TEST_TAG_REMOTE_SUPPORT_HOME_SCREEN),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(RR.string.remote_support_welcome_title),
                    modifier = Modifier
                        .padding(bottom = FenixSpaces.spacing24dp),
                    style = MaterialTheme.typography.h1,
                )

                // Dividers appear only between bullets, so the three bullets get two dividers,
                // with none above the first or below the last.
                BulletPoint(
                    drawableId = R.drawable.ic_remote_support_bullet_point_1,
                    textId = RR.string.remotesupport_welcome_info_description1,
                )

                Divider()
                BulletPoint(
                    drawableId = R.drawable.ic_remote_support_bullet_point_2,
                    textId = RR.string.remotesupport_welcome_info_description2,
                )

                Divider()
                BulletPoint(
                    drawableId = R.drawable.ic_remote_support_bullet_point_3,
                    textId = RR.string.remotesupport_welcome_info_description3,
                )
            }

            // The primary sticky button sends StartSession. The trailing content block adds a
            // full-width underlined secondary button beneath it that sends OpenTips.
            StickyButtons(
                primaryConfiguration = StickyButtonConfiguration.Primary(
                    configuration = ButtonConfiguration(
                        textResId = RR.string.remote_support_welcome_button_title,
                        onClick = remember(actions) { { actions(RemoteSupportHomeAction.StartSession) } },
                    ),
                ),
            ) {
                UnderlinedTextButton(
                    buttonConfiguration = ButtonConfiguration(
                        textResId = RR.string.remote_support_welcome_bottom_more,
                        onClick = remember(actions) { { actions(RemoteSupportHomeAction.OpenTips) } },
                    ),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

/**
 * Draws one bullet as a circular icon, a gap, then the text. The 24dp vertical padding on each row
 * also spaces the bullets away from the dividers.
 */
@Composable
private fun BulletPoint(
    @DrawableRes drawableId: Int,
    @StringRes textId: Int,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = FenixSpaces.spacing24dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is decorative, so contentDescription is null, but the semantics block still
        // records drawableId. Modifier order decides the layout: the circle is 32dp (50 percent
        // corners on a square), and the 8dp padding applied after the background leaves 16dp for
        // the icon itself.
        Image(
            painter = painterResource(drawableId),
            contentDescription = null,
            modifier = Modifier
                .size(FenixSpaces.spacing32dp)
                .semantics { this.drawableId = drawableId }
                .background(
                    color = LocalAppTheme.current.colors["primary"],
                    shape = RoundedCornerShape(50),
                )
                .padding(FenixSpaces.spacing8dp),
        )
        // Puts a 16dp horizontal gap between the icon and the text.
        Spacer(modifier = Modifier.size(FenixSpaces.spacing16dp))
        Text(
            text = stringResource(textId),
            style = MaterialTheme.typography.body1,
        )
    }
}

/**
 * This tag goes on the scrolling body column, not on the whole screen, so in spinner mode nothing
 * carries it.
 */
const val TEST_TAG_REMOTE_SUPPORT_HOME_SCREEN: String = "remote_support_home_screen"
