/*
 * Communication failures that implement four error interfaces, so each case can be used wherever
 * any of those errors is expected.
 */
package app.ixsaria.domain.models

sealed interface CommunicationError : RegistrationError, PairHearingInstrumentWithUserError, RendezvousIdTransferError, AppAuthError {
    object NoBackend : CommunicationError
    object NoCredentials : CommunicationError
    object ServerError : CommunicationError
}
