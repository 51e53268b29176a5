package com.galvemex.logandevicesupport.requiredInterface

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.common.WriteSamObjectResult
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest

/**
 * Reads and writes SAM objects of a device and reports its object notifications, handed in by the
 * app.
 */
interface LoganDeviceCommunicator {
    suspend fun readSamObjects(device: LDSDevice, samObjects: List<SamReadObjectRequest>): ReadSamObjectResult

    suspend fun writeSamObjects(device: LDSDevice, samObjects: List<SamWriteObjectRequest>): WriteSamObjectResult

    /**
     * Registers [observer] for notifications of the objects with the raw [ids] on [device].
     */
    fun registerObserver(device: LDSDevice, ids: Set<Int>, observer: ObjectNotificationObserver)

    fun unregisterObserver(device: LDSDevice, observer: ObjectNotificationObserver)
}
