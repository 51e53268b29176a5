/*
 * Fragmentation error giving an SDU's size and the maximum; not a CriticalError.
 */
package com.galvemex.mobilecore.protocols.errors

internal class FragmentationBigSduError(size: Int, maxSize: Int) : FragmentationError() {
    override val message: String = "Fragmentation SDU too big. ($size bytes, at most $maxSize)"
}
