/*
 * Holds a response's object id, optional array slice and payload, and logs all three at debug
 * level through the privacy logger.
 */
package com.galvemex.logandevicesupport.samobjectutils

import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.utilities.toPublic

data class SamObjectResponse(val objectId: Int, val objectContext: LDSArrayContext?, val payload: List<Byte>) {

    fun log() {
        // createFrom turns the raw int into a DeviceObjectId, and the string form of that id goes
        // into the message.
        DeviceObjectId.createFrom(objectId).also { deviceObjectId ->
            getDeviceIoInstance().privacyLogger.debug("SamObjectResponses",
                "ObjectId - $deviceObjectId \n Context - $objectContext \n Payload - $payload".toPublic())
        }
    }
}
