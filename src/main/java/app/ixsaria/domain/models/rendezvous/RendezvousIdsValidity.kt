/*
 * Outcomes of validating rendezvous IDs, with disconnection and server errors kept apart.
 */
package app.ixsaria.domain.models.rendezvous

enum class RendezvousIdsValidity {
    READING_FAILURE,
    VALID,
    NOT_VALID,
    HI_DISCONNECTED,
    SERVER_ERROR,
}
