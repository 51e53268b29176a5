/*
 * Exposes reachability data through one observable property that implementations must provide.
 */
package com.galvemex.backend.common

interface InternetReachability {

    val observable: Observable<InternetReachabilityData>
}
