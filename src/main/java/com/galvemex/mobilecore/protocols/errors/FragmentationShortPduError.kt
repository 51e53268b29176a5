/*
 * Critical fragmentation error for a too-short PDU, reporting its byte size.
 */
package com.galvemex.mobilecore.protocols.errors

internal class FragmentationShortPduError(size: Int) : FragmentationError(), CriticalError {
    override val message: String = "Fragmentation PDU too short. ($size bytes)"
}
