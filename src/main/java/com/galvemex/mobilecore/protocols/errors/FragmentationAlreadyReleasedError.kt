/*
 * Error for an operation attempted after the fragmentation transceiver was already released.
 */
package com.galvemex.mobilecore.protocols.errors

internal class FragmentationAlreadyReleasedError : FragmentationError() {
    override val message: String =
        "Cannot perform operation because transceiver has been already released"
}
