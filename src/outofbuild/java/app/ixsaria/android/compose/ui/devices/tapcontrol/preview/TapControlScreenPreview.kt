/*
 * Previews TapControlScreen with each mix of present and absent per-side card data, inside
 * AppTheme with the SMOKED surface type and with a no-op configure callback. Every preview starts
 * from a view state with tap control enabled and cards for both sides, and copy() then clears one
 * side, both sides or neither. showTapControlSection keeps its default of true throughout. The
 * private tapControlCardData helper builds each side's data, so a side's card content is the same
 * wherever it appears.
 */
package app.ixsaria.android.compose.ui.devices.tapcontrol.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlCardData
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlScreen
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlViewState
import app.ixsaria.domain.models.HiSide

@MultiplePreview
@Composable
fun TapControlScreenPreview() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
    ) {
        // Baseline case: both left and right card data are set.
        TapControlScreen(
            viewState = TapControlViewState(
                isTapControlEnabled = true,
                leftHiTapControlCardData = tapControlCardData(HiSide.LEFT),
                rightHiTapControlCardData = tapControlCardData(HiSide.RIGHT),
            ),
            onConfigureTapControl = {},
        )
    }
}

@MultiplePreview
@Composable
fun TapControlScreenOnlyLeftPreview() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
    ) {
        // Building the full state and then copying it with the right side set to null leaves only
        // left card data. The right-only preview below mirrors this by clearing the left side
        // instead.
        TapControlScreen(
            viewState = TapControlViewState(
                isTapControlEnabled = true,
                leftHiTapControlCardData = tapControlCardData(HiSide.LEFT),
                rightHiTapControlCardData = tapControlCardData(HiSide.RIGHT),
            ).copy(rightHiTapControlCardData = null),
            onConfigureTapControl = {},
        )
    }
}

@MultiplePreview
@Composable
fun TapControlScreenOnlyRightPreview() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
    ) {
        TapControlScreen(
            viewState = TapControlViewState(
                isTapControlEnabled = true,
                leftHiTapControlCardData = tapControlCardData(HiSide.LEFT),
                rightHiTapControlCardData = tapControlCardData(HiSide.RIGHT),
            ).copy(leftHiTapControlCardData = null),
            onConfigureTapControl = {},
        )
    }
}

@MultiplePreview
@Composable
fun TapControlScreenNoTapControlPreview() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
    ) {
        // Both sides are nulled while isTapControlEnabled stays true, so this covers the enabled
        // flag with no card data at all.
        TapControlScreen(
            viewState = TapControlViewState(
                isTapControlEnabled = true,
                leftHiTapControlCardData = tapControlCardData(HiSide.LEFT),
                rightHiTapControlCardData = tapControlCardData(HiSide.RIGHT),
            ).copy(
                leftHiTapControlCardData = null,
                rightHiTapControlCardData = null
            ),
            onConfigureTapControl = {},
        )
    }
}

/**
 * isLeft() picks the double-tap string: left gets va and right gets media, while sensitivity is
 * always the normal string. For example, HiSide.RIGHT yields the media and normal resources.
 */
private fun tapControlCardData(hiSide: HiSide) = TapControlCardData(
    hiSide = hiSide,
    doubleTapStringResource = if (hiSide.isLeft())
        R.string.tapcontrol_double_tap_action_va
    else R.string.tapcontrol_double_tap_action_media,
    sensitivityStringResource = R.string.tapcontrol_sensitivity_normal,
)
