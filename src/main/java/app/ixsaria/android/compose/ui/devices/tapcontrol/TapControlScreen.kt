/*
 * Renders the tap control settings screen: a toolbar, then a scrollable column holding a heading,
 * a switch card and an optional section with one card per hearing-aid side. Every value arrives as
 * a parameter and every user action leaves through a callback, so apart from scroll position the
 * screen keeps no state of its own. The card section forces left-to-right layout so the left card
 * stays on the left, while each card switches back to the caller's direction for its own content.
 * Each card's spoken description is built from its data and replaces the semantics of its
 * children.
 */
package app.ixsaria.android.compose.ui.devices.tapcontrol

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.LayoutDirection
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.LayoutDirectionLayout
import app.ixsaria.android.compose.common.layouts.LeftToRightLayout
import app.ixsaria.android.compose.common.views.SwitchCard
import app.ixsaria.android.compose.common.views.InfoToolbarButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.defaultAlphas
import app.ixsaria.android.compose.fenixdesign.isEnabled
import app.ixsaria.android.compose.resources.Strings
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId
import app.ixsaria.domain.models.HiSide

/**
 * Both checked flags go to one SwitchCard, which shares a single change callback that receives the
 * new Boolean. Tapping a side card reports only which HiSide was chosen.
 */
@Composable
fun TapControlScreen(
    onBackClicked: () -> Unit,
    onInfoClicked: () -> Unit,
    showInfo: Boolean,
    isAcceptEndCallChecked: Boolean,
    tapControlViewState: TapControlViewState,
    isAcceptStreamCheckChecked: Boolean,
    onAcceptEndCallOrAcceptStreamCheckChanged: (Boolean) -> Unit,
    onSelectedSideForConfigurationChanged: (HiSide) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .setTestTagsAsResourceId(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val title = stringResource(R.string.tapcontrol_navigationbar_title)
        // takeIf yields null when showInfo is false, so the toolbar gets no info button at all
        // rather than a hidden one.
        Toolbar(
            title = title,
            onBackClick = onBackClicked,
            onInfoClick = onInfoClicked,
            infoButton = InfoToolbarButton.takeIf { showInfo }
        )
        val scrollState = rememberScrollState()
        // verticalScroll comes after fillMaxWidth and wrapContentHeight, and the horizontal
        // padding comes after the scroll. That order puts the padding inside the scrolled content.
        val scrollModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .verticalScroll(scrollState)
            .padding(horizontal = FenixSpaces.spacing16dp)
        Column(
            modifier = scrollModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading is uppercased at runtime. Its colour is looked up by key in the current
            // theme's colour map.
            Text(
                stringResource(R.string.tapcontrol_binaural_fitting_title).uppercase(),
                style = MaterialTheme.typography.subtitle1.copy(color = LocalAppTheme.current.colors["onSurfaceVariantSecondary"]),   // Text Color
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = FenixSpaces.spacing24dp)
            )
            SwitchCard(
                R.string.tapcontrol_switch_acceptendcall,
                isAcceptEndCallChecked,
                isAcceptStreamCheckChecked,
                onAcceptEndCallOrAcceptStreamCheckChanged
            )
            TapControlSection(
                tapControlViewState = tapControlViewState,
                onCardClicked = onSelectedSideForConfigurationChanged
            )
        }
    }
}

// -------------------------
// Section: Tap Control Settings
// -------------------------
@Composable
private fun TapControlSection(
    tapControlViewState: TapControlViewState,
    onCardClicked: (HiSide) -> Unit,
) {
    // Returning early hides the whole section, including its heading, when the flag is false.
    if (!tapControlViewState.showTapControlSection) return
    Text(
        stringResource(R.string.tapcontrol_titles_bottomsectiontitle).uppercase(),
        style = MaterialTheme.typography.subtitle1.copy(color = LocalAppTheme.current.colors["onSurfaceVariantSecondary"]),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = FenixSpaces.spacing24dp),
    )
    // Captured before forcing left-to-right so each card can restore the original direction
    val layoutDirection = LocalLayoutDirection.current
    // Forcing left-to-right keeps the left card physically on the left, even in right-to-left
    // locales.
    LeftToRightLayout {
        // IntrinsicSize.Max makes the row as tall as its tallest card. Each card then uses
        // fillMaxHeight, so both cards end up the same height.
        Row(
            Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            TapControlCard(
                layoutDirection = layoutDirection,
                data = tapControlViewState.leftHiTapControlCardData,
                isTapControlEnabled = tapControlViewState.isTapControlEnabled,
                testTag = TEST_TAG_LEFT_HI_TAP_CONTROL,
                onCardClicked = { onCardClicked(HiSide.LEFT) }
            )
            Spacer(Modifier.width(FenixSpaces.spacing16dp))
            TapControlCard(
                layoutDirection = layoutDirection,
                data = tapControlViewState.rightHiTapControlCardData,
                isTapControlEnabled = tapControlViewState.isTapControlEnabled,
                testTag = TEST_TAG_RIGHT_HI_TAP_CONTROL,
                onCardClicked = { onCardClicked(HiSide.RIGHT) }
            )
        }
    }
}

/**
 * With null data this draws a weighted Spacer instead of a card, so the remaining card still takes
 * only its half of the row. For example, if the left data is null and the right data is present,
 * the right card fills the right half and the left half stays empty.
 */
@Composable
private fun RowScope.TapControlCard(
    layoutDirection: LayoutDirection,
    data: TapControlCardData?,
    isTapControlEnabled: Boolean,
    testTag: String,
    onCardClicked: () -> Unit,
) {
    if (data != null) {
        val contentDescription = contentDescription(data, isTapControlEnabled)
        // This restores the direction that was captured before LeftToRightLayout, so text inside
        // the card follows the user's locale.
        LayoutDirectionLayout(layoutDirection) {
            // While tap control is off, the card is not clickable. The test tag is set on a merged
            // semantics node, and clearAndSetSemantics then replaces the children's semantics with
            // the single built description, so screen readers read the card as one unit.
            TapControlCard(
                tapControlCardData = data, modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(enabled = isTapControlEnabled, onClick = onCardClicked)
                    .semantics(mergeDescendants = true) {
                        this.testTag = testTag
                    }
                    .clearAndSetSemantics {
                        this.contentDescription = contentDescription
                    }
                    .isEnabled(enabled = isTapControlEnabled, alphas = defaultAlphas)
            )
        }
    } else {
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Builds newline-separated lines. The side line is always present. The action and sensitivity
 * lines appear only when their resource ids are non-null, and a disabled line is added when tap
 * control is off. For example, a card with an action but no sensitivity, while enabled, gives two
 * lines: side, then action.
 */
@Composable
private fun contentDescription(
    data: TapControlCardData,
    isTapControlEnabled: Boolean
): String = buildString {
    append(
        stringResource(
            R.string.tap_control_configuration_card_side_android_accessibility,
            Strings.sideText(data.hiSide)
        )
    )
    // The nested stringResource resolves the action's own resource id and passes it into the
    // localized template.
    data.doubleTapOptionResId?.let {
        append('\n')
        append(
            stringResource(
                R.string.tap_control_configuration_card_action_android_accessibility,
                stringResource(it)
            )
        )
    }
    data.tapSensitivityResId?.let {
        append('\n')
        append(
            stringResource(
                R.string.tap_control_configuration_card_sensitivity_android_accessibility,
                stringResource(it)
            )
        )
    }
    // The disabled line always comes last, so it follows whichever optional lines were added.
    if (!isTapControlEnabled) {
        append('\n')
        append(stringResource(R.string.tap_control_configuration_card_disabled_accessibility))
    }
}

/**
 * These tags distinguish the left and right cards in semantics. They are public so tests can find
 * each card.
 */
const val TEST_TAG_LEFT_HI_TAP_CONTROL = "left_tap_control_card"
const val TEST_TAG_RIGHT_HI_TAP_CONTROL = "right_tap_control_card"
