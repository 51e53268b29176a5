/*
 * Works out which log, live and fetch health features each device supports, caches them by serial
 * number, and publishes per-device maps through observables. The init block reads the current
 * devices, runs defineSupportedFeatures to fill the caches, then registers on the device list so
 * that later changes rebuild the published maps under the new DeviceInfo keys. Each feature kind
 * passes through its own filter and then the suppressor. Only log and live features are published;
 * fetch features stay in their cache. Query methods read the serial-number caches, and fetch
 * lookups that miss throw DeviceNotFoundException carrying the accumulated crashLog text.
 */
package com.galvemex.health.features

import android.os.Handler
import com.galvemex.health.MetricType
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.exception.DeviceNotFoundException
import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.features.internal.HealthGroupedFeatures
import com.galvemex.health.features.internal.toHealthGroupedFeatures
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.utils.observable.Observable
import com.galvemex.health.utils.observable.ObserverToken
import com.galvemex.health.utils.observable.RegularObservable

internal class SupportedFeaturesHandler(
    handler: Handler,
    private val deviceManager: DeviceManager,
    private val supportedLogFeaturesFilter: SupportedFeaturesFilter<HealthFeatureLog>,
    private val supportedLiveFeaturesFilter: SupportedFeaturesFilter<HealthFeatureLive>,
    private val supportedSyncFeaturesFilter: SupportedFeaturesFilter<HealthFeature>,
    private val featureSuppressor: FeatureSuppressor
) {
    /**
     * Diagnostic trail appended to during init, on every device update and on a failed fetch
     * lookup. Nothing here clears it, so an exception message includes every earlier entry.
     */
    private val crashLog = StringBuilder()
    /**
     * Last DeviceInfo list applied by updateFeaturesListKeys. It starts empty, so the first
     * callback that carries any device triggers a rebuild.
     */
    private val deviceCache = mutableListOf<DeviceInfo>()

    /**
     * Keyed by serial number rather than DeviceInfo so entries can be looked up again after a
     * device's DeviceInfo changes. Entries are overwritten per device but never removed here.
     */
    private val logFeaturesCache = mutableMapOf<String, SupportedFeatures<HealthFeatureLog>>()
    private val liveFeaturesCache = mutableMapOf<String, SupportedFeatures<HealthFeatureLive>>()
    private val fetchFeaturesCache = mutableMapOf<String, SupportedFeatures<HealthFeature>>()

    /**
     * These start as empty maps and are replaced as a whole, never mutated in place.
     */
    val supportedLogMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>> = RegularObservable(mapOf(), handler)
    val supportedLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>> = RegularObservable(mapOf(), handler)

    /**
     * Same keys as the supported observables, but holding each device's latestProductVersion set
     * instead of currentProductVersion.
     */
    val latestAvailableLogMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>> = RegularObservable(mapOf(), handler)
    val latestAvailableLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>> = RegularObservable(mapOf(), handler)

    private val deviceObserverToken: ObserverToken

    init {
        val devices = deviceManager.devices
        crashLog.append("SupportedFeaturesHandler initialized with devices = ${devices.map { it.side.name }}. ")
        // The caches are filled before the observer is registered, so a callback finds the initial
        // devices' serial numbers in the caches.
        defineSupportedFeatures(devices)
        deviceObserverToken = deviceManager.devicesObservable.register({ deviceInternalList ->
            updateFeaturesListKeys(deviceInternalList.map { it.deviceInfo })
        })
    }

    /**
     * Recomputes features for the given devices and replaces all four published maps with entries
     * for those devices only. Cache entries for devices no longer passed in stay as they were.
     */
    fun defineSupportedFeatures(devices: Set<HCHealthDevice>) {
        logD(
            "SupportedFeaturesHandle",
            DebugMessage.publicMessage("[HealthFeatures] Defining device supported features...")
        )

        val healthFeatureLogs = HealthFeatureLog.asSet
        val healthFeatureLivery = HealthFeatureLive.asSet
        val healthFeatures = HealthFeature.asSet

        val logFeatures = mutableMapOf<DeviceInfo, SupportedFeatures<HealthFeatureLog>>()
        val liveFeatures = mutableMapOf<DeviceInfo, SupportedFeatures<HealthFeatureLive>>()

        devices.forEach { device ->
            val deviceSN = device.serialNumber
            // One request per device drives all three filters; each filter gets the full set of
            // its feature type. The suppressor check then drops features marked suppressed for the
            // device's productKey.
            val request = FeaturesRequest(device.productKey, device.productVersion, device.baseProductVersion)
            val deviceLogFeatures = supportedLogFeaturesFilter.getSupportedFeatures(
                request,
                healthFeatureLogs
            ).filter { !featureSuppressor.isFeatureSuppressed(device.productKey, it) }

            val deviceLiveFeatures = supportedLiveFeaturesFilter.getSupportedFeatures(
                request,
                healthFeatureLivery
            ).filter { !featureSuppressor.isFeatureSuppressed(device.productKey, it) }

            val deviceSyncFeatures = supportedSyncFeaturesFilter.getSupportedFeatures(
                request,
                healthFeatures
            ).filter { !featureSuppressor.isFeatureSuppressed(device.productKey, it) }

            logFeaturesCache[deviceSN] = deviceLogFeatures
            liveFeaturesCache[deviceSN] = deviceLiveFeatures
            // A device whose serial number is missing from devicesInfo is still cached but left
            // out of the published maps.
            deviceManager.devicesInfo.firstOrNull { it.serialNumber == deviceSN }?.let { deviceInfo ->
                logFeatures[deviceInfo] = deviceLogFeatures
                liveFeatures[deviceInfo] = deviceLiveFeatures
            }
            fetchFeaturesCache[deviceSN] = deviceSyncFeatures

            logD(
                "SupportedFeaturesHandle",
                DebugMessage.publicMessage("[HealthFeatures] device = "),
                DebugMessage.serialNumberMessage(deviceSN),
                DebugMessage.publicMessage(", fetch features = "),
                DebugMessage.privateMessage(deviceSyncFeatures.currentProductVersion)
            )
        }

        // Published once after the loop, so observers see the full set of devices in one update.
        supportedLogMetrics.value = supportedFeatures(logFeatures)
        supportedLiveMetrics.value = supportedFeatures(liveFeatures)

        latestAvailableLogMetrics.value = latestAvailableFeatures(logFeatures)
        latestAvailableLiveMetrics.value = latestAvailableFeatures(liveFeatures)
    }

    /**
     * Rebuilds the published maps only when the new list holds a DeviceInfo not equal to any in
     * deviceCache. With cache [A] and new list [A, B], the difference is [B] and a rebuild runs.
     * With a new list of [] or [A], the difference is empty, so nothing is republished and
     * deviceCache keeps [A].
     */
    private fun updateFeaturesListKeys(deviceInfoList: List<DeviceInfo>) {

        crashLog.append("Updating Feature list for devices: ${deviceInfoList.joinToString { it.side.name }}. ")

        logD(
            "SupportedFeaturesHandle",
            DebugMessage.publicMessage("[HealthFeatures] Attempting to update DeviceInfo keys...")
        )

        deviceInfoList.minus(deviceCache).let { difference ->
            if (difference.isNotEmpty()) {
                // Entries being replaced; used only for the log line below.
                val changes = deviceCache.minus(deviceInfoList)

                logD("SupportedFeaturesHandle",
                    DebugMessage.publicMessage("[HealthFeatures] DeviceInfo was changed, need to update HealthFeatures values keys")
                )
                logD("SupportedFeaturesHandle",
                    DebugMessage.publicMessage("[HealthFeatures] from "),
                    DebugMessage.privateMessage(changes),
                    DebugMessage.publicMessage(" to "),
                    DebugMessage.privateMessage(difference)
                )

                val logFeatures = mutableMapOf<DeviceInfo, SupportedFeatures<HealthFeatureLog>>()
                val liveFeatures = mutableMapOf<DeviceInfo, SupportedFeatures<HealthFeatureLive>>()

                deviceInfoList.forEach { deviceInfo ->
                    val deviceSN = deviceInfo.serialNumber
                    // getValue throws NoSuchElementException if a serial number was never cached
                    // by defineSupportedFeatures.
                    logFeatures[deviceInfo] = logFeaturesCache.getValue(deviceSN)
                    liveFeatures[deviceInfo] = liveFeaturesCache.getValue(deviceSN)
                }

                supportedLogMetrics.value = supportedFeatures(logFeatures)
                supportedLiveMetrics.value = supportedFeatures(liveFeatures)

                latestAvailableLogMetrics.value = latestAvailableFeatures(logFeatures)
                latestAvailableLiveMetrics.value = latestAvailableFeatures(liveFeatures)

                // deviceCache is updated only after publishing, and only on this rebuild path.
                deviceCache.run {
                    clear()
                    addAll(deviceInfoList)
                }
                logD(
                    "SupportedFeaturesHandle",
                    DebugMessage.publicMessage("[HealthFeatures] DeviceInfo keys of HealthFeatures observable value updated")
                )
            }
        }
    }

    /**
     * Returns false for an unknown serial number; only the current product version set is checked.
     */
    fun isLogMetricSupportedByDevice(type: MetricType, serialNumber: String): Boolean {
        logFeaturesCache[serialNumber]?.currentProductVersion?.let {
            return it.containsLogFeature(type)
        }
        return false
    }

    fun isLiveMetricSupportedByDevice(type: MetricType, serialNumber: String): Boolean {
        liveFeaturesCache[serialNumber]?.currentProductVersion?.let {
            return it.containsLiveFeature(type)
        }
        return false
    }

    /**
     * Scans every serial number ever cached here, not only currently connected devices, because
     * entries are never removed.
     */
    fun isLiveMetricSupportedByAnyDevice(type: MetricType): Boolean {
        if (liveFeaturesCache.isEmpty()) return false
        liveFeaturesCache.values.forEach {
            if (it.currentProductVersion.containsLiveFeature(type)) {
                return true
            }
        }
        return false
    }

    /**
     * On a miss, prepends a not-found note, appends a dump of every cached fetch set, and throws
     * with the whole crashLog as the message.
     */
    private fun getFetchFeatures(device: String): Set<HealthFeature> {
        fetchFeaturesCache[device]?.currentProductVersion?.let { return it }

        crashLog.insert(0, "Device wasn't found in dispatched SupportedFeaturesHandler. ")
            .append("Get device features failed. Sync feature cache state: ")
        fetchFeaturesCache.forEach {
            crashLog.append("device features = ${it.value.currentProductVersion}. ")
        }
        throw DeviceNotFoundException(crashLog.toString())
    }

    /**
     * Delegates by serial number, so a DeviceInfo with a changed serial number misses the cache
     * and throws.
     */
    fun getFetchFeatures(device: DeviceInfo): Set<HealthFeature> {
        return getFetchFeatures(device.serialNumber)
    }

    /**
     * Groups the fetch features; throws DeviceNotFoundException in the same way for an unknown
     * device.
     */
    fun getSupportedFeatures(device: String): Set<HealthGroupedFeatures> =
        getFetchFeatures(device).toHealthGroupedFeatures()

    fun getSupportedFeatures(device: DeviceInfo): Set<HealthGroupedFeatures> =
        getFetchFeatures(device).toHealthGroupedFeatures()

    fun getLiveFeatures(device: DeviceInfo): Set<HealthFeatureLive> =
        getLiveFeatures(device.serialNumber)

    /**
     * Unlike the fetch lookup, this throws with a fixed message and leaves crashLog untouched.
     */
    fun getLiveFeatures(serialNumber: String): Set<HealthFeatureLive> =
        liveFeaturesCache[serialNumber]?.currentProductVersion ?: throw DeviceNotFoundException("Live features for device not found")

    /**
     * False both for an unknown serial number and for a device whose current log feature set is
     * empty.
     */
    fun isAnyHealthLogFeatureSupported(byDevice: String): Boolean =
        logFeaturesCache[byDevice]?.currentProductVersion?.isNotEmpty() ?: false

    /**
     * Projects each device's SupportedFeatures onto its currentProductVersion set.
     */
    private fun <T> supportedFeatures(features: Map<DeviceInfo, SupportedFeatures<T>>): Map<DeviceInfo, Set<T>> {
        val result = mutableMapOf<DeviceInfo, Set<T>>()
        features.forEach {
            result[it.key] = it.value.currentProductVersion
        }
        return result
    }

    /**
     * Same projection as supportedFeatures, but onto latestProductVersion.
     */
    private fun <T> latestAvailableFeatures(features: Map<DeviceInfo, SupportedFeatures<T>>): Map<DeviceInfo, Set<T>> {
        val result = mutableMapOf<DeviceInfo, Set<T>>()
        features.forEach {
            result[it.key] = it.value.latestProductVersion
        }
        return result
    }

    /**
     * Read-only views backed by the same mutable maps, so they reflect later cache updates.
     */
    val logFeatureCache: Map<String, SupportedFeatures<HealthFeatureLog>> = logFeaturesCache

    val liveFeatureCache: Map<String, SupportedFeatures<HealthFeatureLive>> = liveFeaturesCache

    val fetchFeatureCache: Map<String, SupportedFeatures<HealthFeature>> = fetchFeaturesCache
}
