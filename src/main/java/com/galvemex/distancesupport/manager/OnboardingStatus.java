package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * This class represents the status of the onboarding process.
 */
public class OnboardingStatus {

  /**
   * Enumeration to provide the state of the onboarding process.
   */
  public enum OnboardingState {
    /**
     * Onboarding process is in the starting state.
     */
    STARTING,
    /**
     * Onboarding process is started and ready to use.
     */
    STARTED,
    /**
     * Onboarding process is in the stopping state.
     */
    STOPPING,
    /**
     * Onboarding process is stopped and no longer useable.
     */
    STOPPED,
  }

  private OnboardingState state;
  private IxsaRiaError error;

  /**
   * State and error are fixed at construction and never checked against each other; a null error
   * signals no failure.
   */
  public OnboardingStatus(OnboardingState state, IxsaRiaError error) {
    this.state = state;
    this.error = error;
  }

  /**
   * The state of the Onboarding process at the moment.
   */
  public OnboardingState getState() {
    return state;
  }

  /**
   * The Onboarding error type. If no error occurred, the error is null.
   */
  public IxsaRiaError getError() {
    return error;
  }
}
