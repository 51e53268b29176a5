/*
 * Reader error for an array read whose offset and count reach past the array's maximum size; the
 * message lists the requested count, the start index and the limit.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toFullString

class SamReadArrayExceededNumberOfObjectsToReadError(
    id: DeviceObjectId,
    readOffset: UShort,
    readCount: UShort,
    arrayMaxSize: Int
) :
    SamReaderError() {

    override val message: String = "Trying to read $readCount elements from index $readOffset " +
        "but array ${id.toFullString()} maximum size is $arrayMaxSize elements"
}
