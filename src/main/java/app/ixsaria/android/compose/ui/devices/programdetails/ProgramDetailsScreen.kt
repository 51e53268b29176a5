/*
 * Renders the program details screen. It has a toolbar with a back action, a scrolling body that
 * shows the program's name and, if present, its base program, and an optional delete button below
 * the body. All data comes from a ProgramDetailsViewState plus a canEditProgram flag, and apart
 * from the scroll position the composables hold no state of their own. The canEditProgram flag
 * drives several things at once: whether the name card and delete button respond, which edit icon
 * appears, how strongly the name row is tinted, and the view-state test tags. Taps go back to the
 * caller only through the onEditProgramClick and onDeleteProgramClick lambdas.
 */
package app.ixsaria.android.compose.ui.devices.programdetails

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardShapeType
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.getViewStateTestTag

/**
 * Stacks toolbar, body and bottom button from top to bottom. The body column is weighted 1f and
 * scrolls, so long content scrolls between a fixed toolbar and a delete button that stays at the
 * bottom edge.
 */
@Suppress("LongMethod")
@Composable
fun ProgramDetailsScreen(
    onBackClicked: () -> Unit,
    canEditProgram: Boolean,
    programDetailsViewState: ProgramDetailsViewState,
    onEditProgramClick: () -> Unit,
    onDeleteProgramClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        Toolbar(
            title = stringResource(R.string.programdetail_screen_title),
            onBackClick = onBackClicked,
            infoButton = null
        )

        // Middle column that takes up all the "free" space in the Screen
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(FenixSpaces.spacing16dp)
        ) {
            ProgramName(
                programDetailsViewState.hiProgramName,
                programDetailsViewState.programIcon,
                canEditProgram,
                onEditProgramClick
            )
            BaseProgram(programDetailsViewState.baseProgramName)
        }

        // Bottom delete button, shown only when deletion is allowed
        if (programDetailsViewState.isDeleteAllowed) {
            // The button appears whenever the state allows deletion, but it is enabled only when
            // canEditProgram is true. A user who cannot edit therefore still sees it, but cannot
            // trigger onDeleteProgramClick.
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(getViewStateTestTag(canEditProgram, "delete_program_button"))
                    .padding(FenixSpaces.spacing24dp),
                buttonConfiguration = ButtonConfiguration(
                    textResId = R.string.programdetail_program_second_action_title,
                    isEnabled = canEditProgram,
                    onClick = onDeleteProgramClick
                )
            )
        }
    }
}

/**
 * Draws nothing when baseProgramName is null. The whole second section (header, card and
 * explanatory text) then disappears together instead of leaving an empty card.
 */
@Composable
private fun BaseProgram(baseProgramName: String?) {
    if (baseProgramName != null) {
        Header(R.string.programdetail_second_section_title)

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("base_program_name"),
            cardStyle = CardStyle.Legacy(CardShapeType.ROUNDED_SMALL)
        ) {
            Text(
                modifier = Modifier.padding(
                    horizontal = FenixSpaces.spacing16dp,
                    vertical = FenixSpaces.spacing24dp
                ),
                text = baseProgramName,
                style = MaterialTheme.typography.body2Medium
            )
        }

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = FenixSpaces.spacing16dp),
            text = stringResource(id = R.string.programdetail_second_section_description),
            style = MaterialTheme.typography.body2
        )
    }
}

@Composable
private fun ProgramName(
    text: String,
    @DrawableRes iconStartResId: Int?,
    canEditProgram: Boolean,
    onEditProgramClick: () -> Unit
) {
    Header(R.string.programdetail_first_section_title)

    // The trailing icon is chosen from canEditProgram on each composition; for example,
    // canEditProgram false selects ic_icon_edit_disabled.
    val iconEndResId = if (canEditProgram) {
        app.ixsaria.android.R.drawable.ic_icon_edit_enabled
    } else {
        app.ixsaria.android.R.drawable.ic_icon_edit_disabled
    }

    // With clickable(enabled = false) the card ignores taps, so onEditProgramClick can fire only
    // when editing is allowed, matching the disabled icon and dimmed tint.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = canEditProgram, onClick = onEditProgramClick)
            .testTag(getViewStateTestTag(canEditProgram, "program_name"))
            .semantics { this.text = AnnotatedString(text) }, // exposes the program name as the card's semantic text
        cardStyle = CardStyle.Legacy(CardShapeType.ROUNDED_SMALL)
    ) { contentColor ->
        val contentColorDimmed = contentColor.primary.copy(alpha = 0.5f)
        // One tint is shared by the start icon, the name text and the edit icon, so all three dim
        // together. When editing is not allowed, the primary content color keeps its hue at half
        // alpha, so a fully opaque color becomes 50% transparent.
        val contentColorValue = if (canEditProgram) contentColor.primary else contentColorDimmed

        Row(
            modifier = Modifier.padding(
                horizontal = FenixSpaces.spacing16dp,
                vertical = FenixSpaces.spacing24dp
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // The start icon is optional: with a null resource id the row begins directly with the
            // text. When present, its resource id is also exposed through the custom drawableId
            // semantics property.
            iconStartResId?.let { iconResId ->
                Icon(
                    modifier = Modifier
                        .size(FenixSpaces.spacing24dp)
                        .semantics { drawableId = iconResId },
                    painter = painterResource(id = iconResId),
                    contentDescription = null,
                    tint = contentColorValue
                )
            }

            // weight(1f) gives the name all width left after both icons, which keeps the edit icon
            // at the row's end; a long name wraps within that width instead of pushing the icon
            // out.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = FenixSpaces.spacing16dp),
                text = text,
                style = MaterialTheme.typography.body2Medium,
                textAlign = TextAlign.Start,
                color = contentColorValue
            )

            Icon(
                modifier = Modifier.size(FenixSpaces.spacing16dp),
                painter = painterResource(id = iconEndResId),
                contentDescription = null,
                tint = contentColorValue
            )
        }
    }

}

/**
 * Section heading used above both cards. Its color is looked up by the key "onSurfaceSecondary" in
 * the current app theme's colors and replaces the color in the subtitle1 style.
 */
@Composable
private fun Header(@StringRes titleRes: Int) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = FenixSpaces.spacing24dp, bottom = FenixSpaces.spacing16dp),
        text = stringResource(titleRes),
        style = MaterialTheme.typography.subtitle1.copy(
            color = LocalAppTheme.current.colors.get("onSurfaceSecondary")
        )
    )
}
