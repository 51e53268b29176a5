/*
 * Turns SDK result wrappers and errors into domain types: action responses, use-case results,
 * license states, wearing-time data and signal levels. On success, each converter unwraps the
 * payload or drops it. On failure, it goes through the generic toFailReason, which checks the
 * SMError subtype and hands off to a subtype-specific mapper, with GENERAL as the fallback.
 * Per-device maps are re-keyed to domain keys. Live health maps are first filtered by
 * onlyAllowedForLiveHealthValues, and only then are failures turned into null values.
 */
package app.ixsaria.data.mappers

import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.RssiValue
import app.ixsaria.domain.models.health.wearingtime.LegacyWearingTimeData
import app.ixsaria.domain.models.monitoring.RogerLicenseInformation
import app.ixsaria.domain.models.monitoring.RogerLicenseState
import app.ixsaria.domain.responsewrappers.UseCaseResult

import com.galvemex.mobilesdk.common.ConnectionFailureReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMSeverity
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.HealthFailureReason
import com.galvemex.mobilesdk.services.health.HealthStatisticsBreakdown
import com.galvemex.mobilesdk.services.health.HealthValue
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfo
import com.galvemex.mobilesdk.services.monitoring.WearingTime
import com.galvemex.mobilesdk.services.remotecontrol.RemoteControlFailureReason

/**
 * The success payload is thrown away, so only the outcome and the mapped reason survive; the
 * failure carries no description.
 */
fun <T, E : SMError> AsyncResult<T, E>.toHiActionResponse(): HiActionResponse =
    when (this) {
        is AsyncResult.Success -> HiActionResponse.Success
        is AsyncResult.Failure -> HiActionResponse.Fail(error.toFailReason())
    }

/**
 * The default handler keeps the SDK description only when it is not blank, so an empty or
 * whitespace-only description becomes null; callers can pass their own transform, which may also
 * return null.
 */
fun <T, E : SMError> AsyncResult<T, E>.toHiActionResponseWithDescription(handleDescription: (String) -> String? = { item -> item.takeIf { it.isNotBlank() } }): HiActionResponse =
    when (this) {
        is AsyncResult.Success -> HiActionResponse.Success
        is AsyncResult.Failure -> HiActionResponse.Fail(reason = error.toFailReason(), description = handleDescription(error.description))
    }

/**
 * The receiver already holds a domain fail reason, so no SDK mapping is needed; only the success
 * payload is dropped.
 */
fun UseCaseResult<*, out HiFailReason>.toHiActionResponse(): HiActionResponse =
    when (this) {
        is UseCaseResult.Success -> HiActionResponse.Success
        is UseCaseResult.Fail -> HiActionResponse.Fail(failReason)
    }

/**
 * The receiver is nullable, and a null result counts as a GENERAL failure, not as a success.
 */
fun <T, E : SMError> Result<T, E>?.toUseCaseResultWithHiActionEvent(): UseCaseResult<T, HiFailReason> =
    when (this) {
        is Result.Success<T, E> -> UseCaseResult.Success(result)
        is Result.Failure<T, E> -> UseCaseResult.Fail(error.toFailReason())
        // Without this branch the when over a nullable receiver would not be exhaustive.
        null -> UseCaseResult.Fail(HiFailReason.GENERAL)
    }

/**
 * On failure the SDK error is not mapped; both adult and school status fall back to UNKNOWN, so
 * callers cannot tell a failed read from an unknown license.
 */
fun AsyncResult<RogerLicenseInfo, SMError>.toRogerLicenseInformation(): RogerLicenseInformation =
    when (this) {
        is AsyncResult.Success -> result.toRogerLicenseInformation()
        is AsyncResult.Failure -> RogerLicenseInformation(
            adultStatus = RogerLicenseState.UNKNOWN,
            schoolStatus = RogerLicenseState.UNKNOWN,
        )
    }

/**
 * Keys become sides; if two paired devices map to the same side, toMap keeps the later entry.
 */
fun Map<PairedDevice, AsyncResult<RogerLicenseInfo, SMError>>.toRogerLicenseInformation(): Map<HiSide, RogerLicenseInformation> =
    map { (pairedDevice, result) -> pairedDevice.side.toHiSide() to result.toRogerLicenseInformation() }.toMap()

/**
 * A failed read gives null instead of a fail reason, so the caller only sees that data is missing.
 */
fun AsyncResult<WearingTime, SMError>.toLegacyWearingTimeData(): LegacyWearingTimeData? =
    when (this) {
        is AsyncResult.Success -> result.toLegacyWearingTimeData()
        is AsyncResult.Failure -> null
    }

/**
 * Values can be null for devices whose read failed; devices that map to an equal Hi collapse, and
 * the later entry wins.
 */
fun Map<PairedDevice, AsyncResult<WearingTime, SMError>>.toLegacyWearingTimeData(): Map<Hi, LegacyWearingTimeData?> =
    map { (pairedDevice, result) -> pairedDevice.toHi(null) to result.toLegacyWearingTimeData() }.toMap()

/**
 * In each branch, `this` is smart-cast to the matched subtype, so the call resolves to the more
 * specific extension below, not back to this generic one. Error types not listed here map to
 * GENERAL.
 */
fun <Error : SMError> Error.toFailReason(): HiFailReason =
    when (this) {
        is SMError.ConnectionFailure -> toFailReason()
        is SMError.RemoteControlFailure -> toFailReason()
        is SMError.InvalidRequest -> toFailReason()
        is SMError.HealthFailure -> toFailReason()
        else -> HiFailReason.GENERAL
    }

/**
 * The mapper runs only on success, on the whole device map; on failure it is never called.
 */
fun <T, R, E : SMError> AsyncResult<Map<DeviceInfo, T>, E>.toUseCaseResult(
    mapper: (Map<DeviceInfo, T>) -> R,
): UseCaseResult<R, HiFailReason> =
    when (this) {
        is AsyncResult.Success -> UseCaseResult.Success(mapper(result))
        is AsyncResult.Failure -> UseCaseResult.Fail(error.toFailReason())
    }

/**
 * Only two connection reasons get a specific domain reason. Any other connection failure is
 * reported as GENERAL.
 */
fun SMError.ConnectionFailure.toFailReason(): HiFailReason =
    when (reason) {
        is ConnectionFailureReason.IncompatibleFirmwareVersions -> HiFailReason.INCOMPATIBLE_FIRMWARE
        is ConnectionFailureReason.DeviceHearingSystemTypeCiBimodalHi -> HiFailReason.BIMODAL_SETUP

        else -> HiFailReason.GENERAL
    }

/**
 * Filters out failure results in a collection. Transforms success ones by the given [mapper].
 * The mapper result can be null if failed.
 *
 * If there are no success results, the first failure result will be mapped to
 * a [UseCaseResult.Fail] with the error or the [defaultEvent].
 */
fun <T, R, E : SMError> Collection<AsyncResult<T, E>>.toUseCaseResultOrFailWithDefaultEvent(
    defaultEvent: HiFailReason,
    mapper: (T) -> R?,
): UseCaseResult<List<R>, HiFailReason> =
    filterIsInstance<AsyncResult.Success<T, E>>()
        .takeIf { it.isNotEmpty() }
        ?.mapNotNull { mapper(it.result) }
        ?.let { UseCaseResult.Success(it) }
        ?: firstFailOrWithDefaultEvent(defaultEvent)

/**
 * Called only when there is no success. For an empty collection no failure can be found, so the
 * result uses defaultEvent. Note that successes whose mapper returned null still count as success
 * above, giving Success with an empty list.
 */
private fun <E : SMError> Collection<AsyncResult<*, E>>.firstFailOrWithDefaultEvent(
    defaultEvent: HiFailReason,
): UseCaseResult.Fail<HiFailReason> {
    // find returns the first failure in iteration order. The safe cast restores the Failure type
    // so its error can be read, and gives null when nothing matched.
    val failure = find { it is AsyncResult.Failure } as? AsyncResult.Failure<*, E>

    // Example: with no failure in the collection and defaultEvent = GENERAL, failure is null and
    // the reason is GENERAL.
    val reason = failure?.error?.toFailReason() ?: defaultEvent

    return UseCaseResult.Fail(reason)
}

/**
 * Any error detail is lost; use this only where a missing value is enough.
 */
fun <T, E : SMError> AsyncResult<T, E>.toValueOrNull(): T? = when (this) {
    is AsyncResult.Success -> result
    is AsyncResult.Failure -> null
}

/**
 * Successes are always kept. A failure is kept only if its error is allowed; the others are left
 * out entirely, so their keys are missing from the result instead of having a value.
 */
fun <K, V, E : SMError> Map<K, AsyncResult<V, E>>.onlyAllowedForLiveHealthValues(): Map<K, AsyncResult<V, E>> = buildMap {
    for ((key, value) in this@onlyAllowedForLiveHealthValues) {
        when (value) {
            is AsyncResult.Failure -> {
                // takeIf gives null for a disallowed error, and then put is skipped.
                value.takeIf { it.error.isAllowedForLiveHealthValues() }?.let {
                    put(key, it)
                }
            }
            is AsyncResult.Success -> put(key, value)
        }
    }
}

/**
 * Only InvalidRequest errors are checked further; every other error type is allowed.
 */
fun SMError.isAllowedForLiveHealthValues(): Boolean =
    when (this) {
        is SMError.InvalidRequest -> reason.isAllowedForLiveHealthValues()
        else -> true
    }

/**
 * There is no else branch, so every reason must be listed for the when to compile. Unsupported is
 * the only reason that returns false.
 */
fun InvalidRequestReason.isAllowedForLiveHealthValues(): Boolean =
    when (this) {
        is InvalidRequestReason.Unsupported -> false
        is InvalidRequestReason.OperationInProgress,
        is InvalidRequestReason.InvalidState,
        is InvalidRequestReason.Unavailable,
        is InvalidRequestReason.UnsupportedForCrosDevice,
        is InvalidRequestReason.UnsupportedWhileDeviceIsInStreamingProgram,
        is InvalidRequestReason.NotConnected,
        is InvalidRequestReason.Mismatch,
        is InvalidRequestReason.DataLoggingDisabled,
        -> true
    }

/**
 * Filtering runs before values are unwrapped. An allowed failure reaches the mapper as a null
 * value, while a device whose request was unsupported is missing from the map.
 */
inline fun <T : HealthValue, R, E : SMError> Map<DeviceInfo, AsyncResult<T, E>>.extractLiveWearingTimeData(
    crossinline mapper: (Map<DeviceInfo, T?>) -> Map<HiShortDeviceInfo, R>,
) = mapper(
    this.onlyAllowedForLiveHealthValues().mapValues { (_, result) -> result.toValueOrNull() },
)

/**
 * Works like toUseCaseResult but is typed for statistics breakdowns. The mapper runs only on
 * success.
 */
fun <T : HealthValue, R, E : SMError> AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, E>.toBreakdownUseCaseResult(
    mapper: (Map<DeviceInfo, HealthStatisticsBreakdown<T>>) -> R,
): UseCaseResult<R, HiFailReason> =
    when (this) {
        is AsyncResult.Success -> UseCaseResult.Success(mapper(result))
        is AsyncResult.Failure -> UseCaseResult.Fail(error.toFailReason())
    }

/**
 * Binding reason to a local val lets the PersistencyFailureReason branch smart-cast it and call
 * the nested mapper.
 */
private fun SMError.RemoteControlFailure.toFailReason(): HiFailReason =
    when (val reason = reason) {
        is RemoteControlFailureReason.ConnectionError -> HiFailReason.CONNECTION_ERROR
        is RemoteControlFailureReason.DeviceIsCharging -> HiFailReason.DEVICE_IS_CHARGING
        is RemoteControlFailureReason.DeviceStateChanged -> HiFailReason.DEVICE_STATE_CHANGED
        is RemoteControlFailureReason.FittingStateTranslationFailed -> {
            // The same failure reason maps to a translation failure only at ERROR severity; at any
            // other severity it is reported as NO_NETWORK_ERROR.
            if (severity == SMSeverity.ERROR) HiFailReason.FITTING_BLOB_TRANSLATION_FAILED
            else HiFailReason.NO_NETWORK_ERROR
        }
        is RemoteControlFailureReason.InconsistentFittingIdError -> HiFailReason.INCONSISTENT_FITTING_ID
        is RemoteControlFailureReason.PersistencyFailureReason -> reason.toFailReason()
        is RemoteControlFailureReason.IncompatibleDevice -> HiFailReason.INCOMPATIBLE_DEVICES

        is RemoteControlFailureReason.UnsupportedDevice,
        is RemoteControlFailureReason.BatteryLow,
        is RemoteControlFailureReason.CommunicationError,
        is RemoteControlFailureReason.InternalError,
        -> HiFailReason.GENERAL
    }

/**
 * Unavailable and Unsupported both map to UNAVAILABLE_FEATURE, so callers cannot tell them apart.
 */
private fun SMError.InvalidRequest.toFailReason(): HiFailReason =
    when (reason) {
        is InvalidRequestReason.Unavailable -> HiFailReason.UNAVAILABLE_FEATURE
        is InvalidRequestReason.Unsupported -> HiFailReason.UNAVAILABLE_FEATURE
        is InvalidRequestReason.NotConnected -> HiFailReason.CONNECTION_ERROR
        else -> HiFailReason.GENERAL
    }

/**
 * Only the not-connected and in-charger reasons get specific domain reasons. The listed logging,
 * sync and profile reasons all become GENERAL.
 */
private fun SMError.HealthFailure.toFailReason(): HiFailReason =
    when (reason) {
        is HealthFailureReason.CommunicationFailureReason.NotConnected -> HiFailReason.CONNECTION_ERROR
        is HealthFailureReason.LiveValueFailureReason.DeviceInCharger -> HiFailReason.DEVICE_IS_CHARGING

        is HealthFailureReason.CommunicationFailureReason.OperationFailure,
        is HealthFailureReason.AnalyticsFailureReason.LoggingDisabled,
        is HealthFailureReason.AnalyticsFailureReason.LoggingInProgress,
        is HealthFailureReason.DataSyncFailureReason.SyncDisabled,
        is HealthFailureReason.DataSyncFailureReason.SyncUnsupported,
        is HealthFailureReason.DataSyncFailureReason.SyncInProgress,
        is HealthFailureReason.LiveValueFailureReason.NoHealthProfile,
        is HealthFailureReason.LiveValueFailureReason.SyncDisabled,
        is HealthFailureReason.LiveValueFailureReason.NoPhoneEarDevice,
        is HealthFailureReason.StatisticsFailureReason.NoHealthProfile,
        -> HiFailReason.GENERAL
    }

/**
 * Only an unknown programs persistency schema gets its own reason. Any other persistency failure
 * is GENERAL.
 */
private fun RemoteControlFailureReason.PersistencyFailureReason.toFailReason(): HiFailReason =
    when (this) {
        is RemoteControlFailureReason.PersistencyFailureReason.ProgramsPersistencySchemaUnknown -> HiFailReason.PROGRAMS_PERSISTENCY_SCHEMA_UNKNOWN
        else -> HiFailReason.GENERAL
    }

/**
 * A failed signal read shows as NO_SIGNAL, the same level used when there is no reading.
 */
fun AsyncResult<Int, SMError>.toRssiValue(): RssiValue {
    return when (this) {
        is AsyncResult.Success -> result.toRssiValue()
        is AsyncResult.Failure -> RssiValue.NO_SIGNAL
    }
}

/**
 * Branches are checked in order, so each bound is an upper limit: -101 or below is POOR, -100..-86
 * FAIR, -85..-80 GOOD, -79..-71 VERY_GOOD, -70 or above EXCELLENT. For example, -90 gives FAIR and
 * -75 gives VERY_GOOD.
 */
private fun Int.toRssiValue(): RssiValue = when {
    this <= -101 -> RssiValue.POOR
    this <= -86 -> RssiValue.FAIR
    this <= -80 -> RssiValue.GOOD
    this <= -71 -> RssiValue.VERY_GOOD
    this >= -70 -> RssiValue.EXCELLENT
    else -> RssiValue.NO_SIGNAL
}
