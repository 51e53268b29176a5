package app.ixsaria.domain.models

/**
 * Represents errors that can occur during Rendezvous ID transfer parsing process.
 */
sealed interface RendezvousIdTransferError {

    /**
     * Error object indicating that the provided Rendezvous ID is invalid.
     */
    object RendezvousIdInvalidError : RendezvousIdTransferError
}
