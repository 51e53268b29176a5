package com.galvemex.distancesupport.manager.notification;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

/**
 * Calls callbacks for registration and changes of its configuration.
 * Implement this interface and add it to the NotificationManager in order to listen for callbacks
 * of notifications.
 */
public interface NotificationListener {

    void didChangeState(GeneralStatus state);

    /**
     * Called after a registration attempt with the token and an error describing any failure.
     */
    void didRegister(String token, IxsaRiaError error);

}
