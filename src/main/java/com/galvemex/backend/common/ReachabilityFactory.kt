/*
 * Factory interface whose single method creates an InternetReachability instance.
 */
package com.galvemex.backend.common

interface ReachabilityFactory {
    fun InternetReachability(): InternetReachability
}
