/*
 * Turns a FirmwareUpdateError into a JSON object and back through Gson. serialize writes the
 * concrete subtype's simple class name under "kind" plus the shared fields. deserialize reads that
 * name to choose a constructor, falls back to Generic for any other name, and then puts the stored
 * message back on the result.
 */
package com.galvemex.firmwareupdate.datalogging.serialization

import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Writes an error's kind, message and serial numbers, and the conditions of
 * DeviceConditionsUnsuitable. A connection failure, whose reason is not kept, is read back as
 * Generic with the same message and serial numbers.
 */
internal class FirmwareUpdateErrorTypeAdapter : JsonSerializer<FirmwareUpdateError>, JsonDeserializer<FirmwareUpdateError> {

    /**
     * The anonymous TypeToken keeps the map's key and value types at runtime, so Gson can rebuild
     * the nested condition map with its real key and value types rather than plain strings.
     */
    private val conditionsType = object : TypeToken<Map<Condition, Map<BatteryCondition, ConditionState>>>() {}.type
    private val serialNumbersType = object : TypeToken<List<String>>() {}.type

    override fun serialize(src: FirmwareUpdateError, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            addProperty("kind", src::class.java.simpleName)
            addProperty("message", src.message)
            // The serial numbers are turned into a List so they match serialNumbersType on both
            // sides.
            add("serialNumbers", context.serialize(src.serialNumberList.toList(), serialNumbersType))
            if (src is FirmwareUpdateError.DeviceConditionsUnsuitable) add("info", context.serialize(src.info, conditionsType))
        }

    /**
     * The message is written back after construction because some constructors build their own
     * message. Without that step the error read back could carry different text than the one
     * written.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FirmwareUpdateError {
        val obj = json.asJsonObject
        val message = obj.get("message").asString
        val serialNumbers: List<String> = context.deserialize(obj.get("serialNumbers"), serialNumbersType)
        // A kind is matched by the simple class name, so a record whose name matches no branch,
        // for example a connection failure, becomes Generic with the same message and serial
        // numbers.
        return when (obj.get("kind").asString) {
            FirmwareUpdateError.DeviceConditionsUnsuitable::class.java.simpleName ->
                FirmwareUpdateError.DeviceConditionsUnsuitable(context.deserialize(obj.get("info"), conditionsType))
            // Only the text of the network cause survives; the new Error holds the message and
            // nothing else.
            FirmwareUpdateError.Network::class.java.simpleName -> FirmwareUpdateError.Network(Error(message), serialNumbers)
            FirmwareUpdateError.OperationIsInProgress::class.java.simpleName -> FirmwareUpdateError.OperationIsInProgress()
            // firstOrNull turns an empty serial number list into a null serial number instead of
            // throwing.
            FirmwareUpdateError.InvalidAuthToken::class.java.simpleName -> FirmwareUpdateError.InvalidAuthToken(serialNumbers.firstOrNull())
            // first() needs at least one serial number. An empty list throws
            // NoSuchElementException here and in the next branch.
            FirmwareUpdateError.DeviceBricked::class.java.simpleName -> FirmwareUpdateError.DeviceBricked(message, serialNumbers.first())
            FirmwareUpdateError.NoFirmwareLocally::class.java.simpleName -> FirmwareUpdateError.NoFirmwareLocally(message, serialNumbers.first())
            else -> FirmwareUpdateError.Generic(message, serialNumbers)
        }.also { it.message = message }
    }
}
