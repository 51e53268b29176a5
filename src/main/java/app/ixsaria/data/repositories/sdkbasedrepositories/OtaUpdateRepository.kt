/*
 * Wraps the SDK firmware update service as a component and publishes over-the-air update state
 * through several StateFlows: device availability, precondition results, last check time,
 * component status, app-level status and progress. The service comes from a provider and is
 * wrapped in an adapter whose start and stop callbacks set the component state and apply the
 * testing key. Callback-based SDK calls are turned into suspend functions with suspendCoroutine,
 * and their results are written to the flows before being returned. A successful update or a reset
 * empties the stored information and the timestamp, so the next check starts from scratch.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toHiActionResponse
import app.ixsaria.data.mappers.toOtaFirmwareUpdateStatus
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.extensions.longNanos
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ErrorReport
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus
import app.ixsaria.domain.models.ota.OtaComponentUpdateStatus
import app.ixsaria.domain.models.ota.OtaFirmwareUpdateInformation
import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.repositories.PreconditionCheck
import app.ixsaria.domain.usecases.debugmenu.ota.GetOtaTestingKeyUseCase

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateCondition
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConditionState
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateFailureReason
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateMetadata
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService

import javax.inject.Provider

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The default scope pairs a SupervisorJob with the given dispatcher, so a failing child coroutine
 * does not cancel its siblings. Both are passed on to MobileSdkComponent together with the
 * OVER_THE_AIR component id.
 */
class OtaUpdateRepository(
    private val firmwareUpdateService: Provider<FirmwareUpdateService>,
    private val getOtaTestingKeyUseCase: GetOtaTestingKeyUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val log: AppLogger,
    private val exceptionLogger: ExceptionLogger,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher),
) : OtaFirmwareUpdateRepository, MobileSdkComponent<FirmwareUpdateService>(
    HiComponent.OVER_THE_AIR,
    dispatcher,
    log,
    exceptionLogger,
    scope,
) {
    companion object {
        /**
         * This is the start value of otaAppUpdateStatusFlow, and prepareOtaUpdate puts the flow
         * back to it before a new update.
         */
        private val INITIAL_OTA_APP_UPDATE_STATUS = OtaAppUpdateStatus.PREPARING
    }

    /**
     * This is the baseline the check timestamp starts at and returns to on every reset.
     */
    private val zeroTimestamp = Clock.zero.longNanos()

    /**
     * Holds the last successful availability result. A failed check leaves it unchanged, while
     * reset and a successful update empty it.
     */
    override val firmwareUpdateInformationFlow = MutableStateFlow(
        OtaFirmwareUpdateInformation(
            updateBenefits = emptyList(),
            updateAvailabilityPerDevice = emptyMap(),
        ),
    )
    /**
     * Emptied at the start of each checkPrecondition and filled from the SDK callback, so an empty
     * map means no result has arrived yet.
     */
    override val otaPreconditionCheckResultsFlow = MutableStateFlow<Map<PreconditionCheck, Boolean>>(
        emptyMap(),
    )
    override val lastOtaAvailabilityCheckTimestampFlow = MutableStateFlow(zeroTimestamp)
    /**
     * Null until the SDK's updateState first emits, and again after reset. toOtaAppUpdateStatus
     * reads it to classify failures.
     */
    override val otaComponentUpdateStatusFlow = MutableStateFlow<OtaComponentUpdateStatus?>(null)
    override val otaAppUpdateStatusFlow = MutableStateFlow(INITIAL_OTA_APP_UPDATE_STATUS)
    /**
     * Whole percent, set to 0 when an update starts and raised by the SDK progress callback.
     */
    override val otaUpdateProgressPercentageFlow = MutableStateFlow(0)

    /**
     * Returns null when the provider yields no service. Otherwise the adapter gets references to
     * startLocally and stopLocally to call as the service starts and stops.
     */
    override suspend fun getServiceProvider(): ServiceAdapter<FirmwareUpdateService>? {
        return firmwareUpdateService.get()?.let { service ->
            OtaServiceAdapter(
                service = service,
                startLocally = ::startLocally,
                stopLocally = ::stopLocally,
            )
        }
    }

    internal suspend fun stopLocally() {
        updateComponentState(HiComponentState.STOPPED)
    }

    /**
     * STARTED is published only after the testing key has been read and applied. An empty key
     * clears any key set before.
     */
    internal suspend fun startLocally() {
        updateComponentState(HiComponentState.STARTING)

        val key = getOtaTestingKeyUseCase.invoke()
        log.pii(FunctionalArea.OTA, "starting ota component with testKey=$key", key)
        setTestKey(key)

        updateComponentState(HiComponentState.STARTED)
    }

    /**
     * Copies each non-null updateState map into otaComponentUpdateStatusFlow as a component
     * status. Only the map keys go to the PII log.
     */
    override fun FirmwareUpdateService.startObserving() {
        this.updateState.observeNotNullOn(
            otaComponentUpdateStatusFlow,
        ) { map ->
            log.pii(FunctionalArea.OTA, "updateState triggered = $map", map.keys)
            map.toOtaFirmwareUpdateStatus()
        }
    }

    /**
     * The timestamp is set before anything else, so it records every attempt, even when no service
     * exists or the check fails.
     */
    override suspend fun isFirmwareUpdateAvailable(): OtaFirmwareUpdateInformation =
        suspendCoroutine { continuation ->
            // mark when the check for update was performed
            lastOtaAvailabilityCheckTimestampFlow.value = Clock.nowInMillis

            // The property is read once, so the null check and the call use the same instance.
            val currentService = service
            // With no service, empty information is returned and firmwareUpdateInformationFlow is
            // left as it was.
            if (currentService == null) {
                continuation.resume(
                    OtaFirmwareUpdateInformation(
                        updateBenefits = emptyList(),
                        updateAvailabilityPerDevice = emptyMap(),
                    ),
                )
                return@suspendCoroutine
            }
            currentService.checkUpdateAvailability { updateInfoPerHi ->
                val (successInfoList, errorInfoList) = updateInfoPerHi.values.partition { it is AsyncResult.Success<*, *> }
                // Release notes of all successful devices are joined into one list. A device whose
                // metadata is null adds none.
                val releaseNotes = successInfoList
                    .map { (it as AsyncResult.Success<FirmwareUpdateMetadata?, SMError>).result }
                    .mapNotNull { metadata -> metadata?.releaseNotes }
                    .flatten()

                // On failure, each error is logged, one report is sent, and empty information is
                // returned without touching the flow.
                val result = if (errorInfoList.isNotEmpty()) {
                    errorInfoList
                        .filterIsInstance<AsyncResult.Failure<FirmwareUpdateMetadata, SMError>>()
                        .forEach {
                            exceptionLogger.logMessage(it.error.description)
                        }

                    exceptionLogger.sendReport(ErrorReport.FirmwareUpdateFailed(title = "Firmware Update failed"))

                    log.d(FunctionalArea.OTA, "check performed and got results: failure")
                    OtaFirmwareUpdateInformation(
                        updateBenefits = emptyList(),
                        updateAvailabilityPerDevice = emptyMap(),
                    )
                } else {
                    // A device counts as having an update only if its metadata has a non-null
                    // version. For example, device A with a version and device B with null
                    // metadata give {A: true, B: false}.
                    firmwareUpdateInformationFlow.value = OtaFirmwareUpdateInformation(
                        updateBenefits = releaseNotes.map { it.content },
                        updateAvailabilityPerDevice = updateInfoPerHi.mapValues {
                            (it.value as? AsyncResult.Success<FirmwareUpdateMetadata?, SMError>)?.result?.version != null
                        },
                    )
                    log.pii(
                        FunctionalArea.OTA,
                        "check performed and got results: ${firmwareUpdateInformationFlow.value}",
                        updateInfoPerHi.keys,
                    )
                    firmwareUpdateInformationFlow.value
                }

                // Both branches end here, so the suspended caller resumes once the SDK callback
                // has run.
                continuation.resume(result)
            }
        }

    override suspend fun checkPrecondition() {
        // Clearing first means observers never see an earlier check's results while this one is
        // pending. With no service the map stays empty.
        otaPreconditionCheckResultsFlow.value = emptyMap()
        withContext(dispatcher) {
            service?.checkRequirements { map ->
                log.d(FunctionalArea.OTA, "preconditionCheck returned ${map.values.map { it.toHiActionResponse() }}")
                printResult(map)

                // Each flag is worked out by one helper below from the same condition map.
                val results = mapOf(
                    PreconditionCheck.MOBILE_BATTERY_OK to isMobileBatteryOk(map),
                    PreconditionCheck.HI_BATTERY_OK to areHisBatteryOk(map),
                    PreconditionCheck.HI_CONNECTED to areAllHisConnected(map),
                )

                otaPreconditionCheckResultsFlow.value = results
            }
        }
    }

    override suspend fun update(): OtaAppUpdateStatus {
        // RUNNING and a progress of 0 are published before the service is called, so observers
        // reset their display right away.
        otaAppUpdateStatusFlow.emit(OtaAppUpdateStatus.RUNNING)
        otaUpdateProgressPercentageFlow.value = 0

        val result = suspendCoroutine<AsyncResult<Unit, SMError>?> { continuation ->
            val currentService = service
            if (currentService == null) {
                continuation.resume(null)
                return@suspendCoroutine
            }
            // totalProgress is scaled by 100 and rounded, so 0.456 becomes 46.
            currentService.update(
                progress = { updateProgress ->
                    otaAppUpdateStatusFlow.value = OtaAppUpdateStatus.RUNNING
                    otaUpdateProgressPercentageFlow.value = (updateProgress.totalProgress * 100).roundToInt()
                    log.pii(
                        FunctionalArea.OTA,
                        "updateStage ${updateProgress.lastChange}",
                        updateProgress.lastChange.serialNumber,
                    )
                },
            ) { continuation.resume(it) }
        }

        // A null result, which comes only from a missing service, is reported as DOWNLOAD_ERROR.
        val status = result?.toOtaAppUpdateStatus() ?: OtaAppUpdateStatus.DOWNLOAD_ERROR
        otaAppUpdateStatusFlow.value = status
        return status
    }

    /**
     * Precondition results, app status and progress are not touched here.
     */
    override fun reset() {
        log.v(FunctionalArea.OTA, "resetting everything")
        resetLastCheckedTimestamp()
        firmwareUpdateInformationFlow.value = OtaFirmwareUpdateInformation(
            updateBenefits = emptyList(),
            updateAvailabilityPerDevice = emptyMap(),
        )
        otaComponentUpdateStatusFlow.value = null
    }

    override fun resetLastCheckedTimestamp() {
        log.v(FunctionalArea.OTA, "resetting timestamp")
        lastOtaAvailabilityCheckTimestampFlow.value = zeroTimestamp
    }

    override fun prepareOtaUpdate() {
        otaAppUpdateStatusFlow.value = INITIAL_OTA_APP_UPDATE_STATUS
    }

    override fun setTestKey(testKey: String) {
        // An empty key clears the service's testing key instead of setting it. Both calls are
        // skipped when there is no service.
        if (testKey.isNotEmpty()) {
            service?.setTestingKey(testKey)
        } else {
            service?.clearTestingKey()
        }
    }

    /**
     * Success also clears the stored information and timestamp through onOtaUpdateSucceeded.
     */
    private fun AsyncResult<Unit, SMError>.toOtaAppUpdateStatus(): OtaAppUpdateStatus = when (this) {
        is AsyncResult.Success -> {
            log.d(FunctionalArea.OTA, "update completely succeeded")
            onOtaUpdateSucceeded()
        }
        is AsyncResult.Failure -> {
            val componentStatus = otaComponentUpdateStatusFlow.value
            log.d(FunctionalArea.OTA, "updated failed while $componentStatus: $error")
            val reason = error
            // A component status other than null or IDLE means the update got past downloading, so
            // any failure counts as an installation error. Otherwise the SDK failure reason picks
            // a network, Bluetooth or generic download error.
            if (componentStatus != null && componentStatus != OtaComponentUpdateStatus.IDLE) {
                OtaAppUpdateStatus.INSTALLATION_ERROR
            } else {
                when ((reason as? SMError.FirmwareUpdateFailure)?.reason) {
                    is FirmwareUpdateFailureReason.Network -> OtaAppUpdateStatus.INTERNET_CONNECTION_ERROR
                    is FirmwareUpdateFailureReason.BluetoothAdapterTurnedOff -> OtaAppUpdateStatus.HI_CONNECTION_ERROR
                    else -> OtaAppUpdateStatus.DOWNLOAD_ERROR
                }
            }
        }
    }

    /**
     * Only the first MobileBatteryLevel entry is used. If there is no such entry, the result is
     * false.
     */
    private fun isMobileBatteryOk(results: Map<FirmwareUpdateCondition, AsyncResult<FirmwareUpdateConditionState, SMError>>): Boolean =
        results
            .filterKeys { it is FirmwareUpdateCondition.MobileBatteryLevel }
            .values
            .firstOrNull()
            ?.isPassed() == true

    /**
     * Every HiBatteryLevel entry must be a PASSED success. With no such entries all() returns
     * true.
     */
    private fun areHisBatteryOk(results: Map<FirmwareUpdateCondition, AsyncResult<FirmwareUpdateConditionState, SMError>>): Boolean =
        results
            .hisBatteryLevelCondition()
            .values
            .all { it.isPassed() }

    /**
     * Connection is judged from the HiBatteryLevel entries: any Failure means not connected, while
     * a success in any state counts as connected. No entries gives true.
     */
    private fun areAllHisConnected(results: Map<FirmwareUpdateCondition, AsyncResult<FirmwareUpdateConditionState, SMError>>): Boolean =
        results
            .hisBatteryLevelCondition()
            .values
            .none { it is AsyncResult.Failure }

    private fun Map<FirmwareUpdateCondition, AsyncResult<FirmwareUpdateConditionState, SMError>>.hisBatteryLevelCondition() = this.filterKeys { it is FirmwareUpdateCondition.HiBatteryLevel }

    /**
     * A Failure never passes. A Success passes only when its state is PASSED.
     */
    private fun AsyncResult<FirmwareUpdateConditionState, SMError>.isPassed(): Boolean = when (this) {
        is AsyncResult.Success -> result == FirmwareUpdateConditionState.PASSED
        is AsyncResult.Failure -> false
    }

    /**
     * Writes one PII log line per condition, with the condition as the sensitive value.
     */
    private fun printResult(map: Map<FirmwareUpdateCondition, AsyncResult<FirmwareUpdateConditionState, SMError>>) {
        map.forEach { (hi, result) ->
            log.pii(FunctionalArea.OTA, "result sn=test=$hi result=$result", hi)
        }
    }

    /**
     * Clears the timestamp and the update information, so the finished update is no longer shown
     * as available.
     */
    private fun onOtaUpdateSucceeded(): OtaAppUpdateStatus {
        resetLastCheckedTimestamp()
        firmwareUpdateInformationFlow.value = OtaFirmwareUpdateInformation(
            updateBenefits = emptyList(),
            updateAvailabilityPerDevice = emptyMap(),
        )
        return OtaAppUpdateStatus.SUCCESS
    }
}
