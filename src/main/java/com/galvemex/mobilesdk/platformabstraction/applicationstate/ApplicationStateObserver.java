package com.galvemex.mobilesdk.platformabstraction.applicationstate;

/**
 * ApplicationStateObserver interface is used by 'other classes' to know about the 'application state'.
 * By applying ApplicationStateObserver as a observer interface pattern, an object can observe
 * the state of the application.
 *
 * If automatic synchronization of App State Changes is required, the App State Observer should implement this interface
 * and implement onApplicationStateChanged()
 * The ApplicationStateObserver needs also to be register by calling ApplicationStateProvider.getInstance().registerObserver(ApplicationStateObserver)
 * and during the destroying of the ApplicationStateObserver, it must call ApplicationStateProvider.getInstance().unregisterObserver(ApplicationStateObserver)
 */
public interface ApplicationStateObserver {
    /**
     * Implement this method to make method calls that should be done every time the application state changes
     * The application state can be obtained by calling ApplicationStateProvider.getInstance().getApplicationState()
     *
     * @param applicationState New application state.
     */
    void onApplicationStateChanged(ApplicationState applicationState);
}
