/*
 * Renders DeviceLandingHeader once inside the smoked app theme as a design-time preview. Each side
 * gets fixed inputs, so the header shows a steady state for both hearing aids.
 */
package app.ixsaria.android.compose.ui.devices.home.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.home.DeviceLandingHeader
import app.ixsaria.android.ui.common.connection.HiConnectionViewModel.HiViewState
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation
import kotlinx.coroutines.flow.flowOf

/**
 * Kept private because only the preview annotation needs to reach it.
 */
@MultiplePreview
@Composable
private fun DeviceLandingHeaderPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
        // Each flowOf emits its one value and completes, so each side sees Connected.Normal and
        // true once; 56 and 12 are passed as leftConnectionState and selectedSide as given.
        DeviceLandingHeader(
            pictureInformation = HiPictureInformation(),
            leftHiState = HiViewState(flowOf(HiConnectionState.Connected.Normal), HiSide.LEFT, flowOf(true)),
            rightHiState = HiViewState(flowOf(HiConnectionState.Connected.Normal), HiSide.RIGHT, flowOf(true)),
            leftConnectionState = ConnectionState.ShowBattery(56),
            selectedSide = ConnectionState.ShowBattery(12),
        )
    }
}
