/*
 * Renders the body of a bottom sheet where the user picks a program from a radio group, can
 * optionally tap a card to join Auracast, and can open an adjust screen from a footer. Nothing
 * here holds state: every tap is turned into a HomeProgramActions value and passed to the single
 * actions callback, so the caller must handle the event and recompose with new data. A
 * ConstraintLayout stacks the header, the content and an optional footer. Whether the footer
 * exists depends on buttonState being ButtonState.Visible, and the content's bottom anchor
 * switches to match.
 */
package app.ixsaria.android.compose.ui.home.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.CloseButton
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.RadioButtonGroup
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.extensions.body1Medium
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.ShadowType
import app.ixsaria.android.compose.fenixdesign.applyDefaultShadow
import app.ixsaria.android.compose.fenixdesign.nonScaled
import app.ixsaria.android.compose.model.ButtonState
import app.ixsaria.android.compose.model.SelectableHiProgram
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.home.HomeProgramActions
import app.ixsaria.android.compose.ui.tags.addBottomSheetViewTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId

/**
 * UI tests use this tag to find the adjust button in the footer.
 */
const val TEST_TAG_ADJUST_FOOTER_BUTTON = "adjust_footer_button"

private val sizes = object {
    val circleCanvasWidth = 108.dp
    val circleRadius = 108f
    val circleYOffset = 22f
}

/**
 * The radio selection comes only from selectableHiProgram.selectedOption. Picking an option emits
 * Change(option) and does not update anything locally, so the checked item moves only after the
 * caller supplies a new SelectableHiProgram.
 */
@Composable
fun ProgramSelectionBottomSheetContent(
    selectableHiProgram: SelectableHiProgram,
    isAuracastAvailable: Boolean,
    buttonState: ButtonState,
    actions: (HomeProgramActions) -> Unit,
) {
    // This is the horizontal inset for the header. The content column takes the same inset by
    // linking to the header's edges instead of to the parent.
    val horizontalSpace = FenixSpaces.spacing24dp.nonScaled
    val contentToFooterSpace = FenixSpaces.spacing4dp.nonScaled

    // The sheet's test tag is built from the same string resource as the header title, so both
    // stay in step when the text changes.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .addBottomSheetViewTestTag(stringResource(R.string.home_select_program_bottom_sheet_text))
            .setTestTagsAsResourceId(),
    ) {
        val (header, content, footer) = createRefs()

        HeaderContent(
            modifier = Modifier
                .padding(top = FenixSpaces.spacing24dp.nonScaled)
                .constrainAs(header) {
                    start.linkTo(parent.start, horizontalSpace)
                    end.linkTo(parent.end, horizontalSpace)
                    top.linkTo(parent.top)
                    // The header's bottom is linked to the content's top and the content's top to
                    // the header's bottom. This forms a vertical chain, so the two stay stacked.
                    bottom.linkTo(content.top)

                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                },
        ) {
            actions(HomeProgramActions.DismissPrograms)
        }

        Column(
            modifier = Modifier.constrainAs(content) {
                start.linkTo(header.start)
                end.linkTo(header.end)
                top.linkTo(header.bottom)
                // Uses the same condition as the footer block below. If the two checks disagreed,
                // the content would be constrained to a footer that is never placed.
                bottom.linkTo(if (buttonState is ButtonState.Visible) footer.top else parent.bottom)

                width = Dimension.fillToConstraints
                // With preferredWrapContent, the column keeps its wrapped height while it fits and
                // can be held within the vertical constraints when it doesn't.
                height = Dimension.preferredWrapContent
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The trailing lambda is extra content that the group shows below the options, which
            // is where the Auracast card goes.
            RadioButtonGroup(
                modifier = Modifier,
                options = selectableHiProgram.selectableOptionsMap,
                selectedOption = selectableHiProgram.selectedOption,
                onOptionSelected = { option -> actions(HomeProgramActions.Change(option)) },
            ) {
                if (isAuracastAvailable) {
                    AuracastCard(actions)
                }
            }
        }

        // The smart cast to Visible is what makes isButtonEnabled readable here.
        if (buttonState is ButtonState.Visible) {
            FooterContent(
                isButtonEnabled = buttonState.isButtonEnabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(footer) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // A 4dp gap separates the options from the footer. The footer spans the
                        // full width, unlike the inset header and content.
                        top.linkTo(content.bottom, contentToFooterSpace)
                        bottom.linkTo(parent.bottom)

                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    },
                actions = actions,
            )
        }

    }
}

/**
 * The title's weight(1f) takes the remaining width, so a long title wraps instead of pushing the
 * close button off the row. onClose becomes DismissPrograms at the call site.
 */
@Composable
private fun HeaderContent(modifier: Modifier, onClose: () -> Unit) {
    Row(
        modifier = modifier.padding(bottom = FenixSpaces.spacing8dp.nonScaled),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(R.string.home_select_program_bottom_sheet_text),
            style = MaterialTheme.typography.body1Medium
                .copy(color = LocalAppTheme.current.colors.get("onSurfaceSecondary")),
            modifier = Modifier.weight(1f),
        )
        CloseButton(
            closeClicked = { onClose() }
        )
    }
}

@Composable
private fun FooterContent(
    modifier: Modifier,
    isButtonEnabled: Boolean,
    actions: (HomeProgramActions) -> Unit,
) {
    // Modifier order matters here. The shadow and background are applied before padding, so the
    // surface colour fills the padded area and the shadow follows the row's outer edge.
    Row(
        modifier = modifier
            .applyDefaultShadow(shadowType = ShadowType.TOP)
            .background(color = LocalAppTheme.current.colors.get("surface"))
            .padding(
                horizontal = FenixSpaces.spacing20dp.nonScaled,
                vertical = FenixSpaces.spacing16dp.nonScaled,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(R.string.home_active_program_bottom_sheet_text),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.body2Medium
                .copy(color = LocalAppTheme.current.colors.get("onSurfaceSecondary")),
        )
        // The button stays visible but disabled when isButtonEnabled is false. When enabled, a
        // click emits ShowAdjust.
        SecondaryButton(
            buttonConfiguration = ButtonConfiguration(
                textResId = R.string.home_active_program_bottom_sheet_button,
                onClick = { actions(HomeProgramActions.ShowAdjust) },
                testTag = TEST_TAG_ADJUST_FOOTER_BUTTON,
                isEnabled = isButtonEnabled,
            ),
        )
    }
}

/**
 * Composed inside the radio group's trailing slot. The divider separates it from the options
 * above, and the whole card is the tap target that emits JoinAuracast.
 */
@Composable
private fun AuracastCard(actions: (HomeProgramActions) -> Unit) {
    Divider(Modifier.padding(vertical = FenixSpaces.spacing16dp))
    Card(cardStyle = CardStyle.Legacy(),
    modifier = Modifier.clickable { actions(HomeProgramActions.JoinAuracast) }) {
        Text("Join Auracast")
    }
}
