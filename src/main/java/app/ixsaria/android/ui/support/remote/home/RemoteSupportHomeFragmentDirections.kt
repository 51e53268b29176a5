/*
 * Gives the navigation action from the remote support home screen to the conference screen,
 * carrying whether audio and video start muted. Both flags are false unless the caller passes
 * them.
 */
package app.ixsaria.android.ui.support.remote.home

import android.os.Bundle

import androidx.navigation.NavDirections

import app.ixsaria.android.R

class RemoteSupportHomeFragmentDirections private constructor() {

    companion object {
        fun actionOpenRemoteSupportConferenceFragment(
            audioMuted: Boolean = false,
            videoMuted: Boolean = false
        ): NavDirections =
            ActionOpenRemoteSupportConferenceFragment(audioMuted, videoMuted)
    }

    /**
     * A data class, so two actions with the same flags are equal.
     */
    private data class ActionOpenRemoteSupportConferenceFragment(
        val audioMuted: Boolean = false,
        val videoMuted: Boolean = false
    ) : NavDirections {

        override val actionId: Int = R.id.action_open_remoteSupportConferenceFragment

        /**
         * Builds a new Bundle on every read, storing each flag under its property name.
         */
        override val arguments: Bundle
      get() {
            val result = Bundle()
            result.putBoolean("audioMuted", this.audioMuted)
            result.putBoolean("videoMuted", this.videoMuted)
            return result
        }
    }
}
