/*
 * Shows TapControlConfigurationScreen for the left side in two selection states. Each state is
 * wrapped in AppTheme with the SMOKED surface type and given fixed values, with no callbacks
 * passed.
 */
package app.ixsaria.android.compose.ui.devices.tapcontrol.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlConfigurationScreen
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlDoubleTapTargetUi
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlSensitivityLevelUi
import app.ixsaria.domain.models.HiSide

@MultiplePreview
@Composable
fun TapControlConfigurationScreenDisabledPreview() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
    ) {
        // All three selections are supplied here: HIGH sensitivity, the VA double-tap target and a
        // 10-minute pause timeout.
        TapControlConfigurationScreen(
            hiSide = HiSide.LEFT,
            selectedSensitivity = TapControlSensitivityLevelUi.HIGH,
            selectedDoubleTapTarget = TapControlDoubleTapTargetUi.VA,
            selectedPauseTimeoutMins = 10,
        )
    }
}

@MultiplePreview
@Composable
fun TapControlConfigurationScreenDEnabledPreview() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
    ) {
        // Only sensitivity is set. The double-tap target and pause timeout are null, so this
        // previews the screen with nothing chosen for them.
        TapControlConfigurationScreen(
            hiSide = HiSide.LEFT,
            selectedSensitivity = TapControlSensitivityLevelUi.LOW,
            selectedDoubleTapTarget = null,
            selectedPauseTimeoutMins = null,
        )
    }
}
