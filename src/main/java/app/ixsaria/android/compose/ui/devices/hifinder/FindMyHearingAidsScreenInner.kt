/*
 * Composable that packs its loose inputs into MapState, MapConfiguration and the nested
 * MapListeners, then forwards them with the sheet height, connectivity flag and coroutine scope to
 * FindMyHearingAidsScreenContent. It draws nothing itself and keeps no state of its own. The
 * MutableState and MutableIntState holders are passed through as the same objects, so whatever the
 * content writes into them is seen by every other holder of those references.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ixsaria.android.ui.devices.hifinder.map.MapScrollAndZoomListener
import app.ixsaria.android.ui.devices.hifinder.map.models.MapHiInformation
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Nothing here is remembered, so new MapState, MapConfiguration and MapListeners objects are built
 * on every recomposition.
 */
@Composable
private fun FindMyHearingAidsScreenInner(
    onBackClicked: () -> Unit,
    leftHiInformation: MapHiInformation,
    rightHiInformation: MapHiInformation,
    isMapCentered: MutableState<Boolean>,
    selectedSideToZoomTo: MutableState<HiSide?>,
    canZoomToSelectedHiPin: State<Boolean>,
    findMyHearingAidsSettings: FindMyHearingAidsSettings,
    deviceCurrentLocation: LocationInfo,
    mapScrollAndZoomListener: MapScrollAndZoomListener,
    mapPinOnClickListener: MapPinOnClickListener,
    onFirstLayout: () -> Unit,
    sheetVisibleHeight: MutableIntState,
    isInternetAvailable: Boolean,
    coroutineScope: CoroutineScope
) {
    // canZoomToSelectedHiPin is unwrapped to its current value, so reading it during composition
    // makes this function recompose whenever it changes, while the other two map states stay
    // writable holders.
    FindMyHearingAidsScreenContent(
        onBackClicked = onBackClicked,
        mapState = MapState(
            leftHiInformation = leftHiInformation,
            rightHiInformation = rightHiInformation,
            isMapCentered = isMapCentered,
            selectedSideToZoomTo = selectedSideToZoomTo,
            canZoomToSelectedHiPin = canZoomToSelectedHiPin.value
        ),
        findMyHearingAidsSettings = findMyHearingAidsSettings,
        mapConfiguration = MapConfiguration(
            deviceCurrentLocation = deviceCurrentLocation,
            mapListeners = MapListeners(
                mapScrollAndZoomListener = mapScrollAndZoomListener,
                mapPinOnClickListener = mapPinOnClickListener
            ),
            onFirstLayout = onFirstLayout
        ),
        sheetVisibleHeight = sheetVisibleHeight,
        isInternetAvailable = isInternetAvailable,
        coroutineScope = coroutineScope
    )
}
