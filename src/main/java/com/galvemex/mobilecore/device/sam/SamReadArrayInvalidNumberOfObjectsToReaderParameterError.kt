/*
 * Reader error for an array read that requests fewer than one element; the message includes the
 * request and the count.
 */
package com.galvemex.mobilecore.device.sam

class SamReadArrayInvalidNumberOfObjectsToReaderParameterError(
    request: ArraySamReadRequest,
    count: UShort
) :
    SamReaderError() {

    override val message: String = "$request. Invalid number of objects to read. $count objects were requested " +
        "but minimum supported value is 1"
}
