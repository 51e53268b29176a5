/*
 * Error for a notification payload shorter than minimumSize; both sizes appear only in the
 * message.
 */
package com.galvemex.mobilecore.device.sam

class SamNotifierInvalidSizeError(minimumSize: Int, size: Int) : SamNotifierError() {
    override val message: String = "Notification payload of $size bytes is shorter than $minimumSize bytes"
}
