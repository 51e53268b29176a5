/*
 * Previews HomeVolumeSlider alone in a 360 dp tall, full-width box, with isStreaming false and
 * draggingEnabled false, giving the plain paired state with no interaction.
 */
package app.ixsaria.android.compose.ui.home.preview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ixsaria.android.compose.model.UiSliderState
import app.ixsaria.android.compose.model.UiSliderVolumeState
import app.ixsaria.android.compose.model.UiVolumePropertyRange
import app.ixsaria.android.compose.ui.home.HomeVolumeSlider

@Preview
@Composable
private fun HomeVolumeSliderPreviewContent2() {
    // Both sides share the range 0.0 to 10.0 with a third argument of 10, and left 2.0 differs
    // from right 1.0 so each slider position is visible; the empty lambda drops any change
    // callback.
    HomeVolumeSlider(
        volumeState = UiSliderState(
            left = UiSliderVolumeState(2.toDouble(), true, UiVolumePropertyRange(0.0, 10.0, 10), false),
            right = UiSliderVolumeState(1.toDouble(), true, UiVolumePropertyRange(0.0, 10.0, 10), false),
            isStreaming = false,
            draggingEnabled = false,
            isPaired = true,
        ) {},
        modifier = Modifier.height(360.dp).fillMaxWidth()
    )
}
