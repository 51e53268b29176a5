/*
 * Renders FindMyHearingAidsScreen in previews in two variants that differ only in whether the test
 * signal controls are shown. Both entry points call one private helper. The helper wraps the
 * screen in AppTheme with the SMOKED surface, gives every callback a no-op lambda and passes null
 * for several positional arguments, so the screen is drawn with no live data behind it.
 */
package app.ixsaria.android.compose.ui.devices.hifinder.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.hifinder.FindMyHearingAidsScreen
import app.ixsaria.android.compose.ui.devices.hifinder.FindMyHearingAidsSettings
import app.ixsaria.android.compose.ui.devices.hifinder.RssiObservingConfig

@MultiplePreview
@Composable
private fun FindMyHearingAidsScreenLightPreview() {
    FindMyHearingAidsScreenPreview(false)
}

@MultiplePreview
@Composable
private fun FindMyHearingAidsScreenDarkScaledPreview() {
    FindMyHearingAidsScreenPreview(true)
}

@Composable
private fun FindMyHearingAidsScreenPreview(isEnabled: Boolean) {
    AppTheme(surfaceSource = AppThemeSurfaceType.SMOKED) {
        FindMyHearingAidsScreen(
            onBack = {},
            settings = FindMyHearingAidsSettings(
                showTestSignalControls = isEnabled,
                onToggleBeepAfterMeasurement = {},
            ),
            {},
            null,
            null,
            null,
            observingConfig = RssiObservingConfig(
                null,
                onCreatePcr = {},
                onRemovePcr = {},
            ),
            onRequestConfirmation = { _, _ -> },
            false,
        )
    }
}
