/*
 * Renders a home-screen card that shows the active program's name and reports
 * `HomeProgramActions.ShowPrograms` through the `actions` callback when tapped. `HomeProgramState`
 * unpacks a `UiProgramState` into `BoxActiveProgram`, which draws the shadowed, bordered,
 * clickable card and passes the name and two flags to `RowInformation`. `RowInformation` lays out
 * an optional Auracast indicator, a title stacked over the name, and a dropdown icon. The card's
 * press state comes from one remembered interaction source shared by the shadow and the clickable,
 * so the shadow reacts to the same presses that show the ripple.
 */
package app.ixsaria.android.compose.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.views.LottieView
import app.ixsaria.android.compose.common.views.LottieViewSize
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.fenixdesign.FenixBorders
import app.ixsaria.android.compose.fenixdesign.FenixIcons
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.ShadowType
import app.ixsaria.android.compose.fenixdesign.applyDefaultShadow
import app.ixsaria.android.compose.fenixdesign.fenixDefaultRipple
import app.ixsaria.android.compose.fenixdesign.fenixRoundedShapeSmall
import app.ixsaria.android.compose.fenixdesign.isEnabled
import app.ixsaria.android.compose.model.UiProgramState
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addNewActiveProgramNameViewTestTag
import app.ixsaria.android.ui.R
import app.ixsaria.android.R as AppR
import app.ixsaria.android.common.R as CommonR

/**
 * Only a floor on height: `defaultMinSize` lets the card grow taller when its content needs more
 * room.
 */
private object sizes {
    val programViewMinHeight = 74.dp
}

/**
 * Only four fields of `uiProgramState` are read here, so no other field of it changes what this
 * view shows.
 */
@Composable
fun HomeProgramState(
    uiProgramState: UiProgramState,
    actions: (HomeProgramActions) -> Unit,
) {
    BoxActiveProgram(
        activeProgramName = uiProgramState.activeProgramName,
        isEnabled = uiProgramState.isEnabled,
        isActiveProgramLoading = uiProgramState.isActiveProgramLoading,
        isActiveProgramAuracast = uiProgramState.isActiveProgramAuracast,
        actions = actions,
    )
}

@Composable
@Suppress("LongMethod")
private fun BoxActiveProgram(
    activeProgramName: String,
    isEnabled: Boolean,
    isActiveProgramLoading: Boolean,
    isActiveProgramAuracast: Boolean,
    actions: (HomeProgramActions) -> Unit,
) {
    // `remember` keeps one interaction source across recompositions. A fresh one on each
    // recomposition would lose an in-progress press and reset `hasPressInteraction` to false.
    val interaction = remember { MutableInteractionSource() }
    // This is true only while the card is held down. It is fed to `applyDefaultShadow` so the
    // shadow can change during a press.
    val hasPressInteraction by interaction.collectIsPressedAsState()
    val shape = fenixRoundedShapeSmall()
    // Order of modifiers matters here. Shadow and border come before `clip`, so they are not cut
    // off by it. `clip` comes before `clickable`, so the ripple stays inside the rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = sizes.programViewMinHeight)
            .applyDefaultShadow(
                ShadowType.OUTLINE,
                shape,
                hasPressInteraction,
                isEnabled,
            )
            .border(
                width = FenixBorders.defaultBorderSize,
                color = LocalAppTheme.current.colors["outline"],
                shape = shape,
            )
            .background(
                color = LocalAppTheme.current.colors["surfaceContainer"],
                shape = shape,
            )
            .clip(shape = shape)
            .isEnabled(enabled = isEnabled)
            .clickable(
                interactionSource = interaction,
                indication = fenixDefaultRipple,
                enabled = isEnabled,
            ) {
                // This is the only action the card emits. When `isEnabled` is false, `clickable`
                // is disabled and taps do nothing.
                actions(HomeProgramActions.ShowPrograms)
            }
            .addNewActiveProgramNameViewTestTag(isEnabled),
        contentAlignment = Alignment.CenterStart,
    ) {
        // With `contentAlignment` `CenterStart`, the row sits vertically centred when the 74dp
        // minimum makes the card taller than its content.
        RowInformation(activeProgramName, isActiveProgramLoading, isActiveProgramAuracast)
    }
}

@Composable
private fun RowInformation(
    activeProgramName: String,
    isActiveProgramLoading: Boolean,
    isActiveProgramAuracast: Boolean,
) {
    // The row aligns to `Top`, but the indicator and the dropdown icon each override that with
    // `CenterVertically`. Only the text column stays top-aligned.
    Row(
        modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The loading flag only matters when the program is Auracast. For example, loading true
        // with Auracast false shows no spinner at all.
        if (isActiveProgramAuracast) {
            AuracastIndicator(isLoading = isActiveProgramLoading)
        }
        // `weight(1f)` gives the column all width left after the indicator and the dropdown icon.
        // A long name is then ellipsized instead of pushing the icon out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextHearingProgram()
            TextActiveProgramName(activeProgramName)
        }
        IconDropdownIndicator(Modifier.align(Alignment.CenterVertically))
    }
}

@Composable
private fun RowScope.AuracastIndicator(isLoading: Boolean) {
    // The spinner and the icon share this one modifier, so switching between loading and idle
    // keeps the same size, end padding and centring.
    val modifier = Modifier
        .padding(end = FenixSpaces.spacing8dp)
        .size(LottieViewSize.MINI.size)
        .align(Alignment.CenterVertically)
    if (isLoading) {
        LottieView(modifier = modifier, rawRes = R.raw.spinner)
    } else {
        // The icon has no content description. The drawable id is recorded in its semantics under
        // the `drawableId` key.
        val icon = painterResource(AppR.drawable.ic_auracast)
        Icon(
            painter = icon,
            contentDescription = null,
            tint = LocalAppTheme.current.colors["onSurface"],
            modifier = modifier.semantics { drawableId = AppR.drawable.ic_auracast },
        )
    }
}

@Composable
private fun TextHearingProgram() {
    // The title is limited to one line and ellipsized, so it never adds height to the card.
    Text(
        text = stringResource(CommonR.string.home_active_program_view_title),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.body2Medium.copy(
            color = LocalAppTheme.current.colors["onSurfaceSecondary"],
        ),
    )
}

@Composable
private fun TextActiveProgramName(name: String) {
    // The name is shown exactly as given, trimmed to one line with an ellipsis.
    Text(
        text = name,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.h3,
    )
}

@Composable
private fun IconDropdownIndicator(modifier: Modifier) {
    // The icon has no content description and no click handler of its own. Taps on it reach the
    // card's `clickable`.
    Icon(
        painter = FenixIcons.dropdownIndicator,
        contentDescription = null,
        tint = LocalAppTheme.current.colors["onSurfaceSecondary"],
        modifier = modifier,
    )
}

/**
 * This renders `RowInformation` directly, so none of the three rows shows the card's border,
 * shadow or click handling. The rows cover plain, Auracast idle and Auracast loading.
 */
@Composable
fun HomeProgramStatePreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(FenixSpaces.spacing8dp),
        horizontalAlignment = Alignment.Start,
    ) {
        RowInformation(
            activeProgramName = "Restaurant",
            isActiveProgramLoading = false,
            isActiveProgramAuracast = false,
        )
        RowInformation(
            activeProgramName = "Auracast Program",
            isActiveProgramLoading = false,
            isActiveProgramAuracast = true,
        )
        RowInformation(
            activeProgramName = "Auracast Program Loading",
            isActiveProgramLoading = true,
            isActiveProgramAuracast = true,
        )
    }
}
