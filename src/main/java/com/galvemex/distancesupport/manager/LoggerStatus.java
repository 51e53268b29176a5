package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * This class represents the state and eventual error occurred with the fitting logger service.
 */
public class LoggerStatus {

  /**
   * Enumeration to provide the state of the logger service.
   */
  public enum LoggerState {
    /**
     * Logger is in the starting state.
     */
    STARTING,
    /**
     * Logger is started and ready to use.
     */
    STARTED,
    /**
     * Logger is in the stopping state.
     */
    STOPPING,
    /**
     * Logger is stopped and no longer usable.
     */
    STOPPED
  }

  private LoggerState loggerState;
  private IxsaRiaError error;

  /**
   * Holds state and error exactly as given and never changes afterwards. A null error means
   * success; the constructor does not check that state and error agree.
   */
  public LoggerStatus(LoggerState state, IxsaRiaError error) {
    this.loggerState = state;
    this.error = error;
  }

  /**
   * The state of the Logger service at the moment.
   */
  public LoggerState getState() {
    return loggerState;
  }

  /**
   * The Logger service error type. If no error occurred, the error is null.
   */
  public IxsaRiaError getError() {
    return error;
  }
}
