package com.galvemex.nativemonitoring.device.samaccess

import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * Represents a read request for a singular SAM object.
 * @property id Specifies which Sam object is addressed.
 */
data class SingularSamReadRequest(override val id: DeviceObjectId): SamReadRequest(id)
