/*
 * Reader error for when no object came back for a requested id; no cause is attached.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toFullString

class SamReadNoResponseError(id: DeviceObjectId) : SamReaderError() {
    override val message: String = "No object received for ${id.toFullString()}"
}
