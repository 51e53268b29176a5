/*
 * Gives, per bundle kind, how many HP responses it consumes (size) and how many results it yields
 * (numberOfObjects), which compose uses to slice responses and size error lists.
 */
package com.galvemex.mobilecore.device.sam.reader

internal val BundledHpRequest.size: Int
    get() {
        return when (this) {
            is SingularBundledHpRequest -> 1
            is ArrayBundledHpRequest -> hpRequests.size
        }
    }

internal val BundledHpRequest.numberOfObjects: Int
    get() {
        return when (this) {
            is SingularBundledHpRequest -> ids.size
            is ArrayBundledHpRequest -> 1
        }
    }

internal fun List<BundledHpRequest>.getRequestsSize(): Int {
    return sumOf { it.size }
}
