/*
 * Tracks firmware-update analytics per device and reports each update's outcome as a data-lake
 * payload through analyticsLogger. onUpdateStarted builds one device context per serial number
 * plus a shared phone context, and the stage, battery and version handlers change those contexts
 * in memory and mirror each change into contextStorage. handleUpdateResult turns the contexts into
 * Success, Failure or Terminate payloads. processStoredUpdateData reads contexts a previous
 * session left in storage and reports updates that never finished or firmware that changed outside
 * an update. onUpdateStarted must run before the other handlers, because they read
 * analyticsPhoneContext, which is lateinit.
 */
package com.galvemex.firmwareupdate.datalogging

import com.galvemex.datalake.client.models.SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess030
import com.galvemex.firmwareupdate.datalogging.mappers.toDataLakeJson
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsDeviceContext
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsPhoneContext
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsUpdateContext
import com.galvemex.firmwareupdate.datalogging.storage.AnalyticsUpdateContextCached
import com.galvemex.firmwareupdate.datalogging.storage.AnalyticsUpdateContextStorage
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.extensions.isOperational
import com.galvemex.firmwareupdate.extensions.toAnalyticsPhoneContext
import com.galvemex.firmwareupdate.firmwaredevice.version
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.helpers.ProductIdParser
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo
import com.galvemex.firmwareupdate.utils.DateTimeHelper
import java.time.OffsetDateTime

class AnalyticsLoggerServiceImpl(
    private val config: UpdateConfiguration,
    private val analyticsLogger: AnalyticsLogger,
    private val logService: PrivacyLogger,
    private val contextStorage: AnalyticsUpdateContextStorage,
    private val consentProvider: AnalyticsConsentProvider,
    private val phoneInfoProvider: PhoneInfoProvider = OsBuildPhoneInfoProvider
) : AnalyticsLoggerService {
    /**
     * Assigned only in onUpdateStarted; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analyticsPhoneContext: AnalyticsPhoneContext
    /**
     * Consent latch taken at onUpdateStarted; validateConsentAndRun clears it when consent is
     * withdrawn, and it stays false until the next onUpdateStarted.
     */
    private var canPerformLogging = false
    /**
     * Keyed by serial number and replaced as a whole on each start; its values are mutated in
     * place by the handlers and then written to storage.
     */
    private var analyticsDeviceContextMap: Map<String, AnalyticsDeviceContext> = emptyMap()
    /**
     * Kept apart from the context map so a code set before onUpdateStarted is still applied when
     * the contexts are built.
     */
    private val countryCodes = mutableMapOf<String, String?>()

    val phoneContext: AnalyticsPhoneContext
        get() = analyticsPhoneContext

    val devicesContexts: Map<String, AnalyticsDeviceContext>
        get() = analyticsDeviceContextMap

    /**
     * Ignores canPerformLogging and checks consent directly, so it can run before any update
     * starts; without consent it only deletes the stored contexts of the given devices.
     */
    override fun processStoredUpdateData(devices: Set<FirmwareUpdateDevice>) {
        if (isConsentsGranted()) {
            devices.forEach { device ->
                contextStorage.getAnalyticsUpdateContext(device.serialNumber)
                    ?.let {
                        it.logInterruptedFirmwareUpdateIfNeeded()
                        logOutsideFirmwareUpdateIfNeeded(it, device)
                    }
            }
        } else {
            devices.forEach { device ->
                contextStorage.deleteAnalyticsUpdateContext(device.serialNumber)
            }
        }
    }

    override fun onUpdateStarted(devices: Set<FirmwareUpdateDevice>) {
        // Set before validateConsentAndRun so that the check inside uses the consent state at this
        // start.
        canPerformLogging = isConsentsGranted()
        validateConsentAndRun {
            analyticsDeviceContextMap = devices
                .map { device ->
                    AnalyticsDeviceContext.fromFirmwareUpdateDevice(
                        device = device,
                        fittingCountryCode = countryCodes[device.serialNumber],
                        storage = contextStorage
                    )
                }
                .associateBy { it.serialNumber }

            analyticsPhoneContext = config.toAnalyticsPhoneContext(phoneInfoProvider)

            // Runs after analyticsPhoneContext is assigned, because each cached entry embeds the
            // phone context.
            saveAnalyticsContextsIntoStorage()
        }
    }

    override fun handleUpdateStage(serialNumber: String, stage: UpdateStage) {
        validateConsentAndRun {
            val offsetDateTimeNow = DateTimeHelper.getOffsetDateTimeNow()
            // A serial number with no context is skipped, and the storage save below also does
            // nothing for it.
            analyticsDeviceContextMap[serialNumber]?.apply {
                stageUpdatedAt = offsetDateTimeNow
                updateStage = stage
            }

            // Once writing finishes, the end date is fixed and the stored copy is dropped; the
            // in-memory context stays for handleUpdateResult. Other stages are persisted so that
            // an interrupted session leaves its last stage and time behind.
            if (stage == UpdateStage.WRITE_FINISHED) {
                analyticsDeviceContextMap[serialNumber]?.setEndDateIfNull(offsetDateTimeNow)
                contextStorage.deleteAnalyticsUpdateContext(serialNumber)
            } else {
                saveAnalyticsContextIntoStorage(serialNumber)
            }
        }
    }

    override fun handleBatteryInfo(batteryInfoMap: Map<String, HiBatteryInfo>) {
        validateConsentAndRun {
            // The value named device is the battery info for that serial number.
            batteryInfoMap.forEach { (serialNumber, device) ->
                analyticsDeviceContextMap[serialNumber]?.batteryInfo = device

                saveAnalyticsContextIntoStorage(serialNumber)
            }
        }
    }

    override fun handleNewFirmwareVersion(firmwareVersionMap: Map<String, String>) {
        validateConsentAndRun {
            // Stores the version parsed from the product id, or the raw string when parsing or its
            // version yields null.
            firmwareVersionMap.forEach { (serialNumber, newVersion) ->
                analyticsDeviceContextMap[serialNumber]?.newFirmwareVersion =
                    ProductIdParser.parseProductId(newVersion)?.version ?: newVersion

                saveAnalyticsContextIntoStorage(serialNumber)
            }
        }
    }

    override fun handleUpdateResult(result: ResponseResult<Unit, FirmwareUpdateError>) {
        validateConsentAndRun {
            when (result) {
                is ResponseResult.Success -> onSuccessUpdated()
                is ResponseResult.Failure -> onFailureUpdate(result.error)
            }
        }
    }

    /**
     * Runs without any consent check and only records data: it remembers the code for later starts
     * and updates a live context if one exists.
     */
    override fun setCountryCode(serialNumber: String, countryCode: String) {
        countryCodes[serialNumber] = countryCode
        analyticsDeviceContextMap[serialNumber]?.fittingCountryCode = countryCode
    }

    /**
     * Only contexts without an end date count as interrupted. The end date is the start date when
     * no stage was reached, otherwise the time of the last stage. The copy saved back has that
     * date, so a later call does not log the same interruption twice.
     */
    private fun AnalyticsUpdateContextCached.logInterruptedFirmwareUpdateIfNeeded() {
        if (deviceContext.updateEndDate == null) {
            // we have to fill updateEndDate date to update last timer. Decision about what we have to take as end date:
            // - use start date if stage is null, because it's clear that update hasn't started yet
            // - use updated stage date while updating to see, what stage for end we have
            val context = if (deviceContext.updateStage == null) {
                deviceContext.copy(updateEndDate = deviceContext.updateStartDate)
            } else {
                deviceContext.copy(updateEndDate = deviceContext.stageUpdatedAt)
            }
            logUpdateResult { AnalyticsUpdateContext.Interrupted(context, phoneContext) }
            contextStorage.saveAnalyticsUpdateContext(copy(deviceContext = context))
        }
    }

    private fun logOutsideFirmwareUpdateIfNeeded(
        storedContext: AnalyticsUpdateContextCached,
        device: FirmwareUpdateDevice
    ) {
        // Devices whose descriptor has no version are skipped entirely.
        val newFirmwareVersion = device.descriptor.version ?: return
        // An interrupted device is reported only once it is operational again. Any other stored
        // device is reported when its current version differs from the old version recorded before
        // the update.
        if (storedContext.deviceContext.isDeviceInterrupted()) {
            if (device.isOperational) {
                storedContext.logOutsideUpdate(newFirmwareVersion)
            }
        } else if (storedContext.deviceContext.oldFirmwareVersion != newFirmwareVersion) {
            storedContext.logOutsideUpdate(newFirmwareVersion)
        }
    }

    private fun onSuccessUpdated() {
        // All devices share one timestamp; each is logged as successful and its stored context
        // deleted.
        runIfNotEmpty(analyticsDeviceContextMap) { latestAnalyticsContexts ->
            val offsetDateTimeNow = DateTimeHelper.getOffsetDateTimeNow()
            latestAnalyticsContexts.forEach { (_, analyticsDeviceContext) ->
                analyticsDeviceContext.setEndDateIfNull(offsetDateTimeNow)
                analyticsDeviceContext.logSuccessfulUpdate()
            }
        }
    }

    private fun onFailureUpdate(error: FirmwareUpdateError) {
        runIfNotEmpty(analyticsDeviceContextMap) { latestAnalyticsContexts ->
            val offsetDateTimeNow = DateTimeHelper.getOffsetDateTimeNow()
            // An empty serial list in the error means every device is treated as failed.
            val serialNumbersForFailure = error.serialNumberList.ifEmpty {
                latestAnalyticsContexts.keys
            }
            // Example: devices A and B, and the error lists only B. If A had already reached
            // WRITE_FINISHED it has an end date and is logged as successful; otherwise it is
            // logged as terminated, while B is logged as failed. Failed and terminated contexts
            // are saved, not deleted.
            latestAnalyticsContexts.forEach { (serialNumber, analyticsDeviceContext) ->
                with(analyticsDeviceContext) {
                    // check if it already had end date (means was successfully updated plus another device has failed)
                    if (updateEndDate != null) {
                        logSuccessfulUpdate()
                    } else {
                        setEndDateIfNull(offsetDateTimeNow)
                        saveAnalyticsContextIntoStorage(serialNumber)
                        if (serialNumbersForFailure.contains(serialNumber)) {
                            logFailureUpdate(error)
                        } else {
                            logTerminatedUpdate(error)
                        }
                    }
                }
            }
        }
    }

    /**
     * If consent was lost since the start, the first call clears the latch, deletes all stored
     * contexts and empties the map; later calls only write the debug message.
     */
    private fun validateConsentAndRun(action: () -> Unit) {
        if (canPerformLogging && isConsentsGranted()) {
            action.invoke()
        } else {
            if (canPerformLogging) {
                canPerformLogging = false
                analyticsDeviceContextMap.keys.forEach { contextStorage.deleteAnalyticsUpdateContext(it) }
                analyticsDeviceContextMap = emptyMap()
            }

            logService.debug(
                TAG,
                Public("Data Logging is disabled as consent is not provided")
            )
        }
    }

    /**
     * Used by both the success and the failure path, so the debug message can appear for either.
     */
    private fun <K, V> runIfNotEmpty(map: Map<K, V>, action: (changedMap: Map<K, V>) -> Unit) {
        if (map.isNotEmpty()) {
            action(map)
        } else {
            logService.debug(
                TAG,
                Public("No AnalyticsDeviceContext to log successful updated result")
            )
        }
    }

    private fun AnalyticsDeviceContext.setEndDateIfNull(endDate: OffsetDateTime) {
        // An existing end date is never overwritten, so the first recorded time wins.
        if (updateEndDate == null) {
            updateEndDate = endDate
        }
    }

    private fun AnalyticsDeviceContext.logSuccessfulUpdate() {
        logUpdateResult {
            // The deletion runs inside logUpdateResult's guard, so if it throws, no payload is
            // sent and the error is logged instead.
            contextStorage.deleteAnalyticsUpdateContext(this.serialNumber)
            AnalyticsUpdateContext.Success(this, analyticsPhoneContext)
        }
    }

    private fun AnalyticsDeviceContext.logTerminatedUpdate(error: FirmwareUpdateError) {
        logUpdateResult {
            AnalyticsUpdateContext.Terminate(this, analyticsPhoneContext, error)
        }
    }

    private fun AnalyticsDeviceContext.logFailureUpdate(error: FirmwareUpdateError) {
        logUpdateResult {
            AnalyticsUpdateContext.Failure(this, analyticsPhoneContext, error)
        }
    }

    /**
     * Deletes the stored context first, then sends a copy with the current time as end date and
     * the version seen on the device.
     */
    private fun AnalyticsUpdateContextCached.logOutsideUpdate(newFirmwareVersion: String) {
        logUpdateResult {
            contextStorage.deleteAnalyticsUpdateContext(this.deviceContext.serialNumber)
            val finalAnalyticsDeviceContext = this.deviceContext.copy(
                updateEndDate = DateTimeHelper.getOffsetDateTimeNow(),
                newFirmwareVersion = newFirmwareVersion
            )
            AnalyticsUpdateContext.Outside(finalAnalyticsDeviceContext, phoneContext)
        }
    }

    /**
     * The payload is built and sent inside runCatching, so any Throwable from building, mapping or
     * logging is written to logService and never reaches the caller.
     */
    private fun logUpdateResult(analyticsStatus: () -> AnalyticsUpdateContext) {
        runCatching {
            val analyticsUpdateContext = analyticsStatus.invoke()
            analyticsLogger.logPayload(analyticsUpdateContext.toDataLakeJson())
        }.onFailure { error ->
            logService.error(TAG, Public(error.stackTraceToString()))
        }
    }

    private fun saveAnalyticsContextIntoStorage(serialNumber: String) {
        // Serial numbers without a live context are silently ignored.
        analyticsDeviceContextMap[serialNumber]?.let {
            contextStorage.saveAnalyticsUpdateContext(
                AnalyticsUpdateContextCached(it, analyticsPhoneContext)
            )
        }
    }

    private fun saveAnalyticsContextsIntoStorage() {
        // Sends every context in one batch call; with an empty map an empty list is passed.
        analyticsDeviceContextMap.values.map {
            AnalyticsUpdateContextCached(it, analyticsPhoneContext)
        }.let { contextStorage.saveAnalyticsUpdateContexts(it) }
    }

    /**
     * Consent is queried afresh on every call for the firmware-update schema id.
     */
    private fun isConsentsGranted() = consentProvider.isConsentProvided(UPDATE_SCHEMA_ID)

    companion object {
        const val TAG = "AnalyticsLoggerServiceImpl"
        // The id of the firmware update process 0.3.0 schema, taken from the data-lake client
        // models.
        val UPDATE_SCHEMA_ID = SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess030.SchemaId
            .MobileSdkSlashFirmwareUpdateSlashFirmwareUpdateProcessSlash0Period3Period0.value
    }
}
