/*
 * Holds a kotlinx.serialization model of the Bluetooth options of a hearing device in a fitting
 * log, mapping PascalCase JSON keys to Kotlin properties. The UUID and side fields are contextual,
 * so a serializers module must supply serializers for them before encoding or decoding.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogHearingDeviceOptionsBluetooth010(
    @Contextual @SerialName(value = "FittingLogId") val fittingLogId: UUID,
    @Contextual @SerialName(value = "Side") val side: ComponentsHearingDeviceSide010,
    @SerialName(value = "BluetoothAvailable") val bluetoothAvailable: ComponentsFswFeatureAvailable010,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "Bluetooth") val bluetooth: SchemasFswFittingLogHearingDeviceOptionsBluetooth010Bluetooth? = null
) {

    @Serializable
    enum class SchemaId(val value: String) {

        /**
         * This single constant is the only schema id string the enum accepts.
         */
        @SerialName(value = "Fsw/FittingLog/HearingDeviceOptions/Bluetooth/0.1.0")
        FswSlashFittingLogSlashHearingDeviceOptionsSlashBluetoothSlash0Period1Period0("Fsw/FittingLog/HearingDeviceOptions/Bluetooth/0.1.0"),
    }
}
