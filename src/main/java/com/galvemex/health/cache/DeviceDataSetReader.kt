/*
 * Builds a DeviceDataSet snapshot of one device. readDeviceData first works out which analytics
 * schemas are consented for the requested features. It then assembles a base set holding a fresh
 * id, the read time, the boot-cycle state, the device identity and the user profile, with empty
 * log containers. Finally it copies in charging, usage-period, interval and heart-rate data read
 * by a SimpleRollingLogsReader over the same service. Instances come only from create, because the
 * constructor is private.
 */
package com.galvemex.health.cache

import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.component.service.sync.SimpleRollingLogsReader
import com.galvemex.health.component.service.sync.toFittingDate
import com.galvemex.health.datalogging.HealthSchemasHelper
import com.galvemex.health.device.HealthProfileService
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.service.DeviceDataService
import com.galvemex.health.device.service.readCurrentBootCycleState
import com.galvemex.health.device.service.readSeqNumbers
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.model.cache.CacheDevice
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.device.HCChargingPeriod
import java.time.Instant
import java.util.UUID

internal class DeviceDataSetReader private constructor(
    private val deviceDataService: DeviceDataService,
    private val healthProfileService: HealthProfileService,
    private val supportedFeaturesHandler: SupportedFeaturesHandler,
    private val analyticsConsentProvider: AnalyticsConsentProvider,
) {
    /**
     * Delegates to the readSeqNumbers extension on the held service, passing the
     * supported-features handler along.
     */
    suspend fun readSeqNumbers(): SeqNumbersReadResponse {
        return deviceDataService.readSeqNumbers(supportedFeaturesHandler)
    }

    /**
     * Reads from the service passed in, not the held one, and turns the fitting id into an Instant
     * through toFittingDate.
     */
    suspend fun readFittingDate(deviceService: DeviceDataService): Instant {
        return deviceService.readFittingId().toFittingDate()
    }

    suspend fun readDeviceData(readRequest: DeviceDataReadRequest): DeviceDataSet {
        logD(TAG, DebugMessage.publicMessage("Handling read request: ${readRequest.describe()}"))
        val fittingDate = readRequest.fittingDate
        // Consent is resolved from the request alone, before any device reads, so the result is
        // the same whatever the device returns.
        val consentedSchemaIds = getConsentedSchemaIds(readRequest)
        // The base set carries empty log containers; they are replaced only by the copy below.
        val basicDeviceDataSet = getBasicDeviceDataSet(
            fittingDate = fittingDate,
            consentedSchemaIds = consentedSchemaIds,
        )

        // A new logs reader is made on every call and bound to the same held service, so no reader
        // state survives between requests.
        val readerForLogs = SimpleRollingLogsReader(deviceDataService = deviceDataService)

        val containerInfo = readerForLogs.readDeviceRollingLogs(
            readDeviceDataRequest = readRequest,
        )

        // copy swaps only the four log fields; the id, readAt, device, boot cycle, profile and
        // consent list stay as set in the base set.
        return basicDeviceDataSet.copy(
            chargingData = containerInfo.chargingData,
            usagePeriodsData = containerInfo.usagePeriodsData,
            intervalLoggingData = containerInfo.intervalLoggingData,
            heartRateLogsData = containerInfo.heartRateLogsData,
        )
    }

    suspend fun getBasicDeviceDataSet(
        fittingDate: Instant,
        consentedSchemaIds: List<String>,
    ): DeviceDataSet {
        // Every call gets a new random id and the current clock time, so two reads of the same
        // device yield distinct data sets.
        val dataSetId = UUID.randomUUID()
        val readDate = Instant.now()
        // These suspend reads run one after another in this order; a failure in any of them ends
        // the call before a set is built.
        val currentBootCycleState = deviceDataService.readCurrentBootCycleState()
        val cacheDevice = deviceDataService.cacheDevice()
        val userProfile = healthProfileService.getUserProfile()

        return DeviceDataSet(
            id = dataSetId,
            currentBootCycle = currentBootCycleState,
            cacheDevice = cacheDevice,
            chargingData = emptyList<HCChargingPeriod>(),
            usagePeriodsData = DeviceDataSet.UsagePeriodsContainer.EMPTY,
            intervalLoggingData = DeviceDataSet.IntervalLoggingContainer.EMPTY,
            heartRateLogsData = DeviceDataSet.HeartRateLogsContainer.EMPTY,
            healthProfile = userProfile,
            fittingDate = fittingDate,
            readAt = readDate,
            consentedSchemaIds = consentedSchemaIds,
        )
    }

    /**
     * This member extension reads the device and the phone-ear side from the receiver service,
     * then maps them through the private overload below.
     */
    suspend fun DeviceDataService.cacheDevice(): CacheDevice {
        val device = hcHealthDevice
        return cacheDevice(device, readPhoneEarSide().isPhoneEarSide)
    }

    /**
     * Copies the identity fields straight from the device; only isPhoneEar comes from the separate
     * phone-ear-side read.
     */
    private fun cacheDevice(device: HCHealthDevice, isPhoneEarside: Boolean): CacheDevice {
        return CacheDevice(
            contextId = device.contextId,
            serialNumber = device.serialNumber,
            side = device.side,
            isPhoneEar = isPhoneEarside,
            productKey = device.productKey,
            productVersion = device.productVersion,
        )
    }

    /**
     * Flattens the features of all requested groups into one list, so features shared by two
     * groups appear twice; an empty request gives an empty list to the helper.
     */
    private fun getConsentedSchemaIds(readRequest: DeviceDataReadRequest): List<String> {
        val features = readRequest.requestData.flatMap { it.groupElements }
        return HealthSchemasHelper.getConsentedSchemasForFeatures(
            features,
            analyticsConsentProvider,
        )
    }

    companion object {
        /**
         * The only way to build a reader, given the private constructor.
         */
        fun create(
            deviceDataService: DeviceDataService,
            healthProfileService: HealthProfileService,
            supportedFeaturesHandler: SupportedFeaturesHandler,
            analyticsConsentProvider: AnalyticsConsentProvider,
        ): DeviceDataSetReader {
            return DeviceDataSetReader(
                deviceDataService = deviceDataService,
                healthProfileService = healthProfileService,
                supportedFeaturesHandler = supportedFeaturesHandler,
                analyticsConsentProvider = analyticsConsentProvider,
            )
        }
    }
}
