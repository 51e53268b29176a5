/*
 * Wraps one firmware-update record: a device context id, first and last times, nested process data
 * and phone context, two optional battery-info objects, and a fixed schema id. UUID and the
 * OffsetDateTime times are marked Contextual, so the Json instance's serializers module must
 * supply serializers for them or coding throws. Data and PhoneContext are required nested objects
 * whose own rules also apply during decoding.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050(
    @SerialName("DeviceContextId") @Contextual val deviceContextId: UUID,
    @SerialName("FirstTime") @Contextual val firstTime: OffsetDateTime,
    @SerialName("LastTime") @Contextual val lastTime: OffsetDateTime,
    @SerialName("Data") val data: ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040,
    @SerialName("PhoneContext") val phoneContext: ComponentsMobileSdkPhoneContext021,
    @SerialName("RechargeableBatteryInfo") val rechargeableBatteryInfo: SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050RechargeableBatteryInfo? = null,
    @SerialName("NonRechargeableBatteryInfo") val nonRechargeableBatteryInfo: SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050NonRechargeableBatteryInfo? = null,
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    /**
     * Only the 0.5.0 schema string decodes, so a payload tagged with any other
     * FirmwareUpdateProcess version fails here.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/FirmwareUpdate/FirmwareUpdateProcess/0.5.0")
        MobileSdkSlashFirmwareUpdateSlashFirmwareUpdateProcessSlash0Period5Period0("MobileSdk/FirmwareUpdate/FirmwareUpdateProcess/0.5.0"),
    }
}
