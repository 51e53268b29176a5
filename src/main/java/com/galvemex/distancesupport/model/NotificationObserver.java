/*
 * Callbacks from Notification. State reports carry the current NotificationIntent,
 * didTokenRequested asks for a push token, and didRegister reports the result of a registration.
 */
package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface NotificationObserver {
    enum NotificationState {
        STARTING, STOPPED, STARTED, STOPPING
    }
    enum NotificationIntent {
        NONE, CONFERENCE, MESSAGE
    }

    /**
     * Called when Notification holds no current token; an observer can supply one through
     * setTokenToUpload.
     */
    void didTokenRequested();
    void didRegister(final String notificationToken, final IxsaRiaError error);

    void didChangeNotificationState(NotificationState state, final NotificationIntent notificationIntent, IxsaRiaError error);

    boolean initializeNotificationState(NotificationState state, final NotificationIntent notificationIntent);
}
