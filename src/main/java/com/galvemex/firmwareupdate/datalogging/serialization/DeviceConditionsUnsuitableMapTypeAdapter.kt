/*
 * Converts a map from each Condition to its per-battery-condition states into a JSON array of
 * device entries and back. Serializing flattens each map entry into a DeviceWithConditions with a
 * device name and a list of ConditionData pairs, then passes the whole list to Gson with the
 * shared token. Deserializing reads the list with the same token and rebuilds the nested maps. A
 * Device condition is written as its serial number, any other condition as MOBILE_DEVICE.
 */
package com.galvemex.firmwareupdate.datalogging.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.Expose
import com.google.gson.reflect.TypeToken
import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import java.lang.reflect.Type

/**
 * Handles de/serialization of {@code Map<Condition, Map<BatteryCondition, ConditionState>>} into JSON in specific format.
 */
internal class DeviceConditionsUnsuitableMapTypeAdapter :
    JsonSerializer<Map<Condition, Map<BatteryCondition, ConditionState>>>,
    JsonDeserializer<Map<Condition, Map<BatteryCondition, ConditionState>>> {
    /**
     * The token keeps the list's generic element type, so Gson knows to build DeviceWithConditions
     * objects rather than untyped maps.
     */
    private val token = object : TypeToken<List<DeviceWithConditions>>() {}.type
    override fun serialize(
        src: Map<Condition, Map<BatteryCondition, ConditionState>>,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement = src.map { (condition, conditionState) ->
        val deviceName = if (condition is Condition.Device) condition.serialNumber else MOBILE_DEVICE
        val conditions = conditionState.map { (batteryCondition, conditionState) ->
            ConditionData(batteryCondition = batteryCondition, conditionState = conditionState)
        }
        DeviceWithConditions(device = deviceName, conditions = conditions)
    }.let { context.serialize(it, token) }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ) = context.deserialize<List<DeviceWithConditions>>(json, token)
        .associate { (deviceName, conditions) ->
            val condition = if (deviceName == MOBILE_DEVICE) Condition.Mobile else
                Condition.Device(serialNumber = deviceName)
            // associate keeps the last value for repeated keys, so duplicate device names or
            // battery conditions in the JSON collapse to the last entry.
            condition to conditions.associate { it.batteryCondition to it.conditionState }
        }

    private data class ConditionData(
        @Expose
        val batteryCondition: BatteryCondition,
        @Expose
        val conditionState: ConditionState,
    )

    private data class DeviceWithConditions(
        @Expose
        val device: String,
        @Expose
        val conditions: List<ConditionData>,
    )

    companion object {
        /**
         * On reading, only this exact name maps back to Condition.Mobile; every other name becomes
         * a Device with that serial number.
         */
        private const val MOBILE_DEVICE = "MOBILE_DEVICE"
    }
}
