package com.galvemex.mobilesdk.services.remotesupport

/**
 * Possible states of the local video.
 */
sealed class RemoteSupportClientVideoState {
    /**
     * @param isRemoteInitiated indicates if the video was turned off by the client or by the remote partner
     */
    data class Off(val isRemoteInitiated: Boolean) : RemoteSupportClientVideoState()
    data object On : RemoteSupportClientVideoState()
}

/**
 * Off counts as not on, whether the client or the remote side turned it off.
 */
val RemoteSupportClientVideoState.isOn: Boolean get() = this is RemoteSupportClientVideoState.On
