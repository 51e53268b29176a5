/*
 * MonitoringRepository adapts the SDK monitoring service into state flows keyed by HiSide,
 * covering battery state and level, remaining usage time, RSSI and Roger license data. The
 * startObserving override wires three feature observers that map SDK results into these flows, and
 * onServiceStopped resets some of them. getWearingTime and logDataToAnalyticsLogger are one-off
 * calls rather than subscriptions. RSSI observation is started and stopped on demand, and the id
 * returned by the SDK is kept between those two calls.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toHiActionResponseWithDescription
import app.ixsaria.data.mappers.toHiSide
import app.ixsaria.data.mappers.toLegacyWearingTimeData
import app.ixsaria.data.mappers.toRemainingUsageData
import app.ixsaria.data.mappers.toRogerLicenseInformation
import app.ixsaria.data.mappers.toRssiValue
import app.ixsaria.data.mappers.toSide
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.RemainingUsageTimeData
import app.ixsaria.domain.models.RssiValue
import app.ixsaria.domain.models.health.wearingtime.LegacyWearingTimeData
import app.ixsaria.domain.models.monitoring.RogerLicenseInformation
import app.ixsaria.domain.repositories.HiMonitoringRepository
import app.ixsaria.domain.repositories.RemainingUsageTimeRepository
import app.ixsaria.domain.repositories.RssiRepository
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.FeatureStateNotAvailabilityReason
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.monitoring.MonitoringService
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfo
import com.galvemex.mobilesdk.services.pairing.PairingService
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class MonitoringRepository(
    private val monitoringServiceProvider: Provider<MonitoringService>,
    private val pairingService: PairingService,
    coroutineDispatcher: CoroutineDispatcher,
    appLogger: AppLogger,
    exceptionLogger: ExceptionLogger,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher),
) : MobileSdkComponent<MonitoringService>(
    HiComponent.MONITORING,
    coroutineDispatcher,
    appLogger,
    exceptionLogger,
    scope
), HiMonitoringRepository, RemainingUsageTimeRepository, RssiRepository {

    /**
     * Null here means unknown, and filterNotNull hides it from consumers, so
     * areRechargeableHisFlow emits nothing until the first definite answer arrives.
     */
    private val _areRechargeableHisFlow: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    override val areRechargeableHisFlow: Flow<Boolean> = _areRechargeableHisFlow.filterNotNull()

    override val batteryLevelFlow: MutableStateFlow<Map<HiSide, Int>> = MutableStateFlow(emptyMap())
    override val isLogDataToAnalyticsLoggerInProgressFlow = MutableStateFlow(false)

    override
    val isBatteryRemainingUsageTimeSupportedFlow = MutableStateFlow<Map<HiSide, Boolean>>(emptyMap())

    override val remainingUsageTimeFlow = MutableStateFlow<Map<HiSide, RemainingUsageTimeData>>(emptyMap())

    override val rssiValueFlow: MutableStateFlow<Map<HiSide, RssiValue>> = MutableStateFlow(emptyMap())

    override val rogerLicenseFlow: MutableStateFlow<Map<HiSide, RogerLicenseInformation>> = MutableStateFlow(emptyMap())

    private var rssiObserverUUID: UUID? = null

    /**
     * This wraps the provided service in an SdkServiceAdapter and yields null when the provider
     * returns null.
     */
    override suspend fun getServiceProvider() = monitoringServiceProvider.get()?.let(::SdkServiceAdapter)

    override fun MonitoringService.startObserving() {
        startObservingBatteryInformation(this)
        startObservingBatteryRemainingUsageTime(this)
        startObservingRogerLicense(this)
    }

    override suspend fun logDataToAnalyticsLogger(): HiActionResponse {
        // The flag is raised before the SDK call and cleared in finally, so it drops even when the
        // call throws or the coroutine is cancelled.
        isLogDataToAnalyticsLoggerInProgressFlow.emit(true)
        try {
            // The SDK call reports through a callback, so its result is handed to the callback
            // `it` supplied by executeChangeWithCustomMapping and then mapped with
            // toHiActionResponseWithDescription.
            val response = executeChangeWithCustomMapping(
                { analytics.logDataToAnalyticsLogger { result -> it(result) } },
                { toHiActionResponseWithDescription() }
            )
            return response
        } finally {
            isLogDataToAnalyticsLoggerInProgressFlow.value = false
        }
    }

    private fun startObservingBatteryInformation(service: MonitoringService) {
        service.batteryStateFeature.apply {
            state.observeNotNullOn(_areRechargeableHisFlow) {
                // Available is checked before NotConnected, so {left: NotAvailable(NotConnected),
                // right: Available} gives true, while {left: NotAvailable(NotConnected)} alone
                // gives null.
                when {
                    it.isEmpty() -> false
                    it.values.any { featureState -> featureState == FeatureState.Available } -> true
                    // Unknown while no device is available but one is not connected
                    it.values.any { featureState ->
                        featureState == FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected)
                    } -> null

                    else -> false
                }
            }
            values.observeNotNullOn(batteryLevelFlow) { map ->
                if (map.values.any { it is AsyncResult.Failure }) {
                    null
                } else {
                    // mapKeys keeps the last entry when two devices report the same side.
                    map.mapKeys { it.key.side.toHiSide() }
                        .mapValues { (it.value as AsyncResult.Success<Int, SMError>).result }
                }
            }
        }
    }

    private fun startObservingBatteryRemainingUsageTime(service: MonitoringService) {
        service.batteryRemainingUsageTimeFeature.apply {
            state.observeNotNullOn(isBatteryRemainingUsageTimeSupportedFlow) {
                // A side counts as supported only when its state is exactly Available, so any
                // NotAvailable reason maps to false.
                it.mapKeys { it.key.side.toHiSide() }
                    .mapValues { it.value == FeatureState.Available }
            }

            values.observeNotNullOn(remainingUsageTimeFlow) {
                it.toRemainingUsageData()
            }
        }
    }

    private fun startObservingRogerLicense(service: MonitoringService) {
        service.rogerLicenseInfoFeature.apply {
            // The license is re-read for every device in each set the feature delivers, so each
            // new set produces a fresh map.
            observeOn(rogerLicenseFlow) { set ->
                readRogerLicense(set).toRogerLicenseInformation()
            }
        }
    }

    private suspend fun readRogerLicense(
        pairedDevices: Set<PairedDevice>
    ): Map<PairedDevice, AsyncResult<RogerLicenseInfo, SMError>> =
        pairedDevices.associateWith { device ->
            readValue { rogerLicenseInfoFeature.read(device, it) }
        }

    override suspend fun getWearingTime(): Map<Hi, LegacyWearingTimeData?> {
        // This uses a snapshot of the paired devices at call time, so devices paired later are not
        // read until the next call.
        val selectedHis = pairingService.pairedDevices.value.associateWith { device ->
            readValue { wearingTimeFeature.read(device, it) }
        }

        return selectedHis.toLegacyWearingTimeData()
    }

    override fun startObservingRssiForSelectedHi(side: HiSide) {
        // If no paired device is on the requested side, an empty set is still passed to the SDK.
        val selected = pairingService.pairedDevices.value.filter { it.side == side.toSide() }.toSet()
        // When service or rssi is null, result is null and no observer id is stored. tryEmit on a
        // MutableStateFlow always succeeds, so every payload replaces the current map.
        val result = service?.rssi?.startObservingRssi(RSSI_READ_INTERVAL_MIN_VALUE, selected) {
            it.payload.mapKeys { it.key.side.toHiSide() }
                .mapValues { it.value.toRssiValue() }
                .also(rssiValueFlow::tryEmit)
        }
        // On failure the previously stored id, if any, is kept.
        if (result is Result.Success) {
            rssiObserverUUID = result.result
        }
    }

    override fun stopObservingActiveRssi() {
        rssiObserverUUID?.let {
            service?.rssi?.stopObservingRssi(it)
        }
    }

    /**
     * Only the rechargeable state and the license map are reset here, so battery, usage time and
     * RSSI flows keep their last values.
     */
    override suspend fun onServiceStopped() {
        super.onServiceStopped()
        _areRechargeableHisFlow.emit(null)
        rogerLicenseFlow.tryEmit(emptyMap())
    }

    companion object {
        const val RSSI_READ_INTERVAL_MIN_VALUE: Int = 1000
    }
}
