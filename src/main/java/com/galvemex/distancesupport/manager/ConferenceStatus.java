package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * This class represents the status and eventual error occurred with the fitting conference manager.
 */
public class ConferenceStatus {

  /**
   * Enumeration to provide the conference state.
   */
  public enum ConferenceState {
    /**
     * Conference is in the starting state.
     */
    STARTING,
    /**
     * Conference is started and ready to use.
     */
    STARTED,
    /**
     * Conference is in the stopping state.
     */
    STOPPING,
    /**
     * Conference is stopped and no longer usable.
     */
    STOPPED
  }

  private ConferenceState state;
  private IxsaRiaError error;

  /**
   * Immutable pair of state and error, both stored as given without checks. A null error means no
   * error; the state is not tied to the error, so any state may carry one.
   */
  public ConferenceStatus(ConferenceState state, IxsaRiaError error) {
    this.state = state;
    this.error = error;
  }

  /**
   * The state of the Conference manager at the moment.
   */
  public ConferenceState getState() {
    return state;
  }

  /**
   * The Conference manager error type. If no error occurred, the error is null.
   */
  public IxsaRiaError getError() {
    return error;
  }
}
