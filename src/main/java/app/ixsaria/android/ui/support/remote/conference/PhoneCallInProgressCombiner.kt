package app.ixsaria.android.ui.support.remote.conference

/**
 * Combines isAnyPhoneCallInProgress and isRemoteCallConnected to determine
 * whether a phone call is in progress while the remote call is connected.
 *
 * @return true when a phone call is in progress and remote call is connected, false otherwise.
 */
suspend fun combinePhoneCallInProgress(
    isAnyPhoneCallInProgress: Boolean,
    isRemoteCallConnected: Boolean
): Boolean = isAnyPhoneCallInProgress && isRemoteCallConnected
