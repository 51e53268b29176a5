package com.galvemex.remotesupport.model.remotesupport

/**
 * Encapsulates some basic Internet reachability information for reachability monitoring purposes.
 *
 * @property reachability [InternetReachability]
 * @property carrier Carrier name if relevant, null otherwise
 * @property technology Radio access technology if relevant, null otherwise
 */
data class InternetReachabilityStatus(
    val reachability: InternetReachability,
    val carrier: String?,
    val technology: String?
) {
    /**
     * super.toString() gives Any's class name and hash, so this output replaces the data class's
     * generated field listing.
     */
    override fun toString(): String {
        return super.toString() +
                " reachability: $reachability," +
                " carrier: $carrier," +
                " technology: $technology"
    }
}
