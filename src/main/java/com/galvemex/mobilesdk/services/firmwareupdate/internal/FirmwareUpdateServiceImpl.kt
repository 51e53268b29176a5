/*
 * Exposes the firmware update component as the SDK's FirmwareUpdateService. The constructor picks
 * a local repository, or a remote one with an on-demand access-token callback, and wraps the
 * paired devices as legacy or native update devices. It then configures a FirmwareUpdateComponent
 * with adapters for info, logging, analytics and consent, and the init block collects the
 * component's update state until dispose() cancels that job. Each public call forwards to the
 * component and turns its ResponseResult values and FirmwareUpdateError errors into AsyncResult
 * and SMError with the converters declared above the class. update() first refuses to start while
 * isAnyServiceUsingDevice reports the devices as busy.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.FirmwareUpdateComponent
import com.galvemex.firmwareupdate.datalogging.AnalyticsConsentProvider
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.model.firmwareavailability.UpdateMetadata
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProviderImpl
import com.galvemex.mobilesdk.common.internal.consents.RequiredConsentProviderImpl
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.DisposableServiceImpl
import com.galvemex.mobilesdk.services.common.internal.InfoRepositoryWrapper
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateCondition
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConditionState
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConfiguration
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateFailureReason
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateMetadata
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateRepositoryType
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateState
import com.galvemex.mobilesdk.services.firmwareupdate.ReleaseNote
import com.galvemex.mobilesdk.services.firmwareupdate.UpdateProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Converts a ResponseResult of compliance check to an AsyncResult.
 */
private fun ResponseResult<Boolean, FirmwareUpdateError>.convertCompTrialDeviceCheck(): AsyncResult<Boolean, SMError> =
        when (this) {
            is ResponseResult.Failure -> AsyncResult.Failure(error.convertToSMError())
            is ResponseResult.Success -> AsyncResult.Success(result)
        }

/**
 * Converts a ResponseResult without a value to an AsyncResult.
 */
internal fun ResponseResult<Unit, FirmwareUpdateError>.convertToAsyncResult(): AsyncResult<Unit, SMError> =
        when (this) {
            is ResponseResult.Failure -> AsyncResult.Failure(error.convertToSMError())
            is ResponseResult.Success -> AsyncResult.Success(Unit)
        }


/**
 * Converts a Map of ResponseResults of FirmwareUpdateMetadata to a Map of AsyncResult.
 */
internal fun Map<String, ResponseResult<UpdateMetadata?, FirmwareUpdateError>>.convertToAsyncResult(): Map<String, AsyncResult<FirmwareUpdateMetadata, SMError>> {
    // LinkedHashMap keeps the input map's iteration order, and keys are copied through unchanged,
    // so callers see the entries in the order the component returned them.
    val result = LinkedHashMap<String, AsyncResult<FirmwareUpdateMetadata, SMError>>()
    for ((key, value) in this) {
        // Each entry succeeds or fails on its own; a Success with null metadata still becomes
        // Success, with a null version, null release notes and whatever
        // convertCompReleaseSeverityToSdkObject returns for null.
        result[key] = when (value) {
            is ResponseResult.Failure -> AsyncResult.Failure(value.error.convertToSMError())

            is ResponseResult.Success -> {
                val update = FirmwareUpdateMetadata(
                        value.result?.version,
                        convertCompReleaseSeverityToSdkObject(value.result?.releaseSeverity),
                        value.result?.releaseNotes?.convertToReleaseNotes()
                )
                AsyncResult.Success(update)
            }
        }
    }

    return result
}

/**
 * Converts each release note field by field, keeping the list order; only the severity goes
 * through a conversion.
 */
private fun List<com.galvemex.firmwareupdate.model.firmwareavailability.ReleaseNote>.convertToReleaseNotes(): List<ReleaseNote> =
        this.map {
            ReleaseNote(
                    it.firmwareReleaseVersion,
                    convertCompReleaseSeverityToSdkObject(it.releaseSeverity),
                    it.languageCode,
                    it.content
            )
        }

/**
 * Wraps every component error in SMError.FirmwareUpdateFailure, picking the reason by subtype and
 * passing the message on; ConnectionFailure becomes BluetoothAdapterTurnedOff, and a Generic
 * message is embedded as "message: <message> | ".
 */
internal fun FirmwareUpdateError.convertToSMError(): SMError.FirmwareUpdateFailure {

    return SMError.FirmwareUpdateFailure(
            when (this) {
                is FirmwareUpdateError.InvalidAuthToken -> FirmwareUpdateFailureReason.InvalidAuthToken(message)
                is FirmwareUpdateError.ConnectionFailure -> FirmwareUpdateFailureReason.BluetoothAdapterTurnedOff(message)
                is FirmwareUpdateError.NoFirmwareLocally -> FirmwareUpdateFailureReason.NoFirmwareLocally(message)
                is FirmwareUpdateError.Network -> FirmwareUpdateFailureReason.Network(message)
                is FirmwareUpdateError.OperationIsInProgress -> FirmwareUpdateFailureReason.OperationIsInProgress(message)
                is FirmwareUpdateError.DeviceBricked -> FirmwareUpdateFailureReason.DeviceBricked(message)
                is FirmwareUpdateError.DeviceConditionsUnsuitable -> FirmwareUpdateFailureReason.DeviceConditionsUnsuitable(message)
                is FirmwareUpdateError.MinMobileBatteryPercentageBelowThreshold -> FirmwareUpdateFailureReason.MinMobileBatteryPercentageBelowThreshold(message)
                is FirmwareUpdateError.MinHiBatteryPercentageBelowThreshold -> FirmwareUpdateFailureReason.MinHIBatteryPercentageBelowThreshold(message)
                is FirmwareUpdateError.Generic -> FirmwareUpdateFailureReason.Generic("message: $message | ")
            }
    )
}

/**
 * pairedDevices is fixed at construction and is used to build the update devices, to attach serial
 * numbers to token errors and as the argument to isAnyServiceUsingDevice, which only update()
 * consults.
 */
internal class FirmwareUpdateServiceImpl(
    private val pairedDevices: Set<PairedDevice>,
    updateConfiguration: FirmwareUpdateConfiguration,
    requiredInterface: RequiredInterface,
    sharedPreferences: SharedPreferences,
    infoRepository: InfoRepositoryWrapper,
    private val coroutineScope: CoroutineScope,
    private val isAnyServiceUsingDevice: (pairedDevices: Set<PairedDevice>) -> Boolean,
    private val nativeConnectionManager: NativeConnectionManager,
): DisposableServiceImpl(requiredInterface.handler), FirmwareUpdateService {

    /**
     * Starts as an empty map and is updated by the collector launched in the init block.
     */
    override val updateState = Observable<Map<String, FirmwareUpdateState>>(emptyMap(), handler)

    /**
     * Held so dispose() can cancel the state collection; init assigns it right after construction.
     */
    private var updateStateJob: Job? = null

    /**
     * Chosen once at construction. A Local repository is converted directly, while a Remote one
     * receives the API base URL, key and user-agent header from networkConfig plus a callback that
     * is given accessTokenResult and must report a token or an error through it.
     */
    private val compRepositoryType: UpdateConfiguration.RepositoryType = when (val repositoryType = updateConfiguration.repositoryType) {
        is FirmwareUpdateRepositoryType.Local -> repositoryType.toCompRepositoryType()
        is FirmwareUpdateRepositoryType.Remote -> toCompRepositoryType(
                requiredInterface.networkConfig.apiBaseUrl,
                requiredInterface.networkConfig.apiKey,
                requiredInterface.networkConfig.userAgent.headerValue
            ) { accessTokenResult ->
                // Fetches an access token on demand and reports it back to the update component
                coroutineScope.launch {
                    // The provider is read inside each launched request rather than captured once,
                    // and its answer arrives asynchronously through the getAccessToken callback.
                    val accessTokenProvider = requiredInterface.networkConfig.authToken
                    accessTokenProvider.getAccessToken { tokenResponse ->
                        when (tokenResponse) {
                            is AsyncResult.Success -> {
                                // Only the token string is passed on.
                                accessTokenResult(
                                    ResponseResult.Success(
                                        tokenResponse.result.token
                                    )
                                )
                            }

                            is AsyncResult.Failure -> {
                                // Every branch calls accessTokenResult exactly once: HTTP and
                                // network errors become FirmwareUpdateError.Network carrying the
                                // serial numbers of all paired devices, and any other error
                                // becomes Generic.
                                when (tokenResponse.error) {
                                    is SMError.HttpError -> {
                                        val httpError = tokenResponse.error as SMError.HttpError
                                        // For example, code 401 with reason "Unauthorized" gives
                                        // "HttpError while getting access token, code:401, reason:
                                        // Unauthorized"; the same text is logged as Public and
                                        // wrapped in an Error.
                                        val message = "HttpError while getting access token, code:${httpError.code}, reason: ${httpError.reason}"
                                        PrivacyLoggerImpl.error(getTAG(this), Public(message))
                                        val error = Error(message)
                                        accessTokenResult(
                                            ResponseResult.Failure(
                                                FirmwareUpdateError.Network(
                                                    error,
                                                    pairedDevices.map { it.serialNumber }
                                                )
                                            )
                                        )
                                    }

                                    is SMError.NetworkError -> {
                                        val networkError = tokenResponse.error as SMError.NetworkError
                                        // exception may be null; the template then prints "null"
                                        // as the reason.
                                        val message = "NetworkError while getting access token, reason:${networkError.exception?.message}"
                                        PrivacyLoggerImpl.error(getTAG(this), Public(message))
                                        val error = Error(message)
                                        accessTokenResult(
                                            ResponseResult.Failure(
                                                FirmwareUpdateError.Network(
                                                    error,
                                                    pairedDevices.map { it.serialNumber }
                                                )
                                            )
                                        )
                                    }

                                    else -> {
                                        // Other SMError kinds add no detail from the error to the
                                        // log text or to the Generic error.
                                        PrivacyLoggerImpl.error(getTAG(this), Public("Error while getting an access token"))
                                        accessTokenResult(
                                            ResponseResult.Failure(
                                                FirmwareUpdateError.Generic(
                                                    "Error while getting an access token",
                                                    ""
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * Declared after compRepositoryType because property initializers run in order and the
     * UpdateConfiguration reads it. The network type is taken once, here, from
     * firmwareUpdateNetworkTypeProvider. The device set can be smaller than pairedDevices when
     * native devices fail to build. It is a var marked VisibleForTesting, so tests can replace it.
     */
    @VisibleForTesting
    var firmwareUpdateComponent = FirmwareUpdateComponent.configure(
        pairedDevices.convertToFirmwareUpdateDevices(requiredInterface.mobileCoreVariant),
        UpdateConfiguration(
            repoType = compRepositoryType,
            minMobileBatteryPercentage = updateConfiguration.minMobileBatteryPercentage,
            minHiBatteryPercentage = updateConfiguration.minHiBatteryPercentage,
            languageCode = updateConfiguration.languageCode,
            currentMobileBatteryPercentage = updateConfiguration.currentMobileBatteryPercentage,
            networkType = updateConfiguration.firmwareUpdateNetworkTypeProvider()
        ),
        sharedPreferences,
        FirmwareUpdateInfoRepositoryAdapter(infoRepository),
        FirmwareUpdateLogServiceAdapter(),
        FirmwareUpdateAnalyticsLoggerAdapter(requiredInterface.analyticsLogger),
        requiredInterface.toAnalyticsConsentProvider(),
        coroutineScope
    )

    /**
     * Runs after every property initializer, so firmwareUpdateComponent exists before collection
     * starts; the collector receives this service, and collect keeps the job running until it is
     * cancelled or the flow ends.
     */
    init {
        updateStateJob = coroutineScope.launch {
            firmwareUpdateComponent.updateState.collect(FirmwareUpdateStateCollector(this@FirmwareUpdateServiceImpl))
        }
    }

    /**
     * Converts each condition and its result separately; Device conditions become HiBatteryLevel
     * with their serial number, and Mobile becomes MobileBatteryLevel. If two entries convert to
     * equal keys, toMap keeps only the last one.
     */
    override fun checkRequirements(result: (Map<FirmwareUpdateCondition, AsyncResult<FirmwareUpdateConditionState, SMError>>) -> Unit) {
        return asyncCondCheckDisposed(getTAG(this), "checkRequirements()") {
            firmwareUpdateComponent.checkRequirements { responseResult ->
                result(responseResult.map { (condition, responseResult) -> Pair(condition.toFirmwareUpdateCondition(), responseResult.toAsyncResultFirmwareUpdateConditionState()) }.toMap())
            }
        }
    }

    private fun Condition.toFirmwareUpdateCondition() = when(this) {
        is Condition.Device -> FirmwareUpdateCondition.HiBatteryLevel(serialNumber)
        Condition.Mobile -> FirmwareUpdateCondition.MobileBatteryLevel
    }

    private fun ResponseResult<ConditionState, FirmwareUpdateError>.toAsyncResultFirmwareUpdateConditionState(): AsyncResult<FirmwareUpdateConditionState, SMError> = when (val responseResult = this) {
        is ResponseResult.Failure -> AsyncResult.Failure(responseResult.error.convertToSMError())
        is ResponseResult.Success -> AsyncResult.Success(responseResult.result.toFirmwareUpdateConditionState())
    }

    private fun ConditionState.toFirmwareUpdateConditionState() = when (this) {
        ConditionState.PASSED -> FirmwareUpdateConditionState.PASSED
        ConditionState.FAILED -> FirmwareUpdateConditionState.FAILED
    }

    /**
     * Hands result the component's Boolean answer, or its error converted to SMError.
     */
    override fun checkIfDevicesAreTrialDevices(result: (AsyncResult<Boolean, SMError>) -> Unit) {
        return asyncCondCheckDisposed(getTAG(this), "checkIfDevicesAreTrialDevices()") {
            firmwareUpdateComponent.checkIfDevicesAreTrialDevices {
                result(it.convertCompTrialDeviceCheck())
            }
        }
    }

    /**
     * The converted map keeps the component's keys and order, and each entry carries its own
     * success or failure.
     */
    override fun checkUpdateAvailability(result: (Map<String, AsyncResult<FirmwareUpdateMetadata, SMError>>) -> Unit) {
        return asyncCondCheckDisposed(getTAG(this), "checkUpdateAvailability()") {
            firmwareUpdateComponent.checkUpdateAvailability { result(it.convertToAsyncResult()) }
        }
    }

    override fun update(progress: (UpdateProgress) -> Unit, result: (AsyncResult<Unit, SMError>) -> Unit) {
        return asyncCondCheckDisposed(getTAG(this), "update()") {
            // Checked before the component is involved: when the predicate returns true, the
            // message is logged, result gets a DeviceInUseByOtherService failure and the
            // component's update is never called.
            if (isAnyServiceUsingDevice(pairedDevices)) {
                val message = "Device(s) being used by other services. Please stop and dispose all other services before calling update() again"
                PrivacyLoggerImpl.error(getTAG(this), Public(message))
                result(AsyncResult.Failure(
                    SMError.FirmwareUpdateFailure(
                        FirmwareUpdateFailureReason.DeviceInUseByOtherService(message)
                    )
                ))
                return@asyncCondCheckDisposed
            }
            // Each progress value is converted to the SDK type before it reaches progress; result
            // receives the final outcome when the component calls back.
            firmwareUpdateComponent.update({ updateProgress ->
                progress(convertCompUpdateProgressToSdkObject(updateProgress))
            }) {
                result(it.convertToAsyncResult())
            }
        }
    }

    /**
     * Unlike the calls above, the testing-key calls go straight to the component without
     * asyncCondCheckDisposed.
     */
    override fun setTestingKey(key: String) {
        firmwareUpdateComponent.setTestingKey(key)
    }

    override fun clearTestingKey() {
        firmwareUpdateComponent.clearTestingKey()
    }

    /**
     * Runs the superclass disposal first, then cancels the state-collection job if it was started.
     */
    override fun dispose() {
        super.dispose()
        updateStateJob?.cancel()
    }

    /**
     * Legacy devices are always wrapped. A native device whose construction throws is logged with
     * its stack trace and dropped, so the component can receive fewer devices than were paired,
     * possibly none.
     */
    private fun Set<PairedDevice>.convertToFirmwareUpdateDevices(mobileCoreVariant: MobileCoreVariant): Set<FirmwareUpdateDevice> {
        return when (mobileCoreVariant) {
            MobileCoreVariant.LEGACY -> map { LegacyFirmwareUpdateDevice(it) }.toSet()
            MobileCoreVariant.NATIVE -> mapNotNull {
                try {
                    NativeFirmwareUpdateDevice(it, nativeConnectionManager, coroutineScope)
                } catch (e: Exception) {
                    PrivacyLoggerImpl.error(getTAG(this), Public("Error creating the NativeFirmwareUpdateDevice ${e.stackTraceToString()}"))
                    null
                }
            }.toSet()
        }
    }

    /**
     * Combines the interface's consent provider with a RequiredConsentProviderImpl built from its
     * context.
     */
    private fun RequiredInterface.toAnalyticsConsentProvider(): AnalyticsConsentProvider = AnalyticsConsentProviderImpl(this.consentProvider, RequiredConsentProviderImpl(context = this.context))

}
