/*
 * Previews AudioVideoConferenceScreen under the default theme in two variants that differ only in
 * the first, positional boolean, so both layouts can be compared side by side; every callback is
 * empty.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.support.AudioVideoConferenceScreen

@MultiplePreview
@Composable
private fun PreviewAudioVideoConferenceScreenForRechargeableHis() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        // The flag is passed positionally; this preview's name ties true to rechargeable hearing
        // aids, and the preview below passes false for the non-rechargeable case.
        AudioVideoConferenceScreen(
            true,
            onBackClicked = {},
            onMoreInfoClicked = {},
            onBeginConferenceClicked = {},
            onSetUpHearingAidsClicked = {}
        )
    }
}

@MultiplePreview
@Composable
private fun PreviewAudioVideoConferenceScreenForNonRechargeableHIs() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        AudioVideoConferenceScreen(
            false,
            onBackClicked = {},
            onMoreInfoClicked = {},
            onBeginConferenceClicked = {},
            onSetUpHearingAidsClicked = {}
        )
    }
}
