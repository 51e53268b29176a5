package com.galvemex.mobilesdk.services.common.internal.hearingdevicecontext

import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceContext011
import com.galvemex.mobilesdk.services.common.Device
import com.galvemex.mobilesdk.services.common.deviceContextId
import com.galvemex.mobilesdk.services.connection.internal.DataLakeJsonSerializerProvider
import kotlinx.serialization.encodeToString

/**
 * The data-lake context of a device: the fields its context ID is derived from, under that ID.
 */
internal fun Device.hearingDeviceContext() = SchemasMobileSdkHearingDeviceContext011(
    hearingDeviceContextId = deviceContextId,
    serialNumber = serialNumber,
    binauralGroupId = binauralGroupId?.toLong(),
    side = side.toString(),
    hearingSystemType = hearingSystemType.toString(),
    fittingType = fittingType.toString(),
    productId = productId.id,
    distributor = distributor.toString(),
    privateLabel = privateLabel.toString(),
    schemaId = SchemasMobileSdkHearingDeviceContext011.SchemaId.MobileSdkSlashHearingDeviceContextSlash0Period1Period1,
)

/**
 * One JSON object mapping the schema id to this context, the form the other data-lake payloads take.
 */
internal fun SchemasMobileSdkHearingDeviceContext011.toPayload(): String =
    DataLakeJsonSerializerProvider.provide().encodeToString(mapOf(schemaId to listOf(this)))
