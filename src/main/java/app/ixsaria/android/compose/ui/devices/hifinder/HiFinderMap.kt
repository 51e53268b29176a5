package app.ixsaria.android.compose.ui.devices.hifinder

import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ixsaria.android.databinding.FindMyHearingAidsFragmentBinding
import app.ixsaria.android.extensions.filterNotNullValues
import app.ixsaria.android.ui.devices.hifinder.map.MapScrollAndZoomListener
import app.ixsaria.android.ui.view.map.OsmMapView
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.HiFinderMap(
    mapInitializationState: MapInitializationState,
    mapConfiguration: MapConfiguration,
    mapState: MapState,
    sheetVisibleHeight: IntState,
    coroutineScope: CoroutineScope,
) {
    // Held in state so the lifecycle observer always reaches the view from the latest binding; it
    // stays null until the update block first runs, so resume or pause before that does nothing.
    val osmMapView: MutableState<OsmMapView?> = remember { mutableStateOf(null) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner: if it changes, the observer is removed from the old lifecycle and a new
    // one is added to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = createLifecycleObserver(osmMapView)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    AndroidViewBinding(
        FindMyHearingAidsFragmentBinding::inflate,
        modifier =
            Modifier
                .fillMaxHeight()
                .weight(1f),
    ) {
        // The update block runs again on each recomposition, so the view reference is refreshed
        // every time.
        osmMapView.value = map
        map.visibility = if (mapInitializationState.isFindMyHearingAidsEnabled) View.VISIBLE else View.GONE

        // The flag is set inside initializeMap, so the configuration is loaded and the
        // first-layout listener is added only once.
        if (!mapInitializationState.hasMapBeenInitialized.value) {
            initializeMap(
                this.map,
                mapConfiguration.onFirstLayout,
                mapInitializationState.hasMapBeenInitialized
            )
        }
        configureMapInteractions(
            this,
            mapInitializationState,
            mapConfiguration.mapListeners,
            coroutineScope
        )
        displayPinState(
            this.map,
            mapInitializationState,
            mapConfiguration.deviceCurrentLocation,
            mapState
        )
        centerMapIfNecessary(
            sheetVisibleHeight,
            mapState.isMapCentered,
            this.map
        )

        zoomToSelectedPinIfNecessary(mapState, this.map)
    }
}

/**
 * Forwards lifecycle resume and pause events of the lifecycle owner
 * to the current osmMapView.
 */
private fun createLifecycleObserver(osmMapView: MutableState<OsmMapView?>): LifecycleEventObserver {
    return LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> osmMapView.value?.onResume()
            Lifecycle.Event.ON_PAUSE -> osmMapView.value?.onPause()
            else -> {}
        }
    }
}

/**
 * Map interactions are configured once after the feature state has changed.
 * Interactions are enabled or disabled according to the feature state.
 */
private fun configureMapInteractions(
    binding: FindMyHearingAidsFragmentBinding,
    mapInitializationState: MapInitializationState,
    mapListeners: MapListeners,
    coroutineScope: CoroutineScope,
) {
    if (mapInitializationState.hasFeatureStateBeenChanged.value &&
        mapInitializationState.isActualMapSettingStateConfigured.value.not()
    ) {
        if (mapInitializationState.isFindMyHearingAidsEnabled) {
            enableInteractions(binding.map, mapListeners, coroutineScope)
        } else {
            disableInteractions(binding.map, mapListeners.mapScrollAndZoomListener, coroutineScope)
        }
        mapInitializationState.isActualMapSettingStateConfigured.value = true
    }
}

/**
 * Account for the sheet hiding the map
 */
private fun centerMapIfNecessary(
    sheetVisibleHeight: IntState,
    isMapCentered: MutableState<Boolean>,
    map: OsmMapView
) {
    // Half the sheet height, negated: a 400 px visible sheet gives an offset of -200.
    val verticalOffset = -(sheetVisibleHeight.intValue / 2)
    // Skipped while the sheet is not yet measured (height 0). After one successful shift,
    // isMapCentered stops further shifts.
    if (isMapCentered.value.not() && sheetVisibleHeight.intValue > 0 && map.mapCenterOffsetY != verticalOffset) {
        map.setMapCenterOffset(0, verticalOffset)
        isMapCentered.value = true
    }
}

private fun zoomToSelectedPinIfNecessary(
    mapState: MapState,
    map: OsmMapView
) {
    if (mapState.canZoomToSelectedHiPin) {
        mapState.selectedSideToZoomTo.value?.let { side ->
            map.zoomToHiMarker(listOf(side))
        }
        // Cleared even when no side was set, so each zoom request is handled once.
        mapState.selectedSideToZoomTo.value = null
    }
}

/**
 * Dynamic pin state
 */
private fun displayPinState(
    map: OsmMapView,
    mapInitializationState: MapInitializationState,
    deviceCurrentLocation: LocationInfo?,
    mapState: MapState
) {
    // Pins appear only after interactions have been configured for the current feature state, and
    // only while the feature is enabled.
    if (mapInitializationState.isActualMapSettingStateConfigured.value &&
        mapInitializationState.isFindMyHearingAidsEnabled
    ) {
        if (mapState.isHisInfoAvailable()) {
            map.displayPins(
                mapOf(
                    HiSide.LEFT to mapState.leftHiInformation,
                    HiSide.RIGHT to mapState.rightHiInformation
                ).filterNotNullValues(),
                deviceCurrentLocation
            )
        } else {
            // Without HI information, scroll to the device location instead.
            map.scrollToDeviceLocation(deviceCurrentLocation)
        }
    }
}

/**
 * When disabled, user actions are blocked and the map is reset.
 * The first time the HI pins are shown, actions stay blocked for a while.
 */
private fun disableInteractions(
    map: OsmMapView,
    mapScrollAndZoomListener: MapScrollAndZoomListener,
    coroutineScope: CoroutineScope
) {
    // Block actions and reset the map to prevent user interaction
    mapScrollAndZoomListener.blockActions()
    map.resetMap()

    // Setup flag to enable listener
    map.isFirstTimeShowingHisPins = true

    // Setup a listener to unblock actions and clear the first-time flag once ready
    addFirstTimeShowingHiListener(map, coroutineScope, mapScrollAndZoomListener)
}

private fun addFirstTimeShowingHiListener(
    view: OsmMapView,
    coroutineScope: CoroutineScope,
    listener: MapScrollAndZoomListener
) {
    view.addFirstTimeShowingHiListener { delayTime ->
        coroutineScope.launch {
            // Wait the given time before unblocking user actions
            delay(delayTime)
            // The first-time flag is cleared before actions are unblocked.
            view.isFirstTimeShowingHisPins = false
            listener.unblockActions()
        }
    }
}

/**
 * Enabling the map adds overlays and listeners for user interaction
 */
private fun enableInteractions(
    map: OsmMapView,
    mapListeners: MapListeners,
    coroutineScope: CoroutineScope
) {
    // Enable listeners and overlays to enable user interaction
    map.addOverlays()
    map.addListeners(
        mapListeners.mapScrollAndZoomListener,
        mapListeners.mapPinOnClickListener
    )
    // Even when enabled, user actions stay blocked until the first-time listener fires and its
    // delay has passed.
    mapListeners.mapScrollAndZoomListener.blockActions()

    // Setup a listener to unblock actions once ready when in enabled state
    addFirstTimeShowingHiListener(
        map,
        coroutineScope,
        mapListeners.mapScrollAndZoomListener
    )
}

/**
 * Loads the map configuration once and registers a first layout listener.
 */
private fun initializeMap(
    map: OsmMapView,
    onMapFirstLayout: () -> Unit,
    hasMapBeenInitialized: MutableState<Boolean>
) {
    map.loadMapConfiguration()

    // Center the map and notify once the map is first laid out.
    map.addOnFirstLayoutListener { _, _, _, _, _ ->
        map.setMapCenter()
        onMapFirstLayout()
    }
    // Marked as initialized as soon as the listener is registered, not when the first layout
    // actually happens.
    hasMapBeenInitialized.value = true
}
