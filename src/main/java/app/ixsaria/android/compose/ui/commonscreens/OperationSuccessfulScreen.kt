/*
 * Builds a full-screen success layout: a scrolling column holding the image, title and optional
 * subtitle, plus any caller-supplied content, above a primary button pinned to the bottom.
 * ConstraintLayout ties the column's bottom to the button's top, so the content scrolls in the
 * space left over instead of running under the button.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId

/**
 * onButtonClick runs on each press of the button, whose label is always the same string resource
 * whatever the other parameters are.
 */
@Composable
fun OperationSuccessfulScreen(
    @DrawableRes imageDrawable: Int,
    @StringRes titleResId: Int,
    subtitleText: String? = null,
    onButtonClick: () -> Unit,
    otherContent: (@Composable () -> Unit)? = null,
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (column, button) = createRefs()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(column) {
                    top.linkTo(parent.top)
                    bottom.linkTo(button.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints sets the column height to exactly the gap between the
                    // parent top and the button top, so long content scrolls inside that gap
                    // rather than growing past the button.
                    height = Dimension.fillToConstraints
                }
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OperationSuccessfulScreenContent(
                imageDrawable,
                titleResId,
                subtitleText
            )
            // Extra content is placed after the standard content and scrolls with it; when it is
            // null, nothing is added.
            otherContent?.invoke()
        }

        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.contentSpacingMediumSmall,
                    end = Dimens.contentSpacingMediumSmall,
                    bottom = Dimens.screenGuidelineSmall
                )
                .constrainAs(button) {
                    // Only the bottom and sides are linked, so the button keeps its own measured
                    // height and sits at the bottom, inset by its padding.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .setTestTagsAsResourceId(),
            buttonConfiguration = ButtonConfiguration(
                textResId = R.string.remotecontrol_program_result_button,
                onClick = { onButtonClick() }
            )
        )
    }
}
