/*
 * Handles taps on hearing-aid map markers. A single-marker tap reports the side through
 * onSideSelected with true, then passes it, with every held state, config and scope, to
 * handleHiSideSelected. A merged-marker tap touches no selection state and only shows the bottom
 * sheet.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.runtime.MutableState
import app.ixsaria.android.ui.devices.hifinder.map.OnHiMarkerClickListener
import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MapPinOnClickListener(
    private val onSideSelected: (HiSide, Boolean) -> Unit,
    private val selectedSide: MutableState<HiSide?>,
    private val selectedSideToZoomTo: MutableState<HiSide?>,
    private val rssiObservingConfig: RssiObservingConfig,
    private val halfExpandableBottomSheetState: HalfExpandableBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val isMapCentered: MutableState<Boolean>
) : OnHiMarkerClickListener {

    override fun onSingleMarkerClicked(side: HiSide) {
        onSideSelected.invoke(side, true)
        handleHiSideSelected(
            selectedSide,
            selectedSideToZoomTo,
            rssiObservingConfig,
            halfExpandableBottomSheetState,
            coroutineScope,
            isMapCentered,
            side
        )
    }

    override fun onMergedMarkerClicked() {
        // show() is launched in the held scope because this callback does not suspend, and it is
        // skipped when the sheet is already half expanded.
        if (!halfExpandableBottomSheetState.isHalfExpanded) {
            coroutineScope.launch {
                halfExpandableBottomSheetState.show()
            }
        }
    }
}
