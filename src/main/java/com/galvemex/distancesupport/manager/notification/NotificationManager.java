/*
 * Declares push-notification registration, with listener, start and stop methods plus register and
 * unregister for a token.
 */
package com.galvemex.distancesupport.manager.notification;

import java.util.Map;

/**
 * Serves to register for push notification.
 */
public interface NotificationManager {

    void addListener(NotificationListener options);

    void start(Map<String, Object> optionsMap, String loginToken);

    void register(String token);

    void unregister();

    void stop();

}
