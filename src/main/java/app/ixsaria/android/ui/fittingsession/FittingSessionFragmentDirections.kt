/*
 * Builds the navigation action from the fitting session to home, carrying one boolean argument.
 * Callers get instances only through the companion factory, because both the constructor and the
 * data class are private.
 */
package app.ixsaria.android.ui.fittingsession

import android.os.Bundle

import androidx.navigation.NavDirections

import app.ixsaria.android.R

class FittingSessionFragmentDirections private constructor() {
    private data class ActionOpenHome(
        val ignoreFirstDisconnectionEvent: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_open_home

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so separate calls never share the returned
                // arguments.
                val result = Bundle()
                result.putBoolean("ignoreFirstDisconnectionEvent", this.ignoreFirstDisconnectionEvent)
                return result
            }
    }

    companion object {
        fun actionOpenHome(ignoreFirstDisconnectionEvent: Boolean = false): NavDirections =
                ActionOpenHome(ignoreFirstDisconnectionEvent)
    }
}
