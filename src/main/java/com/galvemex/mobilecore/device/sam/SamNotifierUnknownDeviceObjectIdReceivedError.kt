/*
 * Notifier error naming an unrecognized object ID by its lower and upper bytes.
 */
package com.galvemex.mobilecore.device.sam

class SamNotifierUnknownDeviceObjectIdReceivedError(lowerByte: UByte, upperByte: UByte) :
    SamNotifierError() {

    override val message: String = "Unknown object ID received [$lowerByte, $upperByte]"
}
