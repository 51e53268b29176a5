/*
 * Builds a pairing start screen as a single centered column: an illustration, a title, then a
 * primary button that starts the flow. The caller supplies only the button's click handler, so the
 * screen holds no state of its own. A weighted spacer between the title and the button pushes the
 * button toward the bottom. A preview renders the screen in the default app theme.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.extensions.toDrawableResource
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

@Composable
internal fun TemporalLanding(onButtonClick: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = Dimens.contentSpacingMediumSmall,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(FenixSpaces.spacing64dp))
        val painter = R.drawable.ic_illustration_pair_device.toDrawableResource()
        // With no content description, accessibility services treat the illustration as
        // decorative.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    // The same resource id is also set as the drawableId semantics property, so
                    // the semantics tree carries which drawable is shown.
                    drawableId = R.drawable.ic_illustration_pair_device
                },
            contentScale = ContentScale.FillWidth
        )
        Spacer(Modifier.height(FenixSpaces.spacing16dp))
        Text(
            stringResource(CommonR.string.pair_hearing_aids_start_title),
            style = MaterialTheme.typography.h1,
            textAlign = TextAlign.Center
        )
        // A weight of 1f gives this spacer all height the other children leave unused, but only
        // when the parent passes a bounded height.
        Spacer(Modifier.weight(1f))
        // The button's own horizontal padding adds to the column's padding, so the button is
        // narrower than the illustration.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimens.contentSpacingMediumLarge,
                ),
            ButtonConfiguration(
                textResId = CommonR.string.pair_hearing_aids_start_button,
                onClick = onButtonClick,
            )
        )

        Spacer(Modifier.height(FenixSpaces.spacing48dp))
    }
}

@Preview
@Composable
fun TemporaryLandingPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        // The empty lambda means tapping the button in the preview does nothing.
        TemporalLanding { }
    }
}
