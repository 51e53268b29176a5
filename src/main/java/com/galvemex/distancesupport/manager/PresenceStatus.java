package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * This class represents the presence client manager status.
 */
public class PresenceStatus {

  /**
   * Enumeration to provide the state of the presence client manager.
   */
  public enum PresenceState {
    /**
     * PresenceClientManager is in the starting state.
     */
    STARTING,
    /**
     * PresenceClientManager is started and ready to use.
     */
    STARTED,
    /**
     * PresenceClientManager is in the stopping state.
     */
    STOPPING,
    /**
     * PresenceClientManager is stopped and not useable anymore.
     */
    STOPPED,
  }

  private PresenceState state;
  private IxsaRiaError error;

  /**
   * Fixed at construction with no checks. The state is read back through getPresenceState, and a
   * null error means nothing went wrong.
   */
  public PresenceStatus(PresenceState state, IxsaRiaError error) {
    this.state = state;
    this.error = error;
  }

  /**
   * The state of the Presence client manager at the moment.
   */
  public PresenceState getPresenceState() {
    return state;
  }

  /**
   * The presence client manager error type. If no error occurred, the error is null.
   */
  public IxsaRiaError getError() {
    return error;
  }
}
