/*
 * Both lookups suspend and report failure inside a Kotlin Result rather than by returning null.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.nativemonitoring.device.fileaccess.FileName
import com.galvemex.nativemonitoring.device.samaccess.ObjectInformation

/**
 * The objects and files a product supports, read from the info repository.
 */
internal interface MonitoringInfoAccessRepository {
    /**
     * Keyed by device object id, for one product and base product version.
     */
    suspend fun getSupportedObjects(productId: ProductId, baseProductVersion: String): Result<Map<DeviceObjectId, ObjectInformation>>

    suspend fun getSupportedDeviceFiles(productId: ProductId, baseProductVersion: String): Result<List<FileName>>
}
