/*
 * Describes the phone behind a record: four required fields, plus two network fields that default
 * to null. BatteryLevel is a Contextual BigDecimal, so the Json module must register a serializer
 * for it.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsMobileSdkPhoneContext021(
    @SerialName("OperatingSystem") val operatingSystem: String,
    @SerialName("Model") val model: String,
    @SerialName("OsVersion") val osVersion: String,
    @SerialName("BatteryLevel") @Contextual val batteryLevel: BigDecimal,
    @SerialName("NetworkType") val networkType: PhoneNetworkType? = null,
    @SerialName("NetworkName") val networkName: String? = null,
) {
    /**
     * A network type string outside these four constants fails decoding rather than mapping to
     * Other.
     */
    @Serializable
    enum class PhoneNetworkType(val value: String) {
        @SerialName("Cellular")
        Cellular("Cellular"),
        @SerialName("Wifi")
        Wifi("Wifi"),
        @SerialName("Ethernet")
        Ethernet("Ethernet"),
        @SerialName("Other")
        Other("Other"),
    }
}
