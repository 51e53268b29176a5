package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.mobilecore.protocols.hp.HpRequest

/**
 * Helper function for conversion a [List] of [BundledHpRequest]s to a [List] of [HpRequest]s
 *
 * @return the list of HP requests linked to the [BundledHpRequest]s
 */
fun List<BundledHpRequest>.toHpRequests(): List<HpRequest> = buildList {
    // Order is kept and array bundles expand in place, so responses can be matched back by
    // position.
    for (request in this@toHpRequests) {
        when (request) {
            is SingularBundledHpRequest -> add(request.hpRequest)
            is ArrayBundledHpRequest -> addAll(request.hpRequests)
        }
    }
}
