/*
 * Declares the step that turns one base read request into the device data read requests that an
 * operation needs.
 */
package com.galvemex.health.cache

import com.galvemex.health.cache.DeviceDataManager.OperationType

internal interface DeviceDataReadRequestBuilder {
    suspend fun buildDeviceDataReadRequests(serialNumber: String, baseRequest: DeviceDataReadRequest, operationType: OperationType, deviceDataSetReader: DeviceDataSetReader): DeviceDataReadRequestContainer
}
