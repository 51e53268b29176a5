/*
 * Tracks the device position through the GPS and network location providers and offers it as a
 * debounced flow of LocationInfo, or as a one-off query. requestDeviceLocationUpdates registers
 * two listeners. Each fix they receive triggers emitBestLocation, which compares the latest fix
 * from each listener and pushes the winner into a state flow that collectors see after a 500 ms
 * debounce. The subscription flags are shared by request, remove and getCurrentLocationInfo. They
 * stop a provider from being registered twice and decide whether a current location comes from the
 * live flow or from a new single-shot query.
 */
package app.ixsaria.data.repositories.devicelocation

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.CancellationSignal
import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import app.ixsaria.domain.repositories.LocationTrackingRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.withIndex

class DeviceLocationTrackingRepository(
    private val locationManager: LocationManager,
    private val dispatcher: CoroutineDispatcher,
    private val logger: AppLogger
) : LocationTrackingRepository, CoroutineScope {

    /**
     * The scope's own Job lets emitBestLocation launch coroutines on the injected dispatcher.
     */
    override val coroutineContext: CoroutineContext = dispatcher + Job()

    private val gpsLocationListener = LocationListener()
    private val wifiLocationListener = LocationListener()

    private val _currentLocationFlow = MutableStateFlow<LocationInfo?>(null)
    /**
     * The state flow starts at null and drops repeats of its current value; debounce then passes
     * on only the last value of a burst, once 500 ms pass with no newer one.
     */
    override val currentLocationFlow: Flow<LocationInfo?> =
        _currentLocationFlow.debounce(getLocationUpdatesDebounce())

    private var isSubscribedToGps = false
    private var isSubscribedToWifi = false

    override fun requestDeviceLocationUpdates() {
        // A provider already subscribed is skipped, so repeated calls are no-ops. A provider
        // disabled at call time is not registered until a later call.
        val isGpsEnabled = locationManager.isGpsEnabled() && !isSubscribedToGps
        val isWifiEnabled = locationManager.isWifiEnabled() && !isSubscribedToWifi
        logger.i(FunctionalArea.HI_FINDER, "Request device location updates")
        if (isGpsEnabled) {
            requestLocationUpdates(LocationManager.GPS_PROVIDER, gpsLocationListener)
            isSubscribedToGps = true
        }
        if (isWifiEnabled) {
            requestLocationUpdates(LocationManager.NETWORK_PROVIDER, wifiLocationListener)
            isSubscribedToWifi = true
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(provider: String, locationListener: LocationListener) {
        // A minimum time of 0 and a distance of 0f ask for every update the provider produces.
        locationManager.requestLocationUpdates(
            provider,
            MIN_TIME_LOCATION_REQUEST_MILLIS,
            0f,
            locationListener
        )
    }

    override fun removeDeviceLocationUpdates() {
        logger.i(FunctionalArea.HI_FINDER, "Remove device location updates")
        if (isSubscribedToGps) {
            locationManager.removeUpdates(gpsLocationListener)
            isSubscribedToGps = false
        }
        if (isSubscribedToWifi) {
            locationManager.removeUpdates(wifiLocationListener)
            isSubscribedToWifi = false
        }
    }

    override suspend fun getCurrentLocationInfo(): LocationInfo? {
        // While subscribed, this waits for the first debounced value: the stored last fix, or null
        // if none has arrived yet.
        return if (isSubscribedToGps || isSubscribedToWifi) {
            currentLocationFlow.firstOrNull()
        } else {
            getCurrentLocation()?.toLocationInfo()
        }
    }

    private suspend fun getCurrentLocation(): Location? {
        val providers = listOfNotNull(
            if (locationManager.isGpsEnabled()) LocationManager.GPS_PROVIDER else null,
            if (locationManager.isWifiEnabled()) LocationManager.NETWORK_PROVIDER else null
        )
        if (providers.isEmpty()) return null
        // Both queries share one signal, so on API 30 and above the first real fix also cancels
        // the other provider's request.
        val cancellationSignal = CancellationSignal()
        val flows = providers.map { provider ->
            callbackFlow<Location?> {
                try {
                    getLocation(provider, cancellationSignal)
                } catch (throwable: Throwable) {
                    send(null)
                    close()
                }
                // Keeps the producer open until firstOrNull finishes the merged collection.
                awaitClose { }
            }
        }
        // Take the first real fix; a missing one is accepted only as the second result or when a single provider is queried.
        return flows.merge().withIndex().firstOrNull { value ->
            value.value != null || value.index > 0 || providers.size == 1
        }?.value
    }

    @SuppressLint("MissingPermission")
    private suspend fun ProducerScope<Location?>.getLocation(
        provider: String,
        cancellationSignal: CancellationSignal
    ) {
        if (BuildVersionProvider.isROrAbove()) {
            locationManager.getCurrentLocation(
                provider, cancellationSignal, dispatcher.asExecutor()
            ) { location ->
                if (location != null) {
                    // A null result, meaning the provider gave no fix, is still forwarded so that
                    // the selection after the merge can count it.
                    cancellationSignal.cancel()
                }
                trySendBlocking(location)
            }
        } else {
            // This path makes its own timeout. After 35 s without cancellation it sends null, even
            // if a fix was already sent.
            val listener = android.location.LocationListener { location ->
                trySendBlocking(location)
            }
            @Suppress("DEPRECATION")
            locationManager.requestSingleUpdate(provider, listener, null)
            try {
                delay(MAX_GET_LOCATION_TIMEOUT_MILLIS)
                trySendBlocking(null)
                // Suspends until the collector cancels, so the finally block unregisters the
                // listener exactly when the merged query ends.
                awaitCancellation()
            } finally {
                locationManager.removeUpdates(listener)
            }
        }
    }

    private fun emitBestLocation() {
        // Runs on every fix from either listener, so a fresh GPS fix can still lose to a network
        // fix under 11 s older that has a smaller accuracy radius.
        launch {
            getBestLocation(
                gpsLocationListener.currentLocation,
                wifiLocationListener.currentLocation
            )?.let {
                _currentLocationFlow.emit(it.toLocationInfo())
            }
        }
    }

    // Prefers a clearly newer fix, otherwise the more accurate one.
    private fun getBestLocation(location1: Location?, location2: Location?): Location? {
        if (location1 == null) return location2
        if (location2 == null) return location1

        // Example: fixes 12 s apart go to the newer one; fixes 5 s apart are decided by accuracy.
        if (location1.elapsedRealtimeNanos > location2.elapsedRealtimeNanos + MAX_LOCATION_COMPARISON_NS) {
            return location1
        }
        if (location2.elapsedRealtimeNanos > location1.elapsedRealtimeNanos + MAX_LOCATION_COMPARISON_NS) {
            return location2
        }

        // A fix without accuracy loses. When neither fix has accuracy, or both are equally
        // accurate, location2 wins.
        if (!location1.hasAccuracy()) return location2
        if (!location2.hasAccuracy()) return location1
        return if (location1.accuracy < location2.accuracy) {
            location1
        } else {
            location2
        }
    }

    private inner class LocationListener : android.location.LocationListener {

        /**
         * Holds this provider's latest fix for getBestLocation to compare.
         */
        var currentLocation: Location? = null
            private set

        override fun onLocationChanged(location: Location) {
            currentLocation = location
            emitBestLocation()
        }

        override fun onProviderDisabled(provider: String) {
            // Clearing does not emit, so the flow keeps its old value until the next fix from
            // either provider.
            currentLocation = null
        }

        override fun onProviderEnabled(provider: String) {}

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }
    }

    companion object {
        /**
         * Debounce window in milliseconds, read once when currentLocationFlow is built.
         */
        fun getLocationUpdatesDebounce() = 500L
        /**
         * 11 s expressed in nanoseconds, because it is compared against elapsedRealtimeNanos.
         */
        const val MAX_LOCATION_COMPARISON_NS: Long = 11_000_000_000L
        /**
         * Used only by the path for versions below API 30.
         */
        const val MAX_GET_LOCATION_TIMEOUT_MILLIS = 35_000L
        const val MIN_TIME_LOCATION_REQUEST_MILLIS = 0L
    }
}

/**
 * Keeps latitude, longitude and the fix time; accuracy and provider are dropped.
 */
fun Location.toLocationInfo(): LocationInfo {
    return LocationInfo(
        latitude,
        longitude,
        time
    )
}
