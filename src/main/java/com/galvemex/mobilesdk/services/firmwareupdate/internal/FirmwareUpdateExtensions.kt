/*
 * Translates values between the firmware-update component, the mobile core and the public SDK
 * types, mostly through one-to-one `when` mappings with no shared state. Update progress is
 * converted top-down: the overall progress object maps its device list and its last change through
 * the per-device converter, which in turn uses the stage converter. The remote repository builder
 * checks the base URL, appends a fixed path segment and wraps the caller's API key, user agent and
 * token provider into the component's backend configuration. The security-level and failure-reason
 * mappings run the other way, from core or component values into connection-facing types.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import android.net.Uri
import android.webkit.URLUtil
import com.galvemex.firmwareupdate.connection.ConnectionFailureReason
import com.galvemex.firmwareupdate.connection.MobileCoreConfidentialityLevel
import com.galvemex.firmwareupdate.connection.MobileCoreIntegrityLevel
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.model.UpdateState
import com.galvemex.firmwareupdate.model.firmwareavailability.ReleaseSeverity
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.firmwareupdate.DeviceUpdateProgress
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateReleaseSeverity
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateRepositoryType
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateStage
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateState
import com.galvemex.mobilesdk.services.firmwareupdate.UpdateProgress
import java.net.MalformedURLException
import java.net.URL

/**
 * Has no else branch, so the when must name every UpdateState constant; adding a constant there
 * stops this from compiling until a matching FirmwareUpdateState case is added here.
 */
internal fun convertCompUpdateStateToSdkObject(updateState: UpdateState): FirmwareUpdateState =
    when (updateState) {
        UpdateState.IDLE -> FirmwareUpdateState.IDLE
        UpdateState.IN_PROGRESS -> FirmwareUpdateState.IN_PROGRESS
        UpdateState.INTERRUPTED -> FirmwareUpdateState.INTERRUPTED
        UpdateState.UNKNOWN -> FirmwareUpdateState.UNKNOWN
    }

/**
 * A null input and any severity not listed below both yield null, so callers cannot tell a missing
 * severity from an unrecognised one.
 */
internal fun convertCompReleaseSeverityToSdkObject(value: ReleaseSeverity?): FirmwareUpdateReleaseSeverity? =
    when (value) {
        ReleaseSeverity.NORMAL -> FirmwareUpdateReleaseSeverity.NORMAL
        ReleaseSeverity.HIGH -> FirmwareUpdateReleaseSeverity.HIGH
        else -> null
    }

/**
 * Overload of the state converter, picked by the nullable UpdateStage parameter; each stage maps
 * to the SDK stage of the same name, while null or any unlisted stage yields null instead of
 * throwing.
 */
internal fun convertCompUpdateStateToSdkObject(updateStage: UpdateStage?): FirmwareUpdateStage? =
    when (updateStage) {
        UpdateStage.CHECK_REQUIREMENTS_FINISHED_PREP -> FirmwareUpdateStage.CHECK_REQUIREMENTS_FINISHED_PREP
        UpdateStage.CHECK_AVAILABILITY_STARTED -> FirmwareUpdateStage.CHECK_AVAILABILITY_STARTED
        UpdateStage.CHECK_AVAILABILITY_FINISHED -> FirmwareUpdateStage.CHECK_AVAILABILITY_FINISHED
        UpdateStage.READ_STARTED -> FirmwareUpdateStage.READ_STARTED
        UpdateStage.READ_FINISHED -> FirmwareUpdateStage.READ_FINISHED
        UpdateStage.DOWNLOAD_STARTED -> FirmwareUpdateStage.DOWNLOAD_STARTED
        UpdateStage.DOWNLOAD_FINISHED -> FirmwareUpdateStage.DOWNLOAD_FINISHED
        UpdateStage.CHECK_REQUIREMENTS_FINISHED_UPDATE -> FirmwareUpdateStage.CHECK_REQUIREMENTS_FINISHED_UPDATE
        UpdateStage.WRITE_STARTED -> FirmwareUpdateStage.WRITE_STARTED
        UpdateStage.SET_BOOT_SELECTION_OLD_MAIN_CONNECTIVITY_LEVEL -> FirmwareUpdateStage.SET_BOOT_SELECTION_OLD_MAIN_CONNECTIVITY_LEVEL
        UpdateStage.WRITE_MEMORY_CONNECTIVITY_APP -> FirmwareUpdateStage.WRITE_MEMORY_CONNECTIVITY_APP
        UpdateStage.SET_BOOT_SELECTION_CONNECTIVITY_APP -> FirmwareUpdateStage.SET_BOOT_SELECTION_CONNECTIVITY_APP
        UpdateStage.WRITE_MEMORY_MAIN_APP -> FirmwareUpdateStage.WRITE_MEMORY_MAIN_APP
        UpdateStage.SET_BOOT_SELECTION_FINAL_MAIN_APP_CONNECTIVITY_LEVEL -> FirmwareUpdateStage.SET_BOOT_SELECTION_FINAL_MAIN_APP_CONNECTIVITY_LEVEL
        UpdateStage.WRITE_MEMORY_HIGH_LEVEL_FILES -> FirmwareUpdateStage.WRITE_MEMORY_HIGH_LEVEL_FILES
        UpdateStage.SET_BOOT_SELECTION_FINAL_MAIN_APP_FULLY_BOOTED -> FirmwareUpdateStage.SET_BOOT_SELECTION_FINAL_MAIN_APP_FULLY_BOOTED
        UpdateStage.WRITE_USAGE_LOGGING -> FirmwareUpdateStage.WRITE_USAGE_LOGGING
        UpdateStage.UPDATE_CHECK_FINAL_STATE -> FirmwareUpdateStage.UPDATE_CHECK_FINAL_STATE
        UpdateStage.WRITE_FINISHED -> FirmwareUpdateStage.WRITE_FINISHED
        UpdateStage.DOWNLOAD_PREPARATION_STARTED -> FirmwareUpdateStage.DOWNLOAD_PREPARATION_STARTED
        UpdateStage.DOWNLOAD_PREPARATION_FINISHED -> FirmwareUpdateStage.DOWNLOAD_PREPARATION_FINISHED
        UpdateStage.SET_UPDATE_STATE_INITIALIZE -> FirmwareUpdateStage.SET_UPDATE_STATE_INITIALIZE
        UpdateStage.SET_UPDATE_STATE_WRITE_CONNECTIVITY_APP -> FirmwareUpdateStage.SET_UPDATE_STATE_WRITE_CONNECTIVITY_APP
        UpdateStage.SET_UPDATE_STATE_WRITE_MAIN_APP -> FirmwareUpdateStage.SET_UPDATE_STATE_WRITE_MAIN_APP
        UpdateStage.SET_UPDATE_STATE_WRITE_HIGH_LEVEL_FILES -> FirmwareUpdateStage.SET_UPDATE_STATE_WRITE_HIGH_LEVEL_FILES
        UpdateStage.WRITE_USAGE_LOGGING_TO_RESET -> FirmwareUpdateStage.WRITE_USAGE_LOGGING_TO_RESET
        UpdateStage.SET_UPDATE_STATE_COMPLETE -> FirmwareUpdateStage.SET_UPDATE_STATE_COMPLETE
        else -> null
    }

/**
 * Passes only the asset manager through, so the component reads firmware from the app's bundled
 * assets; the remote variant below is a plain function because it needs extra backend parameters.
 */
internal fun FirmwareUpdateRepositoryType.Local.toCompRepositoryType(): UpdateConfiguration.RepositoryType.Local =
    UpdateConfiguration.RepositoryType.Local(assetManager)

/**
 * Builds the remote repository configuration. An invalid base URL raises SMException before
 * anything is built, while URL(...) can still throw MalformedURLException for a string URLUtil
 * accepts. The token provider is handed over unchanged: the component calls it with a callback
 * that receives either a token or a FirmwareUpdateError.
 */
@Throws(SMException::class, MalformedURLException::class)
internal fun toCompRepositoryType(
    apiBaseUrl: String,
    apiKey: String,
    userAgent: String,
    authToken: (((ResponseResult<String, FirmwareUpdateError>) -> Unit) -> Unit),
): UpdateConfiguration.RepositoryType.Remote = if (URLUtil.isValidUrl(apiBaseUrl)) {
    // The backend endpoints live below "features/" of the given base URL
    val uri =
        Uri.parse(apiBaseUrl).run {
            buildUpon().appendEncodedPath("features/").build()
        }
    // The Android Uri is turned back into a string to build a java.net.URL, which is the type
    // BackendConfiguration expects.
    UpdateConfiguration.RepositoryType.Remote(
        UpdateConfiguration.BackendConfiguration(
            baseEndpoint = URL(uri.toString()),
            apiKey = apiKey,
            userAgent = userAgent,
            authToken = authToken,
        ),
    )
} else {
    // The rejected URL is embedded verbatim in the error message so the caller can see which value
    // failed validation.
    throw SMException(SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument("Invalid api base url: $apiBaseUrl")))
}

/**
 * Counters, total progress and currentStage are copied as they are; only the per-device entries,
 * including lastChange, go through conversion, so both use the same device mapping.
 */
internal fun convertCompUpdateProgressToSdkObject(updateProgress: com.galvemex.firmwareupdate.UpdateProgress): UpdateProgress =
    UpdateProgress(
        currentStage = updateProgress.currentStage,
        devicesProgress = convertCompDeviceProgressListToSdkObject(updateProgress.devicesProgress),
        lastChange = convertCompDeviceProgressToSdkObject(updateProgress.lastChange),
        numberOfStages = updateProgress.numberOfStages,
        totalProgress = updateProgress.totalProgress,
    )

/**
 * The stage goes through the nullable UpdateStage overload, so a stage this SDK does not list
 * becomes a null currentStage, while serial number, stage counters and progress are copied
 * unchanged.
 */
private fun convertCompDeviceProgressToSdkObject(deviceProgress: com.galvemex.firmwareupdate.DeviceUpdateProgress): DeviceUpdateProgress =
    DeviceUpdateProgress(
        serialNumber = deviceProgress.serialNumber,
        currentStage = convertCompUpdateStateToSdkObject(deviceProgress.currentStage),
        currentStageNumber = deviceProgress.currentStageNumber,
        numberOfStages = deviceProgress.numberOfStages,
        progress = deviceProgress.progress,
    )

/**
 * map keeps the order and size of the component list, so an empty list yields an empty list and
 * device entries line up with the source.
 */
private fun convertCompDeviceProgressListToSdkObject(devicesProgress: List<com.galvemex.firmwareupdate.DeviceUpdateProgress>): List<DeviceUpdateProgress> =
    devicesProgress.map { convertCompDeviceProgressToSdkObject(it) }

/**
 * Each mobile-core failure object maps to the component enum constant of the same meaning; the
 * when has no else branch, so a new core reason must be added here before this compiles.
 */
internal fun com.galvemex.mobilecore.ConnectionFailureReason.toConnectionFailureReason(): ConnectionFailureReason =
    when (this) {
        com.galvemex.mobilecore.ConnectionFailureReason.Failed -> ConnectionFailureReason.FAILED
        com.galvemex.mobilecore.ConnectionFailureReason.Cancelled -> ConnectionFailureReason.CANCELLED
        com.galvemex.mobilecore.ConnectionFailureReason.InvalidState -> ConnectionFailureReason.INVALID_STATE
        com.galvemex.mobilecore.ConnectionFailureReason.IncompatibleProtocol -> ConnectionFailureReason.INCOMPATIBLE_PROTOCOL
        com.galvemex.mobilecore.ConnectionFailureReason.PairingLost -> ConnectionFailureReason.PAIRING_LOST
        com.galvemex.mobilecore.ConnectionFailureReason.RemotePairingLost -> ConnectionFailureReason.REMOTE_PAIRING_LOST
        com.galvemex.mobilecore.ConnectionFailureReason.ExclusiveConnection -> ConnectionFailureReason.EXCLUSIVE_CONNECTION
        com.galvemex.mobilecore.ConnectionFailureReason.BluetoothAdapterTurnedOff -> ConnectionFailureReason.BLUETOOTH_ADAPTER_TURNED_OFF
        com.galvemex.mobilecore.ConnectionFailureReason.InsufficientAppPermissions -> ConnectionFailureReason.INSUFFICIENT_APP_PERMISSIONS
        com.galvemex.mobilecore.ConnectionFailureReason.DeviceHearingSystemTypeCiBimodalHi -> ConnectionFailureReason.DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI
    }

/**
 * One-to-one translation of the component's confidentiality level into the OpenOptions level; the
 * when has no else branch, so every level must be listed.
 */
internal fun MobileCoreConfidentialityLevel.toOpenOptionsConfidentialityLevel(): OpenOptions.ConfidentialityLevel =
    when (this) {
        MobileCoreConfidentialityLevel.NOT_CONFIDENTIAL -> OpenOptions.ConfidentialityLevel.NotConfidential
        MobileCoreConfidentialityLevel.DEVICE_IDENTIFIABLE_INFORMATION -> OpenOptions.ConfidentialityLevel.DeviceIdentifiableInformation
        MobileCoreConfidentialityLevel.PERSONALLY_IDENTIFIABLE_INFORMATION -> OpenOptions.ConfidentialityLevel.PersonallyIdentifiableInformation
        MobileCoreConfidentialityLevel.HEALTH_DATA -> OpenOptions.ConfidentialityLevel.HealthData
        MobileCoreConfidentialityLevel.CRYPTO_SECRET_OR_IP -> OpenOptions.ConfidentialityLevel.CryptoSecretOrIp
    }

/**
 * Same pattern for integrity levels: each MobileCoreIntegrityLevel constant has exactly one
 * OpenOptions counterpart, and because the when has no else branch, a new level must be mapped
 * here.
 */
internal fun MobileCoreIntegrityLevel.toOpenOptionsIntegrityLevel(): OpenOptions.IntegrityLevel =
    when (this) {
        MobileCoreIntegrityLevel.NOTHING_CRITICAL -> OpenOptions.IntegrityLevel.NothingCritical
        MobileCoreIntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE -> OpenOptions.IntegrityLevel.NonPersistentDenialOfService
        MobileCoreIntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE -> OpenOptions.IntegrityLevel.PersistentDenialOfService
        MobileCoreIntegrityLevel.CORRUPTION_OF_CAM_PARAMETERS -> OpenOptions.IntegrityLevel.CorruptionOfCamParameters
        MobileCoreIntegrityLevel.BREACH_OF_MEDICAL_SAFETY -> OpenOptions.IntegrityLevel.BreachOfMedicalSafety
        MobileCoreIntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS -> OpenOptions.IntegrityLevel.SubversionOfSecurityMechanisms
    }
