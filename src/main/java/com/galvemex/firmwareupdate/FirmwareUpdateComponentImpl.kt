/*
 * Runs firmware checks and updates for a fixed set of devices: requirement checks, trial
 * detection, update availability and the update itself, each answered through a caller's callback.
 * Public operations launch coroutines in the injected scope and share one Mutex, so a second
 * operation started while one runs is answered with OperationIsInProgress. Most operations go
 * through notify, which awaits a lazily started device validation, reruns it when it failed or
 * when forced, and sends a validation error to the operation's error branch. An update prepares
 * operational devices (requirements, country codes, product lookup, downloads) and resumes
 * interrupted ones from cached firmware, then writes each item in turn and deletes the cache.
 * Country codes read from the devices and an optional testing key are passed to the repository
 * lookups.
 */
package com.galvemex.firmwareupdate

import com.galvemex.firmwareupdate.connection.ConnectionManager
import com.galvemex.firmwareupdate.datalogging.AnalyticsLoggerService
import com.galvemex.firmwareupdate.datalogging.handleConditionCheck
import com.galvemex.firmwareupdate.di.FirmwareUpdateWriterFactory
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.isBricked
import com.galvemex.firmwareupdate.extensions.isInterrupted
import com.galvemex.firmwareupdate.extensions.isOperational
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.extensions.toFirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.toFirmwareUpdateErrorOrNull
import com.galvemex.firmwareupdate.extensions.withFullyBootedDevices
import com.galvemex.firmwareupdate.extensions.withFullyBootedOrConnectivityDevices
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareRepository
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.helpers.UpdateProgressManager
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.model.DeviceCrosIdentification
import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.model.UpdateState
import com.galvemex.firmwareupdate.model.firmwareavailability.UpdateMetadata
import com.galvemex.firmwareupdate.preparation.DeviceInformationReader
import com.galvemex.firmwareupdate.preparation.model.DeviceData
import com.galvemex.firmwareupdate.requirements.RequirementsValidator
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import com.galvemex.firmwareupdate.update.UpdateLogger
import com.galvemex.firmwareupdate.update.UpdateStateStorage
import com.galvemex.firmwareupdate.update.model.FirmwareItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * CoroutineScope is delegated to the injected scope, so every launch and async here runs in that
 * scope and is cancelled with it; the writer factory is Lazy and is only resolved when the first
 * write happens.
 */
internal class FirmwareUpdateComponentImpl(
    devices: Set<FirmwareUpdateDevice>,
    private val logService: PrivacyLogger,
    internal val analyticsLoggerService: AnalyticsLoggerService,
    coroutineScope: CoroutineScope,
    private val firmwareRepository: FirmwareRepository,
    internal val updateStateStorage: UpdateStateStorage,
    internal val requirementsValidator: RequirementsValidator,
    private val firmwareUpdateWriterFactory: Lazy<FirmwareUpdateWriterFactory>,
    internal val deviceInformationReader: DeviceInformationReader,
    private val connectionManager: ConnectionManager,
    private val logger: FirmwareUpdateComponentLogger
) : FirmwareUpdateComponent, CoroutineScope by coroutineScope {

    /**
     * Fixed at construction; every operation targets this whole set.
     */
    internal val devices: Set<FirmwareUpdateDevice> = devices
    /**
     * Null means no key; the value present when a lookup runs is passed to the repository for
     * availability and product lookups.
     */
    private var testingKey: String? = null

    /**
     * Lazy, so storage is observed only on first access; keys are the serial numbers of the
     * devices.
     */
    override val updateState: Flow<Map<String, UpdateState>> by lazy {
        updateStateStorage.observe(devices.map {
            it.descriptor.serialNumber
        })
    }

    /**
     * Created with LAZY start, so nothing runs until the first await; notify replaces it when the
     * previous run failed or validation is forced.
     */
    private var validateDevicesJob = validateDevices()

    /**
     * Caches the trial answer after the first successful check; see runTrialDeviceCheck.
     */
    private var trialDeviceState: TrialDeviceState = TrialDeviceState.UNKNOWN
    private val mutex = Mutex()

    init {
        // Awaiting here starts the lazy validation right after construction; the finished Deferred
        // keeps its result, so later awaits reuse it without running again.
        launch { validateDevicesJob.await() }
        logger.logInitialized()
    }

    /**
     * The map holds a Condition.Mobile entry plus entries for devices; if another operation holds
     * the lock, only a Mobile failure is returned.
     */
    override fun checkRequirements(resultCallback: (Map<Condition, ResponseResult<ConditionState, FirmwareUpdateError>>) -> Unit) {
        logger.logCheckingRequirements(devices)
        resultCallback.notify(
            onError = { cause ->
                when (cause) {
                    is FirmwareUpdateError.OperationIsInProgress -> mapOf(Condition.Mobile to ResponseResult.Failure(cause))
                    else -> {
                        // On a validation error the phone is still checked, and each device gets a
                        // failure carrying the same cause.
                        val operationResults = requirementsValidator.checkPhoneRequirements() +
                            devices.map { Condition.Device(it.serialNumber) }
                                .associateWith { Result.failure(cause) }
                        mapToCheckRequirementsResponse(operationResults.toResponseResultMap())
                    }
                }
            },
            onSuccess = {
                val (operational, nonOperational) = devices
                    .partition { it.isOperational }

                if (nonOperational.isNotEmpty()) {
                    // cannot check requirements of devices that are in the middle of an update
                    val operationResults = convertNonOperationalDeviceListToResult(nonOperational)

                    // If any device is mid-update, no device is checked: non-operational devices
                    // get a generic failure and operational devices are left out of the map
                    // entirely.
                    return@notify mapToCheckRequirementsResponse(operationResults)
                }

                val deviceRequirementsCheckResult = connectionManager.withFullyBootedDevices(
                    operational
                ) {
                    // Device checks run only inside the fully-booted scope; if that scope itself
                    // fails, each operational device receives the same converted error below.
                    requirementsValidator.checkHiRequirements(operational).toResponseResultMap()
                }
                val deviceOperationResults: Map<Condition, ResponseResult<Map<BatteryCondition, ConditionState>, FirmwareUpdateError>> =
                    deviceRequirementsCheckResult.fold(
                        onSuccess = { it },
                        onFailure = { throwable ->
                            operational.map { Condition.Device(it.serialNumber) }.associateWith {
                                // One error object is shared by all operational devices, because
                                // the failure is not tied to a single device.
                                ResponseResult.Failure(
                                    throwable.toFirmwareUpdateError()
                                )
                            }
                        }
                    )
                val phoneOperationResults =
                    requirementsValidator.checkPhoneRequirements().mapKeys { entry -> Condition.Mobile }
                        .toResponseResultMap()
                logger.logCheckRequirementsResult(phoneOperationResults)
                mapToCheckRequirementsResponse(deviceOperationResults + phoneOperationResults)

            }
        )
    }

    /**
     * Reduces each condition's battery map to one state: PASSED when the map is empty or has no
     * FAILED value, otherwise FAILED. For example, {a: PASSED, b: FAILED} gives FAILED and {}
     * gives PASSED. Failures are passed through with their error unchanged.
     */
    private fun mapToCheckRequirementsResponse(operationResults: Map<Condition, ResponseResult<Map<BatteryCondition, ConditionState>, FirmwareUpdateError>>): Map<Condition, ResponseResult<ConditionState, FirmwareUpdateError>> =
        operationResults.mapValues { entry ->
            when (val result = entry.value) {
                is ResponseResult.Success -> {
                    if (result.result.isEmpty() || result.result.none { it.value == ConditionState.FAILED }) {
                        ResponseResult.Success(ConditionState.PASSED)
                    } else {
                        ResponseResult.Success(ConditionState.FAILED)
                    }
                }
                is ResponseResult.Failure -> {
                    ResponseResult.Failure(result.error)
                }
            }
        }

    internal fun convertNonOperationalDeviceListToResult(nonOperationalDevices: List<FirmwareUpdateDevice>): Map<Condition, ResponseResult<Map<BatteryCondition, ConditionState>, FirmwareUpdateError>> {
        // Every non-operational device gets the same generic failure, with its own serial number
        // attached.
        val deviceResultMap: Map<Condition, ResponseResult<Map<BatteryCondition, ConditionState>, FirmwareUpdateError>> =
            nonOperationalDevices.map { Condition.Device(it.serialNumber) }.associate { condition ->
                condition to ResponseResult.Failure(
                    FirmwareUpdateError.Generic(
                        "Device is in the middle of an update. Cannot check requirement.",
                        condition.serialNumber
                    )
                )
            }
        // All phone entries are re-keyed to Condition.Mobile; mapKeys keeps the last value on
        // colliding keys, so only one phone result survives.
        val phoneOperationResults =
            requirementsValidator.checkPhoneRequirements().mapKeys { entry ->
                Condition.Mobile
            }.toResponseResultMap()
        // Device keys and the Mobile key never collide, so the plus operator keeps every entry
        // from both maps.
        return deviceResultMap + phoneOperationResults
    }

    /**
     * Takes the mutex directly instead of going through notify, so no device validation is awaited
     * first; the answer is true if any device is a trial device.
     */
    override fun checkIfDevicesAreTrialDevices(resultCallback: (ResponseResult<Boolean, FirmwareUpdateError>) -> Unit) {
        logger.logCheckingTrialDevices(devices)
        // tryLock does not suspend: when the lock is held, the callback is invoked at once on the
        // calling thread.
        if (mutex.tryLock()) {
            launch {
                connectionManager.withFullyBootedOrConnectivityDevices(devices.toList()) {
                    runTrialDeviceCheck().getOrThrow().containsValue(true)
                }.let { resultCallback(it.toResponseResult()) }
                // Released only after the callback returns, so an operation started from inside
                // the callback is refused as in progress.
                mutex.unlock()
            }
        } else {
            resultCallback(ResponseResult.Failure(FirmwareUpdateError.OperationIsInProgress()))
        }
    }

    /**
     * Yields one entry per device serial; a device for which the repository returns no details is
     * reported with null metadata, meaning it is up to date.
     */
    override fun checkUpdateAvailability(resultCallback: (Map<String, ResponseResult<UpdateMetadata?, FirmwareUpdateError>>) -> Unit) {
        logger.logCheckingUpdateAvailability(devices)
        resultCallback.notify(
            onError = { cause -> devices.associateSerialNumberWith { ResponseResult.Failure<UpdateMetadata?, FirmwareUpdateError>(cause) } },
            onSuccess = {
                val countryCodeMapResult =
                    getCountryCodes(useFullyBootedDevices = true)
                countryCodeMapResult.onFailure { throwable ->
                    return@notify devices.associateSerialNumberWith {
                        // If country codes cannot be read, every device gets the same converted
                        // error, and the repository is never queried.
                        ResponseResult.Failure(throwable.toFirmwareUpdateError())
                    }
                }
                val countryCodeMap = countryCodeMapResult.getOrThrow()
                val targetDetails = firmwareRepository.getLatestFirmwareDetails(
                    devices,
                    countryCodeMap,
                    testingKey
                )
                targetDetails.onFailure { throwable ->
                    val result = devices.associateSerialNumberWith {
                        // A lookup failure is logged and reported for every device, not just for
                        // the one that failed.
                        ResponseResult.Failure<UpdateMetadata?, FirmwareUpdateError>(throwable.toFirmwareUpdateError())
                    }
                    logger.logCheckUpdateAvailabilityResult(result)
                    return@notify result
                }
                val targetFirmwareDetails = targetDetails.getOrThrow()
                val fallback = devices.associateSerialNumberWith {
                    // Starts from a null entry for every device, so devices missing from the
                    // repository answer still appear in the result.
                    it.checkUpdateAvailabilityFallback()
                }
                val result =
                    (fallback + targetFirmwareDetails.map {
                        // The right side of the plus wins, so repository details replace the null
                        // fallback. For devices A and B with details only for A, the result is A
                        // mapped to metadata and B mapped to null.
                        it.deviceSerialNumber to UpdateMetadata(
                            it.targetFirmwareVersion,
                            it.releaseSeverity,
                            it.releaseNotes
                        )
                    }.toMap()).mapValues {
                        ResponseResult.Success<UpdateMetadata?, FirmwareUpdateError>(it.value)
                    }
                logger.logCheckUpdateAvailabilityResult(result)
                result
            })

    }

    /**
     * Each call creates its own UpdateLogger and progress manager; the analytics wrapper records
     * the result before the caller's callback runs.
     */
    override fun update(
        progressCallback: (progress: UpdateProgress) -> Unit,
        resultCallback: (ResponseResult<Unit, FirmwareUpdateError>) -> Unit
    ) {
        logger.logUpdating(devices)
        val updateLogger = UpdateLogger(logService)
        val progressManager = UpdateProgressManager(
            devices,
            updateLogger,
            analyticsLoggerService,
            progressCallback,
            updateStateStorage
        )
        // forceDeviceValidation reruns validation on every update; onUpdateStarted also fires on
        // the error path, including when the lock is already held, so analytics sees every
        // attempt.
        analyticsResultWrapper(resultCallback).notify(forceDeviceValidation = true, onError = { cause ->
            analyticsLoggerService.onUpdateStarted(devices)
            ResponseResult.Failure(cause)
        }, onSuccess = {
            return@notify try {
                analyticsLoggerService.onUpdateStarted(devices)
                val (operational, nonOperational) = devices
                    .partition { device -> device.isOperational }

                // Operational devices are prepared first; any failure there throws, so nothing is
                // written to any device.
                val operationalFirmwareItems = retrieveFirmwareItemForOperationalDevices(
                    operational,
                    progressManager,
                    analyticsLoggerService
                )
                // Runs only after operational preparation succeeds; a non-operational device
                // without cached firmware throws DeviceBricked and aborts the whole update.
                val interruptedFirmwareItems =
                    retrieveFirmwareItemForInterruptedDevices(nonOperationalDevices = nonOperational)
                // The partition makes the key sets disjoint; insertion order puts interrupted
                // devices first, so they are written first.
                val firmwareItems: Map<FirmwareUpdateDevice, FirmwareItem> = // new or cached
                    interruptedFirmwareItems + operationalFirmwareItems

                // Only versions for interrupted devices are reported here; versions for
                // operational devices are reported inside their retrieval.
                interruptedFirmwareItems.values.associate { deviceFirmwareDetails -> deviceFirmwareDetails.serialNumber to deviceFirmwareDetails.newVersion }
                    .also { analyticsLoggerService.handleNewFirmwareVersion(it) }
                // Writes run one after another; a failing write throws, skipping the remaining
                // devices and the cache deletion.
                firmwareItems.forEach { (device, newFirmwareItem) ->
                    updateDeviceWithFirmware(
                        newFirmwareItem,
                        device,
                        progressManager,
                        updateLogger,
                    )
                }
                // Deleted only after every write succeeded, so an interrupted device keeps cached
                // firmware for a later resume.
                firmwareRepository.deleteCache(firmwareItems.values.toList())
                ResponseResult.Success(Unit)
            } catch (throwable: Throwable) {
                logger.logErrorUpdating(throwable)
                // Errors are converted with the full device set, so a failure that is not
                // device-specific is attributed to every device.
                ResponseResult.Failure(throwable.toFirmwareUpdateError(devices = devices))
            }
        })
    }

    override fun setTestingKey(key: String) {
        this.testingKey = key
    }

    override fun clearTestingKey() {
        this.testingKey = null
    }

    /**
     * Order matters: take the lock (or answer OperationIsInProgress without touching it), settle
     * validation, run one branch, deliver the result to the receiver callback, then unlock.
     */
    private fun <T> ((T) -> Unit).notify(
        forceDeviceValidation: Boolean = false,
        onError: suspend (FirmwareUpdateError) -> T,
        onSuccess: suspend () -> T,
    ) {
        launch {
            if (!mutex.tryLock()) {
                onError(FirmwareUpdateError.OperationIsInProgress()).let { this@notify(it) }
                return@launch
            }
            // Awaiting a finished Deferred returns its stored result; a failed result, or a forced
            // run, replaces the job with a new lazy one that the next await starts.
            if (validateDevicesJob.await().isFailure || forceDeviceValidation) {
                validateDevicesJob = validateDevices()
            }
            val validationError = validateDevicesJob.await().toFirmwareUpdateErrorOrNull(devices)
            // A non-null validation error routes to onError, so onSuccess never runs against
            // devices that failed validation.
            val result = if (validationError != null) onError(validationError) else onSuccess()
            this@notify(result)
            mutex.unlock()
        }
    }

    /**
     * Everything runs inside the fully-booted scope, and the final getOrThrow rethrows any failure
     * from the block. Stages are reported in order: requirements for preparation, availability
     * started and finished, downloads, requirements for update, then WRITE_FINISHED for devices
     * that need nothing.
     */
    private suspend fun retrieveFirmwareItemForOperationalDevices(
        devices: List<FirmwareUpdateDevice>,
        updateProgressManager: UpdateProgressManager,
        analyticsLoggerService: AnalyticsLoggerService
    ): Map<FirmwareUpdateDevice, FirmwareItem> = connectionManager.withFullyBootedDevices(devices) {
        // The first requirements check covers all operational devices before any lookup and throws
        // DeviceConditionsUnsuitable on a FAILED state.
        checkRequirements(
            updateProgressManager,
            devices,
            UpdateStage.CHECK_REQUIREMENTS_FINISHED_PREP
        )
        updateProgressManager.updateStage(
            devices,
            UpdateStage.CHECK_AVAILABILITY_STARTED
        )

        // Country codes are read without another boot wrapper because the devices are already
        // booted here; failures are rethrown as errors scoped to these devices.
        val countryCodeMap = getCountryCodes(useFullyBootedDevices = false, devices).getOrElse {
            throw it.toFirmwareUpdateError(it.message, devices)
        }

        // Maps serial numbers to target product ids.
        val targetProductInformation = firmwareRepository.getLatestTargetProductInformation(
            devices,
            countryCodeMap,
            testingKey
        ).getOrThrow()

        analyticsLoggerService.handleNewFirmwareVersion(targetProductInformation)

        updateProgressManager.updateStage(
            devices,
            UpdateStage.CHECK_AVAILABILITY_FINISHED,
        )

        // A download starts only when the target product id differs from the device's current id.
        // For example, a device on P1 with target P2 is fetched, while a device on P2 with target
        // P2, or one with no entry, is skipped. Downloads start as separate coroutines and run
        // concurrently.
        val updateItemsRequestedAsync =
            devices.mapNotNull { device ->
                targetProductInformation[device.serialNumber]?.let { targetProductId ->
                    if (device.descriptor.productId == targetProductId) null else targetProductId
                }?.let { targetProductId ->
                    getFirmwareItemForOperationalDevice(
                        device,
                        updateProgressManager,
                        targetProductId
                    )
                }
            }
        // Waits for every download; then getOrThrow throws on the first failed result in list
        // order.
        val updateItemsRequested = updateItemsRequestedAsync.awaitAll().map { it.getOrThrow() }

        // Each item is paired back to its device by serial number; an item that matches no device
        // is dropped.
        val newFirmwareForDevices = updateItemsRequested.mapNotNull { updateItem ->
            devices.firstOrNull { updateItem.serialNumber == it.serialNumber }?.let { device ->
                device to updateItem
            }
        }.toMap()

        // The second check covers only devices that will receive firmware; with an empty list,
        // only the phone is checked.
        checkRequirements(
            updateProgressManager,
            newFirmwareForDevices.keys.toList(),
            UpdateStage.CHECK_REQUIREMENTS_FINISHED_UPDATE
        )

        // Devices without new firmware are marked finished, because nothing will be written to
        // them.
        updateProgressManager.updateStage(
            (devices - newFirmwareForDevices.keys),
            UpdateStage.WRITE_FINISHED
        )

        newFirmwareForDevices
    }.getOrThrow()

    /**
     * Resuming requires cached firmware; an empty list gives an empty map.
     */
    private fun retrieveFirmwareItemForInterruptedDevices(nonOperationalDevices: List<FirmwareUpdateDevice>): Map<FirmwareUpdateDevice, FirmwareItem> {
        return nonOperationalDevices.associateWith {
            val cachedFirmwareData =
                firmwareRepository.getCachedFirmware(it.descriptor).getOrNull()
            cachedFirmwareData
                ?: throw FirmwareUpdateError.DeviceBricked(
                    description = "Device is bricked",
                    serialNumber = it.serialNumber
                )
        }
    }

    private suspend fun updateDeviceWithFirmware(
        newFirmwareItem: FirmwareItem,
        device: FirmwareUpdateDevice,
        updateProgressManager: UpdateProgressManager,
        updateLogger: UpdateLogger,
    ) {
        // The Result returned by update is unwrapped with getOrThrow, so a failed write throws to
        // the update loop.
        firmwareUpdateWriterFactory.value.create(
            device,
            newFirmwareItem.newVersion,
            newFirmwareItem.newFirmwareData,
            updateProgressManager,
            updateLogger,
        ).update().getOrThrow()
    }


    /**
     * The stage is reported before the results are evaluated, so it is recorded even when the
     * check then throws. Any failed Result is rethrown, and the first map containing FAILED
     * aborts.
     */
    private suspend fun checkRequirements(
        updateProgressManager: UpdateProgressManager,
        devicesToCheck: List<FirmwareUpdateDevice>,
        stage: UpdateStage
    ) {
        val operationResults = requirementsValidator.checkPhoneRequirements() +
            requirementsValidator.checkHiRequirements(devicesToCheck)

        analyticsLoggerService.handleConditionCheck(operationResults)

        updateProgressManager.updateStage(
            devicesToCheck,
            stage
        )
        operationResults.values.forEach { result: Result<Map<BatteryCondition, ConditionState>> ->
            val batteryConditions = result.getOrThrow()
            if (batteryConditions.containsValue(ConditionState.FAILED)) {
                // Every checked device is given the same battery map, even when that map came from
                // the phone's result.
                val deviceConditionsUnsuitable = devicesToCheck.map<FirmwareUpdateDevice, Condition> {
                    Condition.Device(it.serialNumber)
                }.associateWith { batteryConditions }
                throw FirmwareUpdateError.DeviceConditionsUnsuitable(deviceConditionsUnsuitable)
            }
        }
    }

    private fun getFirmwareItemForOperationalDevice(
        device: FirmwareUpdateDevice,
        updateProgressManager: UpdateProgressManager,
        targetProductId: String
    ): Deferred<Result<FirmwareItem>> {
        // A missing brand name throws synchronously, before any download coroutine starts, and so
        // aborts the caller's whole mapping.
        val mainBrandName = (device.descriptor.mainBrandName
            ?: throw FirmwareUpdateError.Generic("MainBrandName was null", device.serialNumber))
        return async {
            // The preparation data is passed as a supplier, so the device is read only if and when
            // the repository calls it.
            firmwareRepository.getFirmware(
                preparationDataRetrieval = retrievePreparationDataDevice(updateProgressManager, device),
                mainBrandName = mainBrandName,
                targetProductId = targetProductId,
                descriptor = device.descriptor,
                progress = {
                    val stage = when (it) {
                        // Download statuses map one-to-one onto progress stages; the when is used
                        // as an expression, so it must cover every status.
                        FirmwareRepository.FirmwareDownloadStatus.DOWNLOAD_TRIGGER -> UpdateStage.DOWNLOAD_PREPARATION_STARTED
                        FirmwareRepository.FirmwareDownloadStatus.DOWNLOAD_READY -> UpdateStage.DOWNLOAD_PREPARATION_FINISHED
                        FirmwareRepository.FirmwareDownloadStatus.RETRIEVAL_START -> UpdateStage.DOWNLOAD_STARTED
                        FirmwareRepository.FirmwareDownloadStatus.RETRIEVAL_END -> UpdateStage.DOWNLOAD_FINISHED
                    }
                    updateProgressManager.updateStage(device, stage)
                }
            )
        }
    }

    /**
     * Devices without a newer firmware are up to date, which the result tells by a null metadata.
     */
    private fun FirmwareUpdateDevice.checkUpdateAvailabilityFallback(): UpdateMetadata? = null

    /**
     * The supplier reads the device data when called, reporting READ_STARTED and READ_FINISHED
     * around the read.
     */
    private fun FirmwareUpdateDevice.preparationDataDeviceFor(updateProgressManager: UpdateProgressManager): suspend () -> DeviceData = {
        updateProgressManager.updateStage(this, UpdateStage.READ_STARTED)
        deviceInformationReader.readDeviceData(this).getOrThrow().also {
            // READ_FINISHED is reported only after a successful read; a failing read throws before
            // this point.
            updateProgressManager.updateStage(this, UpdateStage.READ_FINISHED)
        }
    }

    private fun retrievePreparationDataDevice(
        updateProgressManager: UpdateProgressManager,
        device: FirmwareUpdateDevice,
    ): suspend () -> DeviceData {
        // Returns the reading supplier without calling it.
        return device.preparationDataDeviceFor(updateProgressManager)
    }

    /**
     * The first successful check caches IS_TRIAL if any device is a trial device, otherwise
     * IS_NOT_TRIAL. Later calls apply that flag to every device without asking the validator:
     * results {A: false, B: true} cache IS_TRIAL, and the next call returns {A: true, B: true}. A
     * failed check leaves the state UNKNOWN, so the next call tries again.
     */
    internal suspend fun runTrialDeviceCheck(): Result<Map<String, Boolean>> {
        return when (trialDeviceState) {
            TrialDeviceState.UNKNOWN -> {
                requirementsValidator.checkTrialRequirements(devices).onSuccess { trialResults ->
                    trialDeviceState = when {
                        trialResults.containsValue(true) -> TrialDeviceState.IS_TRIAL
                        else -> TrialDeviceState.IS_NOT_TRIAL
                    }
                }
            }
            else -> {
                Result.success(
                    devices.associate {
                        it.serialNumber to (trialDeviceState == TrialDeviceState.IS_TRIAL)
                    }
                )
            }
        }
    }

    // Validation of the devices; starts lazily on the first await
    private fun validateDevices() =
        async(start = CoroutineStart.LAZY) {
            logger.logStartValidatingDevices(devices)
            // Validation runs inside the boot-or-connectivity scope, and its Result is logged
            // before being stored in the Deferred.
            connectionManager.withFullyBootedOrConnectivityDevices(
                devices
            ) {
                ValidateDevicesStep(this@FirmwareUpdateComponentImpl)
            }.also {
                logger.logFinishedValidatingDevices(it)
            }
        }

    /**
     * Any exception, including the one thrown for a device reporting CROS_TX, is caught and
     * returned as a failure.
     */
    private suspend fun readCountryCodeFromDevice(device: FirmwareUpdateDevice): Result<Map<String, String>> {
        return try {
            // A CROS_TX device adds no entry of its own; when it is the only device, its serial
            // cannot be resolved, so it is reported as an error.
            if (device.descriptor.crosIdentification == DeviceCrosIdentification.CROS_TX) {
                if (device.descriptor.crosIdentification == DeviceCrosIdentification.CROS_TX && devices.size == 1)
                    throw FirmwareUpdateError.Generic("CrosTx device can't have country code on its own",
                        serialNumber = device.serialNumber)
                Result.success(mapOf())
            } else {
                val countryCode = deviceInformationReader.readCountryCode(device).getOrThrow()
                when (device.descriptor.crosIdentification) {
                    // A CROS_RX device's code is applied to every device in the set; for the set
                    // {rx, tx} with code c, both serials map to c.
                    DeviceCrosIdentification.CROS_RX -> getCountryCodeMap(
                        devices.map { it.serialNumber },
                        countryCode
                    )
                    else -> getCountryCodeMap(device.serialNumber, countryCode)
                }.let { Result.success(it) }
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Checks run in order: bricked, then interrupted without cached firmware, then operational,
     * then a stored UNKNOWN, and finally INTERRUPTED. For example, an operational device always
     * maps to IDLE unless it is bricked or interrupted without a cache.
     */
    internal fun mapUpdateState(updateState: UpdateState, isOperational: Boolean, device: FirmwareUpdateDevice): UpdateState {
        return if (device.isBricked) {
            // fully bricked device
            UpdateState.UNKNOWN
        } else if (device.isInterrupted && !firmwareRepository.hasCachedFirmware(device)) {
            // interrupted without cached firmware to resume with
            UpdateState.UNKNOWN
        } else if (isOperational) {
            UpdateState.IDLE
        } else if (updateState == UpdateState.UNKNOWN) {
            UpdateState.UNKNOWN
        } else {
            UpdateState.INTERRUPTED
        }
    }

    private fun getCountryCodeMap(serialNumber: String, countryCode: String) =
        mapOf(serialNumber to countryCode).apply {
            // Each mapped serial's code is also recorded for analytics.
            analyticsLoggerService.setCountryCode(serialNumber, countryCode)
        }

    private fun getCountryCodeMap(serialNumbers: List<String>, countryCode: String) =
        serialNumbers.associateWith { countryCode }.apply {
            keys.forEach { serialNumber ->
                analyticsLoggerService.setCountryCode(serialNumber, countryCode)
            }
        }

    /**
     * With useFullyBootedDevices, the lookup runs in the boot-or-connectivity scope and failures
     * come back in the Result; otherwise a failed read throws out of this call instead.
     */
    private suspend fun getCountryCodes(
        useFullyBootedDevices: Boolean,
        devices: Collection<FirmwareUpdateDevice> = this.devices,
    ): Result<Map<String, String>> {
        val countryCodesResult = if (useFullyBootedDevices) {
            connectionManager.withFullyBootedOrConnectivityDevices(devices) {
                performCountryCodeLookup(devices)
            }
        } else {
            Result.success(performCountryCodeLookup(devices))
        }
        return countryCodesResult
    }

    private suspend fun performCountryCodeLookup(devices: Collection<FirmwareUpdateDevice>): Map<String, String> {
        val countryCodeMap = mutableMapOf<String, String>()
        // Devices are read in serial-number order, so the result does not depend on set order. A
        // later putAll replaces entries for the same serial: a CROS_RX code fills every serial,
        // and a non-RX device read later overwrites its own entry. The first failed read aborts
        // the lookup.
        devices.sortedBy { it.serialNumber }.forEach {
            readCountryCodeFromDevice(it).map {
                countryCodeMap.putAll(it)
            }.getOrThrow()
        }
        return countryCodeMap
    }

    /**
     * A failure inside analytics is logged and never stops the caller's callback.
     */
    private fun analyticsResultWrapper(onResultReceived: (ResponseResult<Unit, FirmwareUpdateError>) -> Unit): (ResponseResult<Unit, FirmwareUpdateError>) -> Unit {
        return { result ->
            runCatching {
                analyticsLoggerService.handleUpdateResult(result)
            }.onFailure {
                logService.error(TAG, Public(it.stackTraceToString()))
            }
            onResultReceived(result)
        }
    }

    /**
     * The selector may suspend and is called once per device, in order; if two devices share a
     * serial, the last value is kept.
     */
    internal suspend fun <T> Collection<FirmwareUpdateDevice>.associateSerialNumberWith(
        valueSelector: suspend (device: FirmwareUpdateDevice) -> T
    ): Map<String, T> {
        val result: MutableMap<String, T> = mutableMapOf()
        forEach { element ->
            result[element.serialNumber] = valueSelector(element)
        }

        return result
    }

    private inline fun <T, U> Map<U, Result<T>>.toResponseResultMap(): Map<U, ResponseResult<T, FirmwareUpdateError>> {
        return mapValues { entry ->
            entry.value.toResponseResult()
        }
    }

    // Errors that are no FirmwareUpdateError are wrapped in a generic error for all devices
    private inline fun <T> Result<T>.toResponseResult(): ResponseResult<T, FirmwareUpdateError> {
        // A FirmwareUpdateError is returned unchanged as the failure; a missing message becomes an
        // empty description.
        return exceptionOrNull()?.let { throwable ->
            ResponseResult.Failure(
                throwable as? FirmwareUpdateError
                    ?: FirmwareUpdateError.Generic(
                        throwable.message ?: "",
                        devices.map { it.serialNumber },
                        throwable
                    )
            )
        } ?: ResponseResult.Success(getOrThrow())
    }

    /**
     * UNKNOWN means no successful trial check yet; the other two values hold the cached answer.
     */
    private enum class TrialDeviceState {
        UNKNOWN,
        IS_TRIAL,
        IS_NOT_TRIAL
    }

    companion object {
        /**
         * Log tag used when an analytics failure is logged.
         */
        private val TAG = FirmwareUpdateComponentImpl::class.java.simpleName
    }
}
