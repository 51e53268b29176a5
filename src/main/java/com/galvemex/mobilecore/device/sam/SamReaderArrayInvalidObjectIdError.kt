/*
 * Reader error for an array read aimed at a non-array id; the id survives only as message text.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toFullString

class SamReaderArrayInvalidObjectIdError(id: DeviceObjectId) : SamReaderError() {
    override val message: String = "Array read requested for ${id.toFullString()}, which is no array"
}
