/*
 * Lists every event a remote-support conference screen can raise. Each event is a data object with
 * no fields, so a when over this sealed interface can be exhaustive.
 */
package app.ixsaria.android.compose.ui.support.remote

sealed interface RemoteSupportConferenceAction {
    data object ToggleMuteState : RemoteSupportConferenceAction
    data object ToggleVideoState : RemoteSupportConferenceAction
    data object ToggleCameraType : RemoteSupportConferenceAction
    data object ConfirmEndSession : RemoteSupportConferenceAction
    data object CancelSession : RemoteSupportConferenceAction
    data object SessionEnded : RemoteSupportConferenceAction
}
