/*
 * Batch read error that keeps every per-object result; its message is the first failure's message,
 * or null if none failed.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.DeviceObject

class MultipleReadSamAccessError(val results: List<Result<DeviceObject>>) : SamAccessError() {

    override val message: String? = results.firstOrNull(Result<DeviceObject>::isFailure)?.exceptionOrNull()?.message
}
