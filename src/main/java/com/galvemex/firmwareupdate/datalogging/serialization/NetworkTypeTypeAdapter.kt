/*
 * Maps NetworkType to a JSON object with a "type" tag and back. Only Other, which carries a name,
 * also writes and reads a second field.
 */
package com.galvemex.firmwareupdate.datalogging.serialization

import com.galvemex.firmwareupdate.model.NetworkType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/** Writes the kind of network under "type", and the network's name for Other under "name". */
internal class NetworkTypeTypeAdapter : JsonSerializer<NetworkType>, JsonDeserializer<NetworkType> {
    override fun serialize(src: NetworkType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            // Wifi, Cellular and Ethernet are matched by equality, and Other by type because it
            // holds data. For example, Other("VPN") becomes {"type":"other","name":"VPN"}.
            when (src) {
                NetworkType.Wifi -> addProperty("type", WIFI)
                NetworkType.Cellular -> addProperty("type", CELLULAR)
                NetworkType.Ethernet -> addProperty("type", ETHERNET)
                is NetworkType.Other -> {
                    addProperty("type", OTHER)
                    addProperty("name", src.networkName)
                }
            }
        }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): NetworkType {
        val obj = json.asJsonObject
        // A tag outside the four constants throws IllegalStateException through error().
        return when (val type = obj.get("type").asString) {
            WIFI -> NetworkType.Wifi
            CELLULAR -> NetworkType.Cellular
            ETHERNET -> NetworkType.Ethernet
            // Only this branch reads "name"; for the other three tags any extra field is ignored.
            OTHER -> NetworkType.Other(obj.get("name").asString)
            else -> error("Unexpected network type: $type")
        }
    }

    private companion object {
        const val WIFI = "wifi"
        const val CELLULAR = "cellular"
        const val ETHERNET = "ethernet"
        const val OTHER = "other"
    }
}
