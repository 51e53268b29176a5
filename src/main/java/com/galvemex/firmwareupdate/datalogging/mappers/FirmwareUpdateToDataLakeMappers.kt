/*
 * Turns the analytics record of one firmware update run into the data lake client's
 * firmware-update-process 0-5-0 schema and serializes it to JSON. toDataLakeJson calls
 * toDataLakeSchema, which builds the process data, the phone context and whichever battery info
 * block matches the device's battery type. Each of these helpers maps an SDK enum or sealed type
 * onto the client's generated types. The functions hold no shared state, and the only outside
 * input is the current time, used when no end date is known. The failure mapping throws for the
 * two battery-threshold errors, so a context carrying one makes the whole conversion throw.
 */
package com.galvemex.firmwareupdate.datalogging.mappers

import com.galvemex.datalake.client.infrastructure.Serializer
import com.galvemex.datalake.client.models.ComponentsHearingDeviceNonRechargeableBatteryInfo010
import com.galvemex.datalake.client.models.ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040
import com.galvemex.datalake.client.models.ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo
import com.galvemex.datalake.client.models.ComponentsMobileSdkPhoneContext021
import com.galvemex.datalake.client.models.SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050
import com.galvemex.datalake.client.models.SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050NonRechargeableBatteryInfo
import com.galvemex.datalake.client.models.SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050RechargeableBatteryInfo
import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsDeviceContext
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsPhoneContext
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsUpdateContext
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.model.NetworkType
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import com.galvemex.firmwareupdate.utils.DateTimeHelper

import kotlinx.serialization.serializer

/**
 *  This constant should be used when the Firmware Version of the Hearing Device is not available. In this case,
 *  this value is sent to signalize the Firmware Version of the hearing device is not known.
 */
internal const val NOT_AVAILABLE_VERSION_PLACEHOLDER = "NotAvailable"

/**
 * A Datalake schema that wraps the schema schemas_mobile-sdk_firmware-update_firmware-update-process_0-5-0 with a schema id inserted.
 */
internal typealias UpdateContextDataLakeWrapper = Map<String, List<SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050>>

/**
 *  Returns a String containing the JSON representation of the current AnalyticsUpdateContext, according
 *  to the Datalake schema schemas_mobile-sdk_firmware-update_firmware-update-process_0-5-0.
 */
public fun AnalyticsUpdateContext.toDataLakeJson(): String {

    // The schema is built first because its schemaId supplies the key of the wrapping map.
    val dataLakeModel = toDataLakeSchema()

    // Builds a single-entry map from the schema id's string value to a one-element list holding
    // the model, giving JSON of the form {"<schemaId value>": [ {...} ]}.
    val dataLakeModelWrapped: UpdateContextDataLakeWrapper = mutableMapOf(
        dataLakeModel.schemaId.value to listOf(dataLakeModel)
    )

    // The serializer is resolved from the client's own serializers module for Map<String,
    // List<...>>, so field names and enum spellings follow the client's generated models.
    return Serializer.kotlinxSerializationJson.encodeToString(
        Serializer.kotlinxSerializationJson.serializersModule.serializer(),
        dataLakeModelWrapped
    )
}

/**
 * Maps an AnalyticsUpdateContext to a DataLake schema.
 *
 * @return the corresponding DataLake schemas_mobile-sdk_firmware-update_firmware-update-process_0-5-0 model as provided by the data lake client
 *         library.
 */
public fun AnalyticsUpdateContext.toDataLakeSchema(): SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050 {
    // When updateEndDate is null, lastTime is the moment of mapping, so two conversions of the
    // same unfinished context give different lastTime values. Of the two battery fields, each is
    // null unless batteryInfo is that subtype.
    return SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050(
        deviceContextId = deviceContext.deviceContextId,
        firstTime = deviceContext.updateStartDate,
        lastTime = deviceContext.updateEndDate ?: DateTimeHelper.getOffsetDateTimeNow(),
        data = getDataLakeFirmwareUpdateProcess(),
        phoneContext = phoneContext.toDataLakeModel(),
        schemaId = SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050.SchemaId.MobileSdkSlashFirmwareUpdateSlashFirmwareUpdateProcessSlash0Period5Period0,
        rechargeableBatteryInfo = deviceContext.getDataLakeRechargeableBatteryInfoSchema(),
        nonRechargeableBatteryInfo = deviceContext.getDataLakeNonRechargeableBatteryInfoSchema()
    )
}

/**
 * newFirmwareVersion falls back first to the old version and then to the placeholder. For example,
 * new = null and old = "1.2" logs "1.2" twice, and both null logs "NotAvailable" twice. Unsuitable
 * info is only filled for a DeviceConditionsUnsuitable error.
 */
public fun AnalyticsUpdateContext.getDataLakeFirmwareUpdateProcess(): ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040 {
    return ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040(
        oldFirmwareVersion = deviceContext.oldFirmwareVersion.orNotAvailableVersion(),
        newFirmwareVersion = deviceContext.newFirmwareVersion ?: deviceContext.oldFirmwareVersion.orNotAvailableVersion(),
        upgradeProcessStatus = toDataLakeUpgradeProcessStatus(),
        fittingCountry = deviceContext.fittingCountryCode,
        failureReason = getDataLakeFailureReason(),
        failureReasonDescription = getDataLakeFailureReasonDescription(),
        deviceConditionUnsuitableInfo = error?.toDataLakeUnsuitableInfo(deviceContext.serialNumber)
    )
}

/**
 * The when is exhaustive over the sealed context types, so adding a subtype fails compilation here
 * until it is mapped. Failure and Interrupted both report Failure and are told apart only by
 * failureReason.
 */
public fun AnalyticsUpdateContext.toDataLakeUpgradeProcessStatus(): ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.UpgradeProcessStatus {
    return when (this) {
        is AnalyticsUpdateContext.Success -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.UpgradeProcessStatus.Success
        is AnalyticsUpdateContext.Failure,
        is AnalyticsUpdateContext.Interrupted
            -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.UpgradeProcessStatus.Failure

        is AnalyticsUpdateContext.Outside -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.UpgradeProcessStatus.Handled_Outside
        is AnalyticsUpdateContext.Terminate -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.UpgradeProcessStatus.Terminated_by_Binaural_Counterpart
    }
}

/**
 * Interrupted always reports App_Terminated and ignores any error it carries. Every other context
 * uses its error's mapping, and yields null when error is null.
 */
public fun AnalyticsUpdateContext.getDataLakeFailureReason(): ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason? {
    return when (this) {
        is AnalyticsUpdateContext.Interrupted -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.App_Terminated
        else -> error?.toDataLakeFailureReason()
    }
}

/**
 * Most errors map one to one, while OperationIsInProgress and Generic both map to Generic. The two
 * battery-threshold errors have no data lake reason and are rejected.
 */
public fun FirmwareUpdateError.toDataLakeFailureReason(): ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason {
    return when (this) {
        is FirmwareUpdateError.Network -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Network_Failure
        is FirmwareUpdateError.DeviceBricked -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Device_Bricked
        is FirmwareUpdateError.InvalidAuthToken -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Invalid_Auth_Token
        is FirmwareUpdateError.NoFirmwareLocally -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.No_FW_Locally
        is FirmwareUpdateError.DeviceConditionsUnsuitable -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Device_Conditions_Unsuitable
        is FirmwareUpdateError.MinHiBatteryPercentageBelowThreshold,
        is FirmwareUpdateError.MinMobileBatteryPercentageBelowThreshold,
            -> {
            // The exception is not caught by any caller in this file, so it travels up through
            // getDataLakeFailureReason, getDataLakeFirmwareUpdateProcess and toDataLakeSchema to
            // toDataLakeJson.
            throw IllegalArgumentException(
                "${this::class.qualifiedName} should not be used for logging firmware update result"
            )
        }
        is FirmwareUpdateError.OperationIsInProgress -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Generic
        is FirmwareUpdateError.Generic -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Generic
        is FirmwareUpdateError.ConnectionFailure -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Connection_Failure
    }
}

/**
 * Mirrors getDataLakeFailureReason. Interrupted uses its interruptedStageDescription, and every
 * other context uses the result of getAnonymizedErrorMessage.
 */
public fun AnalyticsUpdateContext.getDataLakeFailureReasonDescription(): String? {
    return when (this) {
        is AnalyticsUpdateContext.Interrupted -> interruptedStageDescription
        else -> getAnonymizedErrorMessage()
    }
}

/**
 * The phone battery level becomes a BigDecimal for the schema. When phoneNetworkType is null, both
 * network fields are null. networkName is set only for NetworkType.Other.
 */
public fun AnalyticsPhoneContext.toDataLakeModel(): ComponentsMobileSdkPhoneContext021 {
    return ComponentsMobileSdkPhoneContext021(
        operatingSystem = phoneOperatingSystem,
        model = phoneModel,
        osVersion = phoneOperatingSystemVersion,
        batteryLevel = phoneBatteryLevel.toBigDecimal(),
        networkType = phoneNetworkType?.toDataLakeModel(),
        networkName = phoneNetworkType?.toNetworkNameForDataLake()
    )
}

/**
 * The hearing device level is copied unchanged, with no scaling or range check.
 */
public fun HiBatteryInfo.Rechargeable.toDataLakeSchema(): SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050RechargeableBatteryInfo {
    return SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050RechargeableBatteryInfo(
        batteryLevel = this.level
    )
}

public fun HiBatteryInfo.NonRechargeable.toDataLakeSchema(): SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050NonRechargeableBatteryInfo {
    return SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050NonRechargeableBatteryInfo(
        batteryState = this.state.toDataLakeModel()
    )
}

/**
 * Each state maps to the numbered constant of the client enum in declaration order.
 */
public fun HiBatteryInfo.State.toDataLakeModel(): ComponentsHearingDeviceNonRechargeableBatteryInfo010 {
    return when (this) {
        // INITIALIZING is sent as _0.
        HiBatteryInfo.State.INITIALIZING -> ComponentsHearingDeviceNonRechargeableBatteryInfo010._0
        // NORMAL is sent as _1.
        HiBatteryInfo.State.NORMAL -> ComponentsHearingDeviceNonRechargeableBatteryInfo010._1
        // WARNING is sent as _2.
        HiBatteryInfo.State.WARNING -> ComponentsHearingDeviceNonRechargeableBatteryInfo010._2
    }
}

/**
 * The safe cast yields null both when batteryInfo is null and when it is the non-rechargeable
 * subtype.
 */
public fun AnalyticsDeviceContext.getDataLakeRechargeableBatteryInfoSchema(): SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050RechargeableBatteryInfo? {
    return (batteryInfo as? HiBatteryInfo.Rechargeable)?.toDataLakeSchema() // rechargeable battery is optional
}

/**
 * The counterpart of the rechargeable lookup, so at most one of the two blocks appears in a
 * record.
 */
public fun AnalyticsDeviceContext.getDataLakeNonRechargeableBatteryInfoSchema(): SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050NonRechargeableBatteryInfo? {
    return (batteryInfo as? HiBatteryInfo.NonRechargeable)?.toDataLakeSchema() // non rechargeable battery is optional
}

/**
 * Exhaustive over NetworkType. Other is matched with "is" because it carries a name, while the
 * rest are single instances.
 */
public fun NetworkType.toDataLakeModel(): ComponentsMobileSdkPhoneContext021.PhoneNetworkType {
    return when (this) {
        NetworkType.Cellular -> ComponentsMobileSdkPhoneContext021.PhoneNetworkType.Cellular
        NetworkType.Wifi -> ComponentsMobileSdkPhoneContext021.PhoneNetworkType.Wifi
        NetworkType.Ethernet -> ComponentsMobileSdkPhoneContext021.PhoneNetworkType.Ethernet
        is NetworkType.Other -> ComponentsMobileSdkPhoneContext021.PhoneNetworkType.Other
    }
}

/**
 * Only Other carries a name, so every other network type gives null here.
 */
public fun NetworkType.toNetworkNameForDataLake(): String? {
    return (this as? NetworkType.Other)?.networkName
}

/**
 * Yields null unless the error is DeviceConditionsUnsuitable and records both a phone battery
 * condition and a hearing device battery condition for this serial number.
 */
public fun FirmwareUpdateError.toDataLakeUnsuitableInfo(
    serialNumber: String
): ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo? {
    if (this !is FirmwareUpdateError.DeviceConditionsUnsuitable) return null

    // The lookup relies on Condition.Device equality for the given serial number. If no entry
    // exists for this device, no unsuitable info is logged.
    val batteryCondition = info[Condition.Device(serialNumber)] ?: return null

    // The last matching entry wins for each condition kind
    val phoneCondition = batteryCondition.entries.lastOrNull { (condition, _) ->
        condition is BatteryCondition.MobileBatteryLevel
    }?.value
    // When several entries match, the map's iteration order decides which value is kept.
    val hearingDeviceCondition = batteryCondition.entries.lastOrNull { (condition, _) ->
        condition is BatteryCondition.HiBatteryLevel
    }?.value

    // Both conditions are required. For example, a phone entry of PASSED with no hearing device
    // entry gives null rather than a partial object.
    return if (phoneCondition == null || hearingDeviceCondition == null) {
        return null
    } else {
        ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo(
            phone = phoneCondition.toDataLakePhoneCondition(),
            hearingDevice = hearingDeviceCondition.toDataLakeHearingDeviceCondition()
        )
    }

}

/**
 * The same ConditionState is mapped twice because the client generates a separate enum for the
 * phone field and the hearing device field.
 */
public fun ConditionState.toDataLakePhoneCondition(): ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.Phone =
    when (this) {
        ConditionState.PASSED -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.Phone.Passed
        ConditionState.FAILED -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.Phone.Failed
    }

/**
 * Same as the phone mapping, but targets the hearing device enum.
 */
public fun ConditionState.toDataLakeHearingDeviceCondition(): ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.HearingDevice =
    when (this) {
        ConditionState.PASSED -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.HearingDevice.Passed
        ConditionState.FAILED -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.HearingDevice.Failed
    }

/**
 * A null version becomes "NotAvailable", and any non-null value is returned unchanged.
 */
public fun String?.orNotAvailableVersion(): String = this ?: NOT_AVAILABLE_VERSION_PLACEHOLDER
