/*
 * Shows a device-location marker and one marker per hi side on an osmdroid map. When every side
 * reports a position and those positions fit within 10 m, it draws a single merged marker instead.
 * displayPins clears and redraws all markers. On the first display after onResume it moves the
 * camera to the markers and passes the expected animation length to the one-shot listener set by
 * addFirstTimeShowingHiListener. Each programmatic camera move first calls blockActions on the
 * scroll-and-zoom listener, and a user drag calls unblockActions through the gesture overlay.
 * Click handlers are attached when markers are created, so addListeners must run before
 * displayPins for markers to respond to taps.
 */
package app.ixsaria.android.ui.view.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import app.ixsaria.android.R
import app.ixsaria.android.ui.devices.hifinder.map.MapConsts
import app.ixsaria.android.ui.devices.hifinder.map.MapScrollAndZoomListener
import app.ixsaria.android.ui.devices.hifinder.map.OnHiMarkerClickListener
import app.ixsaria.android.ui.devices.hifinder.map.models.MapHiInformation
import app.ixsaria.domain.extensions.longMillis
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import org.osmdroid.api.IGeoPoint
import org.osmdroid.config.Configuration
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay

class OsmMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): MapView(context, attrs) {
    /**
     * Set back to true on every resume and to false at the end of displayPins. Setting it to false
     * also drops the first-display listener, so that listener can fire only during the first
     * display.
     */
    var isFirstTimeShowingHisPins = true
        set(value) {
            if (!value) {
                onDisplayHisFirstTimeListener = null
            }
            field = value
        }
    /**
     * Receives raw touch actions, and only a drag (ACTION_MOVE) is acted on: it re-enables
     * listener actions that a programmatic camera move blocked.
     */
    private val userGestureOverlay = UserGestureOverlay(this) { eventAction ->
        when (eventAction) {
            MotionEvent.ACTION_MOVE -> {
                mapListener?.unblockActions()
            }
        }
    }
    private var mapListener: MapScrollAndZoomListener? = null
    private var mapPinOnClickListener: OnHiMarkerClickListener? = null

    private var currentLocationPin: Marker? = null
    /**
     * Keyed by pin type, so at most one marker per type is shown. mutableMapOf keeps insertion
     * order, which decides the marker that firstOrNull and index 0 pick later.
     */
    private val displayedHiPinsMap: MutableMap<HiPinType, Marker> = mutableMapOf()
    private var onDisplayHisFirstTimeListener: ((Long) -> Unit)? = null

    class UserGestureOverlay(
        mapView: MapView,
        val onEventAction: (Int) -> Unit
    ) : RotationGestureOverlay(mapView) {
        /**
         * Reports the action before the rotation overlay handles the event, and returns the
         * overlay's own result.
         */
        override fun onTouchEvent(event: MotionEvent?, mapView: MapView?): Boolean {
            event?.action?.let { onEventAction(it) }
            return super.onTouchEvent(event, mapView)
        }
    }



    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Stops parent views from intercepting touches, so drags and pinches inside a scrolling
        // parent stay with the map.
        requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    override fun onResume() {
        super.onResume()

        // Re-arms first-display zooming each time the map resumes, then registers again the
        // listener removed in onPause.
        isFirstTimeShowingHisPins = true
        addMapListener()
    }

    override fun onPause() {
        removeMapListener()

        super.onPause()
    }

    /**
     * Loads osmdroid's global configuration from the default shared preferences, then applies the
     * zoom settings, so it needs to run before the map is used.
     */
    fun loadMapConfiguration() {
        // Load osmdroid configuration
        Configuration.getInstance().load(
            context,
            PreferenceManager.getDefaultSharedPreferences(context)
        )

        setupMapSettings()
    }

    private fun setupMapSettings() {
        // Hides osmdroid's on-screen zoom buttons. Zooming is left to the pinch gestures enabled
        // below, within levels 5 to 22.
        zoomController.apply {
            setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            setZoomInEnabled(true)
            setZoomOutEnabled(true)
        }

        minZoomLevel = 5.0
        maxZoomLevel = 22.0

        setMultiTouchControls(true)
    }

    fun addFirstTimeShowingHiListener(listener: (Long) -> Unit) {
        onDisplayHisFirstTimeListener = listener
    }

    /**
     * Zoom 5 over the fixed default point gives a wide starting view. resetMap also ends here.
     */
    fun setMapCenter() {
        controller.setZoom(5.0)
        controller.setCenter(DEFAULT_GEO_POINT)
    }

    fun addListeners(
        mapListener: MapScrollAndZoomListener,
        mapPinOnClickListener: OnHiMarkerClickListener
    ) {
        this.mapListener = mapListener
        addMapListener()

        this.mapPinOnClickListener = mapPinOnClickListener
    }

    fun addOverlays() {
        overlays.add(userGestureOverlay)
    }

    /**
     * Zooms in only before any hi pins have been displayed, so once displayPins has run the camera
     * stays where the user put it.
     */
    fun scrollToDeviceLocation(currentLocationInfo: LocationInfo?) {
        if (isFirstTimeShowingHisPins) {
            addCurrentLocationPin(currentLocationInfo, zoomToPin = true)
        }
    }

    private fun addCurrentLocationPin(
        currentLocationInfo: LocationInfo?,
        zoomToPin: Boolean = false
    ) {
        // A null location adds no pin, and the previous location pin stays in place.
        val currentLocationPoint =
            getGeoPoint(currentLocationInfo) ?: return

        removeCurrentLocationPin()
        currentLocationPin = createCurrentLocationPin(currentLocationPoint)
        overlays.add(currentLocationPin)

        if (zoomToPin) {
            moveCameraMapToSinglePin(currentLocationPoint)
        }
    }

    fun displayPins(
        sideToHiInfoMap: Map<HiSide, MapHiInformation>,
        currentLocationInfo: LocationInfo?
    ) {
        // Captured first because the flag is cleared at the end of this method, yet it decides
        // below whether the camera moves.
        val wasFirstTimeDisplayingHis = isFirstTimeShowingHisPins

        removeAllPins()

        // With nothing to show, the display still counts as done, so later data will not trigger
        // the first-display zoom.
        if (sideToHiInfoMap.isEmpty() && currentLocationInfo == null) {
            isFirstTimeShowingHisPins = false
            return
        }

        // The location pin is added without zooming. Camera movement is decided only from the hi
        // pins below.
        addCurrentLocationPin(currentLocationInfo)

        addHisPins(sideToHiInfoMap)

        if (wasFirstTimeDisplayingHis) {
            zoomToHisPins()
        } else {
            // Later updates only redraw and leave the camera untouched.
            invalidate()
        }

        isFirstTimeShowingHisPins = false
    }

    private fun removeAllPins() {
        // Skips the redraw when nothing is shown.
        if (displayedHiPinsMap.isEmpty() && currentLocationPin == null) {
            return
        }

        for (pin in displayedHiPinsMap) {
            overlays.remove(pin.value)
        }

        currentLocationPin?.let { overlays.remove(it) }

        invalidate()

        displayedHiPinsMap.clear()
        currentLocationPin = null
    }

    private fun removeCurrentLocationPin() {
        currentLocationPin?.let { overlays.remove(it) }

        invalidate()

        currentLocationPin = null
    }

    private fun addHisPins(
        sideToHiInfoMap: Map<HiSide, MapHiInformation>
    ) {
        // Merging needs an entry for every side and a nearby location for each. For example, two
        // sides 4 m apart give one MERGED marker, while a null location for one side gives
        // separate markers.
        val shouldRenderMergedHiPins =
            sideToHiInfoMap.size == HiSide.entries.size
                    && displayHisTogether(sideToHiInfoMap)

        for (hi in sideToHiInfoMap) {
            val hiPoint = getGeoPoint(hi.value.locationInfo)
            if (hiPoint != null) {
                // Marker is going to be added

                val type = if (shouldRenderMergedHiPins) {
                    // Display single combined hi marker
                    HiPinType.MERGED
                } else {
                    // Display single marker for given hi
                    hi.key.toHiPinType(hi.value.isConnected)
                }

                val marker = createPin(hiPoint, type, hi.key)
                displayedHiPinsMap[type] = marker
                overlays.add(marker)
            }

            // In merged mode the first entry already stands for every side, and displayHisTogether
            // has ensured that its location is non-null.
            if (shouldRenderMergedHiPins) {
                // Only one marker is added
                break
            }
        }
    }

    private fun displayHisTogether(
        sideToHiInfoMap: Map<HiSide, MapHiInformation>
    ): Boolean =
        sideToHiInfoMap.values
            .map { getGeoPoint(it.locationInfo) }.filterNotNull()
            .let {
                // Only non-null points are counted, so any side without a location rules out
                // merging.
                it.size == HiSide.entries.size
                        && areGeoPointsInTheSamePlace(it)
            }

    fun resetMap() {
        // Iterates over a copy so removals do not change the list being looped over. The gesture
        // overlay is removed too, so addOverlays must be called again afterwards.
        for (overlay in overlays.toList()) {
            overlays.remove(overlay)
        }

        // Unregisters and forgets the scroll-and-zoom listener, so addListeners has to run again
        // to restore it.
        removeMapListener()
        mapListener = null

        setMapCenter()
    }

    private fun addMapListener() {
        if (mapListener != null) {
            addMapListener(mapListener)
        }
    }

    private fun removeMapListener() {
        if (mapListener != null) {
            removeMapListener(mapListener)
        }
    }

    private fun zoomToHisPins() {
        when {
            displayedHiPinsMap.isEmpty() -> {}
            // With several pins, the camera tries to fit a box around them, scaled up by 3 to
            // leave a margin.
            displayedHiPinsMap.size >= 2 -> {
                val boundingBox = BoundingBox.fromGeoPoints(
                    displayedHiPinsMap.values.map { it.position }
                ).increaseByScale(3f)

                val pinsContainedInBoundingBox = displayedHiPinsMap.values.filter {
                    boundingBox.contains(it.position)
                }

                // If any pin lies outside the box, the camera centres on the first connected pin,
                // or on the first pin if none is connected.
                if (pinsContainedInBoundingBox.size != displayedHiPinsMap.size) {
                    var positionToFocus: Marker? = null

                    // Find first connected Hi pin
                    for (pin in displayedHiPinsMap.values) {
                        // Titles hold the enum name set in createPin, so valueOf maps each marker
                        // back to its pin type.
                        if (HiPinType.valueOf(pin.title) == HiPinType.LEFT_CONNECTED
                            || HiPinType.valueOf(pin.title) == HiPinType.RIGHT_CONNECTED) {
                            positionToFocus = pin
                            break
                        }
                    }

                    positionToFocus?.let {
                        moveCameraMapToSinglePin(it.position)
                    } ?: moveCameraMapToSinglePin(
                        displayedHiPinsMap.values.toList()[0].position
                    )
                } else {
                    moveCameraToBoundingBox(boundingBox)
                }
            }
            else -> {
                // Only one marker present
                moveCameraMapToSinglePin(
                    displayedHiPinsMap.values.toList()[0].position
                )
            }
        }

        invalidate()
    }

    private fun areGeoPointsInTheSamePlace(
        points: List<GeoPoint>
    ): Boolean =
        BoundingBox.fromGeoPoints(points)
            .diagonalLengthInMeters <= 10

    private fun createPin(
        location: GeoPoint,
        pinType: HiPinType,
        side: HiSide
    ): Marker =
        Marker(this).also {
            it.position = location
            // The title carries the pin type name, which zoomToHisPins reads back.
            it.title = pinType.name
            it.icon = ContextCompat.getDrawable(context, pinType.iconResId)
            // The click listener is read once, here, so markers created before addListeners ignore
            // taps.
            mapPinOnClickListener?.let { listener ->
                it.setOnMarkerClickListener { _, _ ->
                    if (pinType != HiPinType.MERGED) {
                        listener.onSingleMarkerClicked(side)
                    } else {
                        zoomToHiMarker(HiSide.entries)
                        listener.onMergedMarkerClicked()
                    }

                    // Returning true consumes the tap, so osmdroid does not run its default marker
                    // click handling.
                    true
                }
            }

            // The bottom anchor puts the pin's tip on the location, while the location marker is
            // centred on its point.
            it.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
            // With no info window, a tap shows no osmdroid popup.
            it.setInfoWindow(null)
        }

    private fun zoomTo(marker: Marker) {
        // Only ever zooms in: at zoom 20 the camera stays at 20, and at zoom 12 it moves to 18.5.
        val zoomLevel = when {
            zoomLevelDouble > 18.5 -> zoomLevelDouble
            else -> 18.5
        }

        controller.animateTo(
            marker.position,
            zoomLevel,
            MapConsts.onPinClickAnimationDuration.longMillis(),
            0f
        )
    }

    private fun createCurrentLocationPin(
        location: GeoPoint
    ): Marker =
        Marker(this).also {
            it.position = location
            it.icon = ContextCompat.getDrawable(context, R.drawable.ic_device_location)
            it.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
            it.setInfoWindow(null)
        }

    private fun getGeoPoint(locationInfo: LocationInfo?): GeoPoint? =
        locationInfo?.let {
            GeoPoint(it.latitude, it.longitude)
        }

    private fun moveCameraToBoundingBox(boundingBox: BoundingBox) {
        runBlockingMapActions {
            // Animated fit with no border and at most zoom 22.
            zoomToBoundingBox(
                boundingBox,
                true,
                0,
                22.0,
                MapConsts.onPinClickAnimationDuration.longMillis()
            )

            // The value passed is the animation time plus the post-animation delay, in
            // milliseconds. The listener is null after the first display, so later moves notify
            // nobody.
            onDisplayHisFirstTimeListener?.invoke(
                (MapConsts.onPinClickAnimationDuration + MapConsts.postAnimationDelay).longMillis()
            )
        }
    }

    private fun moveCameraMapToSinglePin(geoPoint: IGeoPoint) {
        runBlockingMapActions {
            // A single pin always gets zoom 18.5 and no rotation.
            controller.animateTo(
                geoPoint,
                18.5,
                MapConsts.onPinClickAnimationDuration.longMillis(),
                0f
            )

            onDisplayHisFirstTimeListener?.invoke(
                (MapConsts.onPinClickAnimationDuration + MapConsts.postAnimationDelay).longMillis()
            )
        }
    }

    private fun runBlockingMapActions(block: () -> Unit) {
        // Blocks listener actions before the camera moves. In this class, unblockActions is called
        // only from the gesture overlay's drag handling.
        mapListener?.blockActions()

        block()
    }

    /**
     * Chooses the side pin's icon from its side and connection state.
     */
    private fun HiSide.toHiPinType(isConnected: Boolean): HiPinType =
        when (this) {
            HiSide.LEFT -> {
                if (isConnected) HiPinType.LEFT_CONNECTED
                else HiPinType.LEFT_DISCONNECTED
            }
            HiSide.RIGHT -> {
                if (isConnected) HiPinType.RIGHT_CONNECTED
                else HiPinType.RIGHT_DISCONNECTED
            }
        }

    fun zoomToHiMarker(
        sides: List<HiSide>
    ) {
        runBlockingMapActions {
            // Because of containsAll, a single side matches its own pin and MERGED, while all
            // sides match only MERGED. With no match the camera stays put, though blockActions has
            // still been called.
            displayedHiPinsMap
                .filter { it.key.isForSides(sides) }
                .values
                .firstOrNull()
                ?.let { zoomTo(it) }
        }
    }

    companion object {
        private val DEFAULT_GEO_POINT = GeoPoint(54.526, 15.2551)
    }

    private enum class HiPinType(
        val iconResId: Int,
        val forSides: List<HiSide>
    ) {
        LEFT_CONNECTED(R.drawable.ic_map_pin_left_hi_is_connected, listOf(HiSide.LEFT)),
        LEFT_DISCONNECTED(R.drawable.ic_map_pin_left_hi_is_disconnected, listOf(HiSide.LEFT)),
        RIGHT_CONNECTED(R.drawable.ic_map_pin_right_hi_is_connected, listOf(HiSide.RIGHT)),
        RIGHT_DISCONNECTED(R.drawable.ic_map_pin_right_hi_is_disconnected, listOf(HiSide.RIGHT)),
        /**
         * MERGED lists every side, which lets zoomToHiMarker(HiSide.entries) select it.
         */
        MERGED(R.drawable.ic_map_pin_left_and_right_hi_nearby, HiSide.entries);

        fun isForSides(side: List<HiSide>): Boolean =
            forSides.containsAll(side)
    }
}
