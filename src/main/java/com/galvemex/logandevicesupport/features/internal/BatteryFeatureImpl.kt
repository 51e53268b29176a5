/*
 * Tracks battery information for each device by decoding battery SAM objects from read responses
 * and notifications into BatteryInformation, which is kept in the batteryInformation observable
 * map. Read requests are built from the id sets in samObjectIds. A full read passes through
 * parseObjectResponse and is stored by setResult. A single-object notification passes through
 * parseObjectNotification, which merges it into the device's previous entry and stores the result
 * itself. Both paths share parseBatteryObject, which dispatches on the object id and reports each
 * decoded field through callbacks, while isCharging separately reads only the charging-state
 * object on demand.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.BatteryStateBox
import com.galvemex.communicationtypes.generated.BatteryStateOfCharge
import com.galvemex.communicationtypes.generated.BatteryStateOfHealth
import com.galvemex.communicationtypes.generated.BatteryStateOfHealthV2
import com.galvemex.communicationtypes.generated.BatteryStateV2
import com.galvemex.communicationtypes.generated.BatteryStateV2Box
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.ChargingStateBox
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.BatteryFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamNotifiable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.communicationtypes.generated.BatteryState as GeneratedBatteryState

class BatteryFeatureImpl(devices: Set<LDSDevice>) : SideDependentFeatureImpl<LDSResult<BatteryInformation>>(devices),
    BatteryFeature, SamNotifiable<LDSResult<BatteryInformation>> {

    /**
     * Starts empty; the code here only adds or replaces a device's entry and never removes one,
     * and featureStates is only read here, never written.
     */
    override val batteryInformation: Observable<Map<LDSDevice, BatteryInformation>> = Observable(emptyMap())
    override val featureStates: Observable<Map<LDSDevice, FeatureState>> = Observable(emptyMap())

    /**
     * Holds four alternative id sets for READ, from the full set with state of health V2 down to
     * the single BATTERY_STATE object; filterAndCreateReadSamRequests decides which of them is
     * used.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(
            setOf(
                DeviceObjectId.BATTERY_CHARGING_STATE,
                DeviceObjectId.BATTERY_STATE_OF_CHARGE,
                DeviceObjectId.BATTERY_STATE_V2,
                DeviceObjectId.BATTERY_STATE_OF_HEALTH_V2
            ),
            setOf(
                DeviceObjectId.BATTERY_CHARGING_STATE,
                DeviceObjectId.BATTERY_STATE_OF_CHARGE,
                DeviceObjectId.BATTERY_STATE_V2,
                DeviceObjectId.BATTERY_STATE_OF_HEALTH
            ),
            setOf(DeviceObjectId.BATTERY_STATE_V2),
            setOf(DeviceObjectId.BATTERY_STATE)
        )
    )

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(device)
    }

    override fun parseObjectNotification(
        device: LDSDevice,
        response: LoganObjectNotification
    ): LDSResult<BatteryInformation> {
        // Starts from the device's last stored values, so a notification carrying one object
        // changes only that object's fields; a device with no entry starts from false, 0 and
        // UNDEFINED. Example: a stored entry with isCharging true and percentage 40, followed by a
        // state-of-charge notification with level 55, yields isCharging true and percentage 55.
        val oldInformation = batteryInformation.value[device]
        var charging = oldInformation?.isCharging ?: false
        var percentage = oldInformation?.percentage ?: 0
        var batteryState = oldInformation?.batteryState ?: BatteryState.UNDEFINED
        var actualCapacity = oldInformation?.actualCapacity ?: 0
        var fullChargeCycles = oldInformation?.fullChargeCycles ?: 0L
        var partialChargeCycles = oldInformation?.partialCycles ?: 0L

        parseBatteryObject(
            objectId = response.id,
            content = response.content.orEmpty().toTypedArray(),
            onChargingState = { charging = it },
            onBatteryPercentage = { percentage = it },
            onBatteryState = { batteryState = it },
            onHealthData = { capacity, fullCycles, partialCycles ->
                actualCapacity = capacity
                fullChargeCycles = fullCycles
                partialChargeCycles = partialCycles
            }
        )

        val newInformation = BatteryInformation(
            isCharging = charging,
            percentage = percentage,
            batteryState = batteryState,
            actualCapacity = actualCapacity,
            fullChargeCycles = fullChargeCycles,
            partialCycles = partialChargeCycles
        )
        // Copies the map and assigns the copy as a whole instead of mutating the current value, so
        // the Observable receives a new map instance.
        val information = batteryInformation.value.toMutableMap()
        information[device] = newInformation
        batteryInformation.value = information
        return LDSResult.Success(newInformation)
    }

    /**
     * Uses the first response whose id is the charging-state object. A read failure is passed on
     * unchanged, and a missing object gives a GeneralError. Only CHARGING maps to true; every
     * other ChargingState maps to false.
     */
    fun parseBatteryCharging(response: ReadSamObjectResult): LDSResult<Boolean> {
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }

        val chargingObjectResponse = response.responses.firstOrNull { samObject ->
            samObject.objectId == DeviceObjectId.BATTERY_CHARGING_STATE.value
        } ?: return LDSResult.Failure(LDSError.GeneralError("Sam Object not found"))

        val chargingState = ChargingStateBox.deserializeFrom(chargingObjectResponse.payload.toTypedArray()).chargingState
        return LDSResult.Success(chargingState == ChargingState.CHARGING)
    }

    /**
     * Unlike parseObjectNotification, starts from fixed defaults instead of the stored entry and
     * stores nothing; setResult saves the outcome. Objects absent from the response leave their
     * fields at false, 0 or UNDEFINED, even if earlier values were stored.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<BatteryInformation> {

        response.failureReason?.let {
            return LDSResult.Failure(it)
        }

        var charging = false
        var percentage = 0
        var batteryState = BatteryState.UNDEFINED
        var actualCapacity = 0
        var fullChargeCycles = 0L
        var partialChargeCycles = 0L

        // Responses are applied in list order, so when both BATTERY_STATE and BATTERY_STATE_V2
        // arrive, whichever comes later sets batteryState.
        response.responses.forEach { samObjectResponse ->
            parseBatteryObject(
                objectId = samObjectResponse.objectId,
                content = samObjectResponse.payload.toTypedArray(),
                onChargingState = { charging = it },
                onBatteryPercentage = { percentage = it },
                onBatteryState = { batteryState = it },
                onHealthData = { capacity, fullCycles, partialCycles ->
                    actualCapacity = capacity
                    fullChargeCycles = fullCycles
                    partialChargeCycles = partialCycles
                }
            )
        }
        return LDSResult.Success(
            BatteryInformation(
                isCharging = charging,
                percentage = percentage,
                batteryState = batteryState,
                actualCapacity = actualCapacity,
                fullChargeCycles = fullChargeCycles,
                partialCycles = partialChargeCycles
            )
        )
    }

    /**
     * Decodes one object chosen by its id and passes the value to the matching callback; ids not
     * listed here are ignored and no callback runs.
     */
    private fun parseBatteryObject(
        objectId: Int,
        content: Array<Byte>,
        onChargingState: (Boolean) -> Unit,
        onBatteryPercentage: (Int) -> Unit,
        onBatteryState: (BatteryState) -> Unit,
        onHealthData: (Int, Long, Long) -> Unit
    ) {
        when(objectId) {
            DeviceObjectId.BATTERY_CHARGING_STATE.value -> onChargingState(
                ChargingStateBox.deserializeFrom(content).chargingState == ChargingState.CHARGING
            )
            // The decoded level is converted to Int and passed on as the percentage.
            DeviceObjectId.BATTERY_STATE_OF_CHARGE.value -> onBatteryPercentage(
                BatteryStateOfCharge.deserializeFrom(content).bsocLevel.value.toInt()
            )
            DeviceObjectId.BATTERY_STATE.value -> onBatteryState(
                BatteryStateBox.deserializeFrom(content).batteryState.toLdsBatteryState()
            )
            DeviceObjectId.BATTERY_STATE_V2.value -> onBatteryState(
                BatteryStateV2Box.deserializeFrom(content).batteryStateV2.toLdsBatteryState()
            )
            DeviceObjectId.BATTERY_STATE_OF_HEALTH.value -> {
                val health = BatteryStateOfHealth.deserializeFrom(content)
                // The first state-of-health object has no partial cycle count, so 0 is reported in
                // its place.
                onHealthData(health.actualCapacity.toInt(), health.fullChargeCycles, 0L)
            }
            DeviceObjectId.BATTERY_STATE_OF_HEALTH_V2.value -> {
                val health = BatteryStateOfHealthV2.deserializeFrom(content)
                // For V2, the full cycles come from fullChargeCyclesFromEmpty, and the partial
                // cycle count is passed through as decoded.
                onHealthData(health.actualCapacity.toInt(), health.fullChargeCyclesFromEmpty, health.partialChargeCycles)
            }

        }
    }

    /**
     * Checks run in order. An unsupported object gives FeatureNotSupported before featureStates is
     * consulted. Only an explicit NOT_AVAILABLE state blocks the read, so a device with no state
     * entry goes on to read.
     */
    internal suspend fun isCharging(device: LDSDevice): LDSResult<Boolean> {
        if (!deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.BATTERY_CHARGING_STATE)) {
            deviceIoInstance.privacyLogger.debug(TAG, toPublic("Battery Charging State - state not supported"))
            return LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported))
        }

        if (featureStates.value[device] == FeatureState.NOT_AVAILABLE) {
            deviceIoInstance.privacyLogger.debug(TAG, toPublic("Battery Charging State - state not available"))
            return LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable))
        }

        deviceIoInstance.privacyLogger.debug(TAG, toPublic("Battery Charging State - state is supported. Starting to read"))
        // Reads just the charging-state object directly; this path neither uses samObjectIds nor
        // updates batteryInformation.
        val response = deviceIoInstance.read(
            device,
            listOf(SamReadObjectRequest(DeviceObjectId.BATTERY_CHARGING_STATE.value, null))
        )
        val result = parseBatteryCharging(response)
        if (result is LDSResult.Failure) {
            deviceIoInstance.privacyLogger.error(TAG, toPublic("Battery Charging State - ${result.error.message}"))
            return LDSResult.Failure(result.error)
        }
        deviceIoInstance.privacyLogger.debug(TAG, toPublic("Battery Charging State - Parse success"))
        // Comparing with true turns any value other than true into false.
        val isCharging = result.ldsValue == true
        val logMessage = if (isCharging) "is charging" else "is not charging"
        deviceIoInstance.privacyLogger.debug(TAG, toPublic("Battery Charging State - $logMessage"))
        return LDSResult.Success(isCharging)
    }

    internal fun supportsBatteryStateOfCharge(device: LDSDevice): Boolean {
        return deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.BATTERY_STATE_OF_CHARGE)
    }

    /**
     * A Success replaces the device's entry in a fresh map copy; a Failure is only logged, and any
     * previous entry stays unchanged.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<BatteryInformation>) {
        if (result is LDSResult.Success) {
            val information = batteryInformation.value.toMutableMap()
            information[device] = result.result
            batteryInformation.value = information
        } else {
            deviceIoInstance.privacyLogger.debug(TAG, toPublic("Battery Charging State - Result is Failure - Unable to setResult"))
        }
    }
}

/**
 * Maps the four known legacy states by name; every other generated value becomes UNDEFINED.
 */
internal fun GeneratedBatteryState.toLdsBatteryState(): BatteryState {
    return when (this) {
        GeneratedBatteryState.EOL -> BatteryState.EOL
        GeneratedBatteryState.WARNING -> BatteryState.WARNING
        GeneratedBatteryState.FITTING_MARGIN_LEVEL -> BatteryState.FITTING_MARGIN_LEVEL
        GeneratedBatteryState.NORMAL -> BatteryState.NORMAL
        else -> BatteryState.UNDEFINED
    }
}

/**
 * Covers INITIALIZING, NORMAL and WARNING with no fallback branch, so V2 values never map to
 * UNDEFINED, EOL or FITTING_MARGIN_LEVEL.
 */
internal fun BatteryStateV2.toLdsBatteryState(): BatteryState {
    return when (this) {
        BatteryStateV2.INITIALIZING -> BatteryState.INITIALIZING
        BatteryStateV2.NORMAL -> BatteryState.NORMAL
        BatteryStateV2.WARNING -> BatteryState.WARNING
    }
}
