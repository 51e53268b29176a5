/*
 * Builds the scrollable content of a bottom sheet that helps the user fix connection problems: a
 * close button, a centered title and illustration, a description, a bulleted list of tips and an
 * underlined footer link. The caller passes two callbacks. dismissAction runs when the close
 * button is tapped, and showFaqAction runs when the footer link is tapped. The only state held
 * here is the scroll position, and bullet measurements come from the private sizes object at the
 * end of the file.
 */
package app.ixsaria.android.compose.ui.home.bottomsheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.CloseButton
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.LocalAppTheme

@Composable
fun FixConnectionIssuesBottomSheetContent(
    showFaqAction: () -> Unit,
    dismissAction: () -> Unit,
) {
    // verticalScroll comes before the paddings, so the 32dp side insets and the 24dp top inset are
    // part of the scrolled content and scroll with it.
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = FenixSpaces.spacing32dp)
            .padding(top = FenixSpaces.spacing24dp),
        Arrangement.Top,
        Alignment.Start,
    ) {
        // Column children default to Alignment.Start, so align(Alignment.End) is what pushes the
        // close button to the right edge.
        CloseButton(modifier = Modifier.align(Alignment.End), closeClicked = dismissAction)

        // Title
        Text(
            text = stringResource(R.string.disconnection_details_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.screenGuidelineSmall)
                .padding(horizontal = Dimens.screenGuidelineSmall)
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h2,
        )

        // Image
        Image(
            painter = painterResource(app.ixsaria.android.ui.R.drawable.ic_illustration_checklist),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = Dimens.screenGuidelineSmall)
                .align(Alignment.CenterHorizontally)
        )

        // Description
        Text(
            text = stringResource(R.string.disconnection_details_description),
            modifier = Modifier.padding(bottom = Dimens.screenGuidelineSmall),
            style = MaterialTheme.typography.body2,
        )

        // Body points
        val bodyPoints = listOf(
            R.string.disconnection_details_body1,
            R.string.disconnection_details_body2,
            R.string.disconnection_details_body6,
            R.string.disconnection_details_body3,
            R.string.disconnection_details_body4,
            R.string.disconnection_details_body5
        )

        // The order of the list, not the resource number, sets display order, so body6 is shown
        // third; each entry becomes one bullet row.
        bodyPoints.forEach { bodyText ->
            Row(Modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start) {
                // Padding is applied before background, so the circle fills only the inner area:
                // an 18dp slot minus 6dp on each side leaves a 6dp dot.
                Box(
                    modifier = Modifier
                        .size(sizes.bulletSize)
                        .padding(sizes.bulletPadding)
                        .background(LocalAppTheme.current.colors["primary"], CircleShape)
                )
                // With the Row aligned to Top, the dot lines up with the first line of a wrapped
                // tip, and the bottom padding spaces the rows apart.
                Text(
                    text = stringResource(bodyText),
                    modifier = Modifier.padding(bottom = Dimens.screenGuidelineSmall),
                    style = MaterialTheme.typography.body2,
                )
            }
        }

        // Footer
        Text(
            text = stringResource(R.string.disconnection_details_footer_title),
            style = MaterialTheme.typography.body2
        )

        // Padding comes before clickable, so the bottom gap is not tappable, while the full-width,
        // button-height area after it is.
        Text(
            text = stringResource(R.string.disconnection_details_footer_link),
            modifier = Modifier
                .padding(bottom = Dimens.screenGuidelineSmall)
                .clickable { showFaqAction.invoke() }
                .fillMaxWidth()
                .height(dimensionResource(app.ixsaria.android.ui.R.dimen.button_height)),
            style = MaterialTheme.typography.body2,
            textDecoration = TextDecoration.Underline
        )
    }
}

/**
 * The anonymous object's members can be reached here only because the property is private, which
 * keeps its anonymous type visible inside this file.
 */
private val sizes = object {
    val bulletSize = 18.dp
    val bulletPadding = 6.dp
}
