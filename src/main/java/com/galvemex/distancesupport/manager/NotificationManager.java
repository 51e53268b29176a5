package com.galvemex.distancesupport.manager;

import java.util.Map;

/**
 * Provides a public interface.
 */
public interface NotificationManager {

  /**
   * Starts the notification. It is asynchronously informed about the status of the notification
   * by the NotificationListener.
   *
   * @param config is a dictionary including all "key": "value" pairs
   * to configure the notification.
   * @param token is an identifier provided by the notification provider.
   */
  public void start(Map<String, Object> config, String token);

  /**
   * Stops the notification.
   */
  public void stop();

  /**
   * Adds a new listener for the status of the notification manager
   */
  public void addListener(NotificationListener listener);

  /**
   * Register for notifications.
   */
  public void register(String token);

  /**
   * Unregister for Notifications.
   */
  public void unregister();
}
