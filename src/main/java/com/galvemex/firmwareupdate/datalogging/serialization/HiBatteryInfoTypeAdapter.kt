/*
 * Maps the two HiBatteryInfo subtypes to a flat JSON object and back. serialize writes a tag and
 * one field, and deserialize reads the tag to decide which field to read.
 */
package com.galvemex.firmwareupdate.datalogging.serialization

import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Writes "batteryType" to tell the two kinds apart: a rechargeable battery keeps its level, a
 * non-rechargeable one its state.
 */
internal class HiBatteryInfoTypeAdapter : JsonSerializer<HiBatteryInfo>, JsonDeserializer<HiBatteryInfo> {
    override fun serialize(src: HiBatteryInfo, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            when (src) {
                is HiBatteryInfo.Rechargeable -> {
                    addProperty("batteryType", RECHARGEABLE)
                    addProperty("level", src.level)
                }
                is HiBatteryInfo.NonRechargeable -> {
                    addProperty("batteryType", NON_RECHARGEABLE)
                    // The state is stored by its enum constant name. State.valueOf in deserialize
                    // needs that exact name, or it throws IllegalArgumentException.
                    addProperty("state", src.state.name)
                }
            }
        }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): HiBatteryInfo {
        val obj = json.asJsonObject
        // A tag that matches neither constant throws IllegalStateException through error() instead
        // of defaulting to a subtype.
        return when (val type = obj.get("batteryType").asString) {
            RECHARGEABLE -> HiBatteryInfo.Rechargeable(obj.get("level").asInt)
            NON_RECHARGEABLE -> HiBatteryInfo.NonRechargeable(HiBatteryInfo.State.valueOf(obj.get("state").asString))
            else -> error("Unexpected battery type: $type")
        }
    }

    /**
     * Both directions use these tags, so changing one changes the text written and the text
     * expected when reading.
     */
    private companion object {
        const val RECHARGEABLE = "rechargeable"
        const val NON_RECHARGEABLE = "nonRechargeable"
    }
}
