/*
 * Three outcomes of checking for stored rendezvous IDs, one of them a read failure.
 */
package app.ixsaria.domain.models.rendezvous

enum class RendezvousIdsAvailability {
    READING_FAILURE,
    AVAILABLE,
    NOT_AVAILABLE,
}
