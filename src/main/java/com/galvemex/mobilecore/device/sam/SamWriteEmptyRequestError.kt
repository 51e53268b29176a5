/*
 * Write error for an empty request list, with the same fixed message as the reader's counterpart.
 */
package com.galvemex.mobilecore.device.sam

class SamWriteEmptyRequestError : SamWriteError() {
    override val message: String
        get() = "Empty list of requests not allowed"
}
