/*
 * Renders a static, scrollable information screen with a back toolbar, a title, two uppercase
 * section headings each followed by body text, and an underlined link-style button at the bottom.
 * The only state it holds is the scroll position. Back and button clicks go straight to the
 * caller's callbacks.
 */
package app.ixsaria.android.compose.ui.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.common.views.UnderlinedTextButton
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme

@Composable
internal fun ImportantInformationScreen(
    osVersion: String,
    appVersion: String,
    onBackClicked: () -> Unit,
    onVisitWebsiteClick: () -> Unit
) {
    // Both resources act as format templates: osVersion and appVersion fill their placeholders
    // through String.format, so each string needs a matching specifier such as %s.
    val description1 = stringResource(
        R.string.end_of_supporting_your_os_description1_os_version_android
    ).format(osVersion)
    val description2 = stringResource(
        R.string.end_of_supporting_your_os_description1_app_version_android
    ).format(appVersion)

    // The scroll modifier wraps the whole screen, so the toolbar scrolls away together with the
    // content.
    Column(Modifier.verticalScroll(rememberScrollState())) {

        Toolbar(onBackClick = onBackClicked)
        // Only this inner block gets the 12dp horizontal inset; the toolbar and the bottom button
        // sit in the outer column and are not inset by it.
        Column(modifier = Modifier.padding(horizontal = FenixSpaces.spacing12dp)) {
            Text(
                text = stringResource(R.string.end_of_supporting_your_os_title_android),
                modifier = Modifier.padding(bottom = FenixSpaces.spacing24dp),
                style = MaterialTheme.typography.h1
            )
            // The title's 24dp bottom padding plus this 40dp spacer leave 64dp between the title
            // and the first heading.
            Spacer(modifier = Modifier.height(FenixSpaces.spacing40dp))
            // Uppercasing uses the current locale, so casing follows the user's language rules.
            // The colour comes from the app theme's "onSurfaceSecondary" entry.
            Text(
                text = stringResource(R.string.end_of_supporting_your_os_subtitle1).toUpperCase(Locale.current),
                style = MaterialTheme.typography.subtitle1.copy(
                    color = LocalAppTheme.current.colors["onSurfaceSecondary"]
                )
            )
            // Both formatted descriptions share one Text, separated by a line break.
            Text(text = "$description1\n$description2")
            Spacer(modifier = Modifier.height(FenixSpaces.spacing40dp))
            Text(
                text = stringResource(R.string.end_of_supporting_your_os_subtitle2).toUpperCase(Locale.current),
                style = MaterialTheme.typography.subtitle1.copy(
                    color = LocalAppTheme.current.colors["onSurfaceSecondary"]
                )
            )
            Text(text = stringResource(R.string.end_of_supporting_your_os_description2))

            Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))
        }
        // wrapContentWidth with start alignment keeps the button only as wide as its text, on the
        // left edge.
        UnderlinedTextButton(
            buttonConfiguration = ButtonConfiguration(
                textResId = R.string.end_of_supporting_your_os_visit_website_button,
                onClick = onVisitWebsiteClick
            ),
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Start),
            style = MaterialTheme.typography.body1
        )
    }
}
