/*
 * Previews HomeVolumeSlider alone at 360 dp tall and full width with streaming turned on while
 * dragging stays disabled, isolating how the streaming flag changes the slider.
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
private fun HomeVolumeSliderPreviewContent3() {
    // Only isStreaming differs from the non-streaming, non-dragging preview; values stay at 2.0
    // left and 1.0 right in UiVolumePropertyRange(0.0, 10.0, 10), and the empty {} ignores value
    // changes.
    HomeVolumeSlider(
        volumeState = UiSliderState(
            left = UiSliderVolumeState(2.toDouble(), true, UiVolumePropertyRange(0.0, 10.0, 10), false),
            right = UiSliderVolumeState(1.toDouble(), true, UiVolumePropertyRange(0.0, 10.0, 10), false),
            isStreaming = true,
            draggingEnabled = false,
            isPaired = true,
        ) {},
        modifier = Modifier.height(360.dp).fillMaxWidth()
    )
}
