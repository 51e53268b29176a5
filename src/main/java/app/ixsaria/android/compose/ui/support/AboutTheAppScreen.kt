package app.ixsaria.android.compose.ui.support

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ixsaria.android.R as AppR
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.views.CloseButton
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.getViewStateTestTag

@Composable
fun AboutTheAppScreen(
    releaseDate: String,
    appVersionAndBuildNumber: String,
    closeClicked: () -> Unit
) {
    // The outer column does not scroll, so the close button stays in place while only the inner
    // column below it scrolls.
    Column(modifier = Modifier.fillMaxSize()) {
        // Alignment.End is the ColumnScope alignment, so only this button is pushed to the end
        // edge and the inner column keeps full width.
        CloseButton(
            modifier = Modifier
                .padding(top = FenixSpaces.spacing32dp, end = FenixSpaces.spacing24dp)
                .align(Alignment.End),
            closeClicked = closeClicked
        )
        // fillMaxSize comes before verticalScroll, so the scroll viewport takes the remaining
        // height while the content inside it can be taller. The horizontal padding then applies to
        // the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = FenixSpaces.spacing16dp)
        ) {
            Text(
                text = stringResource(R.string.tab_support_sections_legalsettings_aboutapp),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3
            )
            Text(
                text = stringResource(R.string.app_title),
                modifier = Modifier.padding(top = FenixSpaces.spacing40dp),
                style = MaterialTheme.typography.body1
            )
            // The version and build string is inserted as the format argument of the localized
            // version label.
            ReleaseInformation(appVersion = appVersionAndBuildNumber)
            LegalIconRow()
            // The release date is shown exactly as passed in, with no formatting or localization
            // here.
            ManufacturingInformation(releaseDate)
            EuInformation()
            GtinInformation()
            RefInformation()
            QrInformation()
            IcpNumber()
            AboutAppUrl()
            Copyright()
        }
    }
}

@Composable
private fun IcpNumber() {
    // The ICP number comes from the app resources. When it resolves to an empty string, nothing is
    // emitted, so no 24dp gap is left behind.
    val icpNumber = stringResource(id = AppR.string.about_app_icp_number)
    if (icpNumber.isNotEmpty()) {
        // The test tag is built from the displayed number itself with isEnabled fixed to true, so
        // changing the resource value also changes the tag tests must match.
        Text(
            text = icpNumber,
            modifier = Modifier
                .padding(top = FenixSpaces.spacing24dp)
                .testTag(
                    getViewStateTestTag(
                        isEnabled = true,
                        tag = icpNumber
                    )
                )
        )
    }
}

@Composable
private fun ReleaseInformation(appVersion: String) {
    // Unlike most sections, this has no top padding, so it sits directly under the app name.
    Text(
        text = stringResource(R.string.tab_support_about_version_android, appVersion),
        style = MaterialTheme.typography.body1
    )
}

@Composable
private fun Copyright() {
    Text(
        text = stringResource(
            R.string.tab_support_about_copyrights_android,
            stringResource(AppR.string.about_app_copyright_year)
        ),
        modifier = Modifier.padding(
            top = FenixSpaces.spacing24dp,
            bottom = sizes.copyrightPaddingBottom
        ),
        style = MaterialTheme.typography.body2
    )
}

@Composable
private fun AboutAppUrl() {
    // The accessibility label describes the symbol, and the URL text follows it as a separate
    // node.
    Icon(
        painter = painterResource(id = AppR.drawable.ic_symbol_international_important_user_information_for_electronic),
        contentDescription = stringResource(R.string.about_the_app_dialog_information_accessibility),
        modifier = Modifier
            .padding(top = FenixSpaces.spacing24dp)
            .semantics(mergeDescendants = false) {
                // drawableId records the resource id in the semantics tree, so the exact drawable
                // can be checked. Every Icon and Image in this file sets it the same way.
                drawableId = AppR.drawable.ic_symbol_international_important_user_information_for_electronic
            },
        tint = LocalAppTheme.current.colors["onSurface"]
    )
    Text(text = stringResource(AppR.string.about_app_url), style = MaterialTheme.typography.body2)
}

@Composable
private fun QrInformation() {
    // Image applies no tint, so the QR code keeps its own colours. Its null contentDescription
    // keeps screen readers from announcing it, leaving the metadata text below as its readable
    // counterpart.
    Image(
        painter = painterResource(id = AppR.drawable.ic_qr_code),
        modifier = Modifier
            .padding(top = FenixSpaces.spacing16dp)
            .semantics(mergeDescendants = false) {
                drawableId = AppR.drawable.ic_qr_code
            },
        contentDescription = null
    )
    Text(
        text = stringResource(AppR.string.about_app_metadata),
        modifier = Modifier.padding(top = FenixSpaces.spacing16dp),
        style = MaterialTheme.typography.body2
    )
}

@Composable
private fun RefInformation() {
    Icon(
        painter = painterResource(id = AppR.drawable.ic_ref),
        contentDescription = stringResource(R.string.about_the_app_dialog_ref_accessibility),
        modifier = Modifier
            .padding(top = FenixSpaces.spacing16dp)
            .semantics(mergeDescendants = false) {
                drawableId = AppR.drawable.ic_ref
            },
        tint = LocalAppTheme.current.colors["onSurface"]
    )
    Text(text = stringResource(AppR.string.about_app_ref), style = MaterialTheme.typography.body2)
}

@Composable
private fun GtinInformation() {
    // The label and its value are two separate texts. Only the label carries the top padding, so
    // the value sits directly beneath it.
    Text(
        text = stringResource(R.string.tab_support_about_gtin),
        modifier = Modifier.padding(top = FenixSpaces.spacing24dp),
        style = MaterialTheme.typography.body2
    )
    Text(text = stringResource(AppR.string.about_app_gtin), style = MaterialTheme.typography.body2)
}

@Composable
private fun EuInformation() {
    Icon(
        painter = painterResource(id = AppR.drawable.ic_symbol_international_eu_rep),
        contentDescription = stringResource(R.string.about_the_app_dialog_ec_rep_accessibility),
        modifier = Modifier
            .padding(top = FenixSpaces.spacing24dp)
            .semantics(mergeDescendants = false) {
                drawableId = AppR.drawable.ic_symbol_international_eu_rep
            },
        tint = LocalAppTheme.current.colors["onSurface"]
    )
    // The smaller Dimens spacing, rather than the 24dp section gap, keeps the address visually
    // attached to its symbol.
    Text(
        text = stringResource(R.string.tab_support_about_address2),
        modifier = Modifier.padding(top = Dimens.contentSpacingSmall),
        style = MaterialTheme.typography.body1
    )
}

@Composable
private fun ManufacturingInformation(releaseDate: String) {
    // The icon and date share a row and are centred vertically against each other. The address
    // text after the row is outside it, so it starts on its own line below.
    Row(
        modifier = Modifier.padding(top = FenixSpaces.spacing24dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = AppR.drawable.ic_graphics_manufacturer),
            contentDescription = stringResource(R.string.about_the_app_dialog_manufacturer_accessibility),
            modifier = Modifier.semantics(mergeDescendants = false) {
                drawableId = AppR.drawable.ic_graphics_manufacturer
            },
            tint = LocalAppTheme.current.colors["onSurface"]
        )
        Text(
            text = releaseDate,
            modifier = Modifier.padding(start = Dimens.contentSpacingSmall),
            style = MaterialTheme.typography.body1
        )
    }
    Text(text = stringResource(R.string.tab_support_about_address1), style = MaterialTheme.typography.body1)
}

@Composable
private fun LegalIconRow() {
    Row(
        modifier = Modifier.padding(top = FenixSpaces.spacing24dp),
        horizontalArrangement = Arrangement.spacedBy(FenixSpaces.spacing24dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = AppR.drawable.ce),
            contentDescription = stringResource(R.string.about_the_app_dialog_ce_accessibility),
            modifier = Modifier.semantics(mergeDescendants = false) {
                drawableId = AppR.drawable.ce
            },
            tint = LocalAppTheme.current.colors["onSurface"]
        )
        Icon(
            painter = painterResource(id = AppR.drawable.ic_md),
            contentDescription = stringResource(R.string.about_the_app_dialog_md_accessibility),
            modifier = Modifier.semantics(mergeDescendants = false) {
                drawableId = AppR.drawable.ic_md
            },
            tint = LocalAppTheme.current.colors["onSurface"]
        )
        // This symbol uses Image rather than Icon, so it is drawn in its own colours instead of
        // the onSurface tint.
        Image(
            painter = painterResource(id = AppR.drawable.ic_blue_man_reading),
            modifier = Modifier.semantics(mergeDescendants = false) {
                drawableId = AppR.drawable.ic_blue_man_reading
            },
            contentDescription = stringResource(R.string.about_the_app_dialog_blue_man_reading_accessibility)
        )
    }
}

private val sizes = object {
    val copyrightPaddingBottom = 26.dp
}

/**
 * The sample arguments show the expected input shapes: a readable month and year, and a version
 * followed by a build number in parentheses.
 */
@Composable
@MultiplePreview
private fun AboutTheAppScreenPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        AboutTheAppScreen(
            closeClicked = {},
            releaseDate = "February 2024",
            appVersionAndBuildNumber = "1.0.0 (1000)"
        )
    }
}
