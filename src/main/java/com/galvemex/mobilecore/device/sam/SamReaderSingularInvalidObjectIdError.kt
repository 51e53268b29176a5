/*
 * Reader error for a singular read aimed at an id that is not singular; only the id's rendered
 * form is kept.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toFullString

class SamReaderSingularInvalidObjectIdError(id: DeviceObjectId) : SamReaderError() {
    override val message: String = "Singular read requested for ${id.toFullString()}, which is no singular object"
}
