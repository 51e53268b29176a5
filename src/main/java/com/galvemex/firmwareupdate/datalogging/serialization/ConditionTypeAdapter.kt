package com.galvemex.firmwareupdate.datalogging.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import java.lang.reflect.Type

/**
 * Handles de/serialization of sealed class {@link BatteryCondition} and its subclasses.
 * When reading a serialized sealed class, the {@code conditionType} param is being used to decide to what concrete sealed class
 * should the class be deserialized to.
 * When serializing, the {@code conditionType} value is placed into a JSON key called {@code conditionType}.
 */
internal class ConditionTypeAdapter :
    JsonSerializer<BatteryCondition>,
    JsonDeserializer<BatteryCondition> {

    /**
     * The `when` must name every BatteryCondition subclass; a new subclass also needs a tag here,
     * in deserialize, and a toJsonElement for it.
     */
    override fun serialize(
        src: BatteryCondition,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement =
        when (src) {
            is BatteryCondition.HiBatteryLevel -> src.toJsonElement(context)
            is BatteryCondition.MobileBatteryLevel -> src.toJsonElement()
        }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): BatteryCondition {
        val obj = json.asJsonObject
        // A missing "conditionType" key fails on asString; an unknown tag throws
        // IllegalStateException.
        return when (val conditionType = obj.get("conditionType").asString) {
            "hiBatteryLevel" -> obj.toHiBatteryLevel(context)
            "mobileBatteryLevel" -> BatteryCondition.MobileBatteryLevel
            else -> error("Unexpected condition: $conditionType")
        }
    }

    private fun BatteryCondition.HiBatteryLevel.toJsonElement(context: JsonSerializationContext): JsonObject {
        val obj = JsonObject()
        // This tag must match the string deserialize dispatches on.
        obj.addProperty("conditionType", "hiBatteryLevel")
        // Passing HiBatteryInfo explicitly serializes by that declared type, not the runtime
        // class.
        obj.add("batteryInfo", context.serialize(batteryInfo, HiBatteryInfo::class.java))
        return obj
    }

    private fun BatteryCondition.MobileBatteryLevel.toJsonElement(): JsonObject {
        val obj = JsonObject()
        // Only the tag is written; deserialize returns the single MobileBatteryLevel object.
        obj.addProperty("conditionType", "mobileBatteryLevel")
        return obj
    }

    private fun JsonObject.toHiBatteryLevel(context: JsonDeserializationContext): BatteryCondition.HiBatteryLevel {
        // Delegating to the context lets any adapter registered for HiBatteryInfo apply.
        val batteryInfo: HiBatteryInfo = context.deserialize(get("batteryInfo"), HiBatteryInfo::class.java)
        return BatteryCondition.HiBatteryLevel(batteryInfo)
    }
}
