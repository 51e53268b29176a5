/*
 * Holds rendezvous IDs keyed by HiSide, paired with their availability.
 */
package app.ixsaria.domain.models.rendezvous

import app.ixsaria.domain.models.HiSide

data class RendezvousIdsData (
    val rendezvousIds : Map<HiSide, String>,
    val availability: RendezvousIdsAvailability
) {
    /**
     * True for any non-empty map; availability is not consulted.
     */
    fun hasRendezvousIds() : Boolean = rendezvousIds.values.toList().isNotEmpty()
}
