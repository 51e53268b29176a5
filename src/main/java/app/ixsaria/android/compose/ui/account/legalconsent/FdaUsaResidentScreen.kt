/*
 * Shows a screen asking whether the user lives in the US. It has a title, a message, an
 * illustration and two full-width answer buttons. The screen keeps no state of its own: it reports
 * the answer and back presses only through the callbacks it is given. Callers decide with
 * isBackButtonVisible whether the toolbar shows a back button. The test-tag constants at the end
 * name the two buttons, and the preview draws the screen in the default theme with callbacks that
 * do nothing.
 */
package app.ixsaria.android.compose.ui.account.legalconsent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.common.views.BackToolbarButton
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.extensions.toDrawableResource
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

/**
 * Each lambda runs only on its matching tap. liveInUsOnClick is wired to the confirm button and
 * notLiveInUsOnClick to the cancel button, so swapping them would invert the user's answer.
 */
@Composable
fun FdaUsaResidentScreen(
    isBackButtonVisible: Boolean,
    onBackClicked: () -> Unit,
    liveInUsOnClick: () -> Unit,
    notLiveInUsOnClick: () -> Unit,
) {
    // ScrollableColumn supplies the scroll state. Only the inner Column uses it, so the toolbar
    // stays fixed above the scrolling content.
    ScrollableColumn(
        modifier = Modifier.fillMaxSize(),
    ) { scrollState ->
        Toolbar(
            backButton = if (isBackButtonVisible) BackToolbarButton else null,
            onBackClick = onBackClicked,
        )
        // weight(1f) gives this column the height left over after the toolbar. It is also the one
        // that scrolls, using the state from ScrollableColumn.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .fillMaxWidth()
                .padding(horizontal = FenixSpaces.spacing16dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = CommonR.string.fda_alert_notice_title),
                modifier = Modifier.padding(bottom = FenixSpaces.spacing24dp),
                style = MaterialTheme.typography.h1,
            )
            Text(
                text = stringResource(id = CommonR.string.fda_alert_notice_message),
                modifier = Modifier.padding(bottom = FenixSpaces.spacing24dp),
                style = MaterialTheme.typography.body1,
            )
            // This spacer's weight of 0.33 is half of the 0.66 weight on the spacer below the
            // image, which sets how the leftover space is divided around the illustration.
            Spacer(modifier = Modifier.weight(0.33f))
            Image(
                painter = R.drawable.ic_illustration_safety_info.toDrawableResource(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = FenixSpaces.spacing24dp)
                    .semantics {
                        // contentDescription is null, so the image itself is not described. This
                        // semantics key records which drawable is shown, so it can be found by its
                        // resource id through the semantics tree.
                        drawableId = R.drawable.ic_illustration_safety_info
                    },
                contentScale = ContentScale.FillWidth,
                alignment = Alignment.Center,
            )
            Spacer(modifier = Modifier.weight(0.66f))
            // Confirm answer. Its test tag is the positive-response constant declared at the end
            // of the file.
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                buttonConfiguration = ButtonConfiguration(
                    textResId = CommonR.string.fda_alert_notice_action_confirm,
                    testTag = TEST_TAG_FDA_USA_RESIDENT_POSITIVE_RESPONSE_BUTTON,
                    onClick = liveInUsOnClick,
                ),
            )
            // Cancel answer. The vertical padding spaces it from the confirm button and keeps it
            // off the bottom edge.
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = FenixSpaces.spacing16dp),
                buttonConfiguration = ButtonConfiguration(
                    textResId = CommonR.string.fda_alert_notice_action_cancel,
                    testTag = TEST_TAG_FDA_USA_RESIDENT_NEGATIVE_RESPONSE_BUTTON,
                    onClick = notLiveInUsOnClick,
                ),
            )
        }
    }
}

@MultiplePreview
@Composable
fun FdaUsaResidentScreenPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    FdaUsaResidentScreen(
        isBackButtonVisible = true,
        onBackClicked = {},
        liveInUsOnClick = {},
        notLiveInUsOnClick = {},
    )
}

/**
 * Public so that code outside this file can find the buttons by tag. Changing either string breaks
 * any lookup that uses the literal value.
 */
const val TEST_TAG_FDA_USA_RESIDENT_POSITIVE_RESPONSE_BUTTON = "fda_usa_resident_positive_response_btn"
const val TEST_TAG_FDA_USA_RESIDENT_NEGATIVE_RESPONSE_BUTTON = "fda_usa_resident_negative_response_btn"
