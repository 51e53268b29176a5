/*
 * The reachability kind is required; carrier and technology are optional and default to null.
 */
package com.galvemex.backend.common

data class InternetReachabilityData(
    val reachability: InternetReachabilityType,
    val carrier: String? = null,
    val technology: String? = null
)
