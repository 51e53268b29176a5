/*
 * Read request for a single device object id; as a data class, it compares equal by that id.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId

data class SingularSamReadRequest(override val id: DeviceObjectId) : SamReadRequest(id)
