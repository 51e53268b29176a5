package app.ixsaria.android.ui.support.remote.conference

/**
 * Combines isSessionActive, isConnectionAvailable and isReconnecting to determine
 * whether the connection status bar should be visible.
 *
 * @return true when the connection status bar should be visible, false otherwise.
 */
suspend fun combineConnectionStatusBarVisible(
    isSessionActive: Boolean,
    isConnectionAvailable: Boolean,
    isReconnecting: Boolean
): Boolean = isSessionActive && isConnectionAvailable && !isReconnecting
