/*
 * Renders two tap control cards, one per HiSide, stacked in a column inside AppTheme with the
 * SMOKED surface type. The column's surfaceContainer background and 16 dp spacing frame the cards.
 * Each card gets fixed TapControlCardData holding string resource IDs, not live device state.
 */
package app.ixsaria.android.compose.ui.devices.tapcontrol.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlCard
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlCardData
import app.ixsaria.domain.models.HiSide

@MultiplePreview
@Composable
fun TapControlCardsPreview() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
    ) {
        Column(
            modifier = Modifier.background(AppTheme.colorScheme.surfaceContainer),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The left card uses the va double-tap string and the right card the media string.
            // Both share normal sensitivity, so only the double-tap text differs between the two
            // cards.
            TapControlCard(
                TapControlCardData(
                    hiSide = HiSide.LEFT,
                    doubleTapStringResource = R.string.tapcontrol_double_tap_action_va,
                    sensitivityStringResource = R.string.tapcontrol_sensitivity_normal,
                )
            )
            TapControlCard(
                TapControlCardData(
                    hiSide = HiSide.RIGHT,
                    doubleTapStringResource = R.string.tapcontrol_double_tap_action_media,
                    sensitivityStringResource = R.string.tapcontrol_sensitivity_normal,
                )
            )
        }
    }
}
