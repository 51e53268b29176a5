package com.galvemex.distancesupport.model.notification;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

/**
 * Bound through Notification.bindObserver. It gets the state plus intent on binding and on each
 * change, a request when no FCM token is set, and the result of each registration.
 */
public interface NotificationObserver {

    enum NotificationIntent {NONE, CONFERENCE, MESSAGE}
    /**
     * this observer has to initialize the given state
     *
     * @param notificationState the current state from the didChangeNotificationState State Machine
     * @param notificationIntent the current notification intent
     * @return true if it was fine, false otherwise
     */
    boolean initializeNotificationState(GeneralStatus.GeneralState notificationState, NotificationIntent notificationIntent);

    /**
     * Called when Notification has no FCM token; setTokenToUpload hands one back.
     */
    void didTokenRequested();
    /**
     * Called on the main thread. A null error means this token is now the uploaded one.
     */
    void didRegister(String notificationToken, IxsaRiaError error);

    /**
     * this observer was notified about the notificationState change
     *
     * @param notificationState The notificationState for Updating
     * @param notificationIntent the current notification intent
     * @param error    a null or the new error will be reported
     */
    void didChangeNotificationState(GeneralStatus.GeneralState notificationState, NotificationIntent notificationIntent, IxsaRiaError error);
}
