package com.galvemex.platformabstraction.applicationstate

/**
 * Registered with ApplicationStateProvider to hear of each change between foreground and
 * background.
 */
fun interface ApplicationStateObserver {
    fun onApplicationStateChanged(applicationState: ApplicationState)
}
