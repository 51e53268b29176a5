/*
 * Write error describing an array write that goes beyond the array's maximum size. For example,
 * writeCount 5 at writeOffset 8 with arrayMaxSize 10 reads "Trying to write 5 elements from index
 * 8 but array ... maximum size is 10 elements".
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toFullString

class SamWriteArrayExceededNumberOfObjectsToWriteError(
    id: DeviceObjectId,
    writeOffset: Int,
    writeCount: Int,
    arrayMaxSize: Int,
) : SamWriteError() {
    override val message: String = "Trying to write $writeCount elements from index $writeOffset " +
        "but array ${id.toFullString()} maximum size is $arrayMaxSize elements"
}
