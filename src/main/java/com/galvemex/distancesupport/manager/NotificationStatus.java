package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * This class represents the state and eventual error occurred with the notification service.
 */
public class NotificationStatus {

  /**
   * Enumeration to provide the state of the notification service.
   */
  public enum NotificationState {
    /**
     * Notification is in the starting state.
     */
    STARTING,
    /**
     * Notification is started and ready to use.
     */
    STARTED,
    /**
     * Notification is in the stopping state.
     */
    STOPPING,
    /**
     * Notification is stopped and no longer useable.
     */
    STOPPED
  }

  private NotificationState state;
  private IxsaRiaError error;

  /**
   * Immutable record of state and error; both are stored as passed without validation. A null
   * error means no error occurred, whatever the state.
   */
  public NotificationStatus(NotificationState state, IxsaRiaError error) {
    this.state = state;
    this.error = error;
  }

  /**
   * The state of the Notification manager at the moment.
   */
  public NotificationState getState() {
    return state;
  }

  /**
   * The Notification manager error type. If no error occurred, the error is null.
   */
  public IxsaRiaError getError() {
    return error;
  }
}
