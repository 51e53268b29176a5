/*
 * Reader error for an empty request list, with a fixed message built by its getter.
 */
package com.galvemex.mobilecore.device.sam

class SamReaderEmptyRequestError : SamReaderError() {
    override val message: String
        get() = "Empty list of requests not allowed"
}
