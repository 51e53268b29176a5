/*
 * Lists the phases of a Remote Support call as sealed cases, so a when over them can cover every
 * case; only VerifyPin and Connected carry data.
 */
package app.ixsaria.domain.models.remotesupport

/**
 * Remote Support call state.
 */

sealed class RemoteSupportConferenceState() {
    data class VerifyPin(val pinCode: String) : RemoteSupportConferenceState()

    data object Starting : RemoteSupportConferenceState()

    data class Connected(
        val conferenceType: RemoteSupportConferenceType
    ) : RemoteSupportConferenceState()

    data object Finished : RemoteSupportConferenceState()

    data object StoppedByHcp : RemoteSupportConferenceState()

    data object StoppedByUserHangUp : RemoteSupportConferenceState()

    data object StoppedByError : RemoteSupportConferenceState()
}
