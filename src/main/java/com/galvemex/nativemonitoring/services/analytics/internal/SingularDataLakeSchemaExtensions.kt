/*
 * Turns a device object into a JSON string for the data lake. Only a BatteryIdDeviceObject is
 * handled: it is mapped to the battery-id schema model together with the given context id and
 * read-out time, and that model is then encoded as a map from the schemaʼs id value to a
 * one-element list.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.BatteryIdDeviceObject
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringBatteryId010
import com.galvemex.nativemonitoring.common.MonitoringError
import kotlinx.serialization.StringFormat
import kotlinx.serialization.encodeToString
import java.time.OffsetDateTime
import java.util.UUID

internal fun SingularDeviceObject.toDataLakeJson(
    context: UUID,
    readOutDateTime: OffsetDateTime,
): String {
    // Any other subtype throws MonitoringError.Internal naming its class, so callers only get JSON
    // for supported objects.
    when (this) {
        is BatteryIdDeviceObject ->
            return toDataLakeBatteryIdSchema(
                contextId = context,
                readOutDateTime = readOutDateTime,
            ).encodeToBatteryIdJson()

        else ->
            throw MonitoringError.Internal("SingularDeviceObject \"${this::class.simpleName}\" is not supported")
    }
}

internal fun BatteryIdDeviceObject.toDataLakeBatteryIdSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
) =
    SchemasMobileSdkMonitoringBatteryId010(
        hearingDeviceContextId = contextId,
        batteryId = content.batteryId,
        readOutDateTime = readOutDateTime,
        schemaId = SchemasMobileSdkMonitoringBatteryId010.SchemaId.MobileSdkSlashMonitoringSlashBatteryIdSlash0Period1Period0
    )

internal fun SchemasMobileSdkMonitoringBatteryId010.encodeToBatteryIdJson(): String {
    val schemaIdValue = schemaId.value
    val format = DataLakeJsonSerializerProvider.provide() as StringFormat
    // The encoded text has the shape {schemaIdValue: [model]}, with the schema id value as the
    // only key.
    val map: Map<String, List<SchemasMobileSdkMonitoringBatteryId010>> = mutableMapOf(schemaIdValue to listOf(this))

    return format.encodeToString(
        map
    )
}
