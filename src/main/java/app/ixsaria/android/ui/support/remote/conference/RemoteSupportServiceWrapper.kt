/*
 * Passes the view container and mute flags to the remote-support service by storing a callback on
 * the shared module. removeViewContainer replaces it with a no-op, so the last call wins.
 */
package app.ixsaria.android.ui.support.remote.conference

import android.widget.RelativeLayout

import app.ixsaria.android.di.RemoteSupportServiceModule

class RemoteSupportServiceWrapper {

    fun setViewContainer(
        relativeLayout: RelativeLayout,
        audioMuted: Boolean,
        videoMuted: Boolean
    ) {
        RemoteSupportServiceModule.onServiceInitialized = {
            it?.setViewContainer(
                relativeLayout,
                audioMuted,
                videoMuted
            )
        }
    }

    fun removeViewContainer() {
        RemoteSupportServiceModule.onServiceInitialized = {}
    }
}
