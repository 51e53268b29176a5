package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * This class represents the state and eventual error occurred with the remote fitting authentication
 * service.
 */
public class AuthenticationInfo {

  /**
   * Enumeration to provide the state of the remote fitting authentication service.
   */
  public enum AuthenticationState {

    /**
     * Starting the remote fitting authentication service.
     */
    STARTING,

    /**
     * Stopping the remote fitting authentication service.
     */
    STOPPING,

    /**
     * Remote fitting authentication service is started and the authentication
     * flow is successfully finished.
     */
    STARTED,

    /**
     * Remote fitting authentication service is stopped.
     */
    STOPPED
  }

  private AuthenticationState authenticationState;
  private String token;
  private IxsaRiaError error;

  /**
   * Fields are set only here and have no setters, so an instance never changes after construction.
   * Nothing is checked; a null state, token or error is kept as given.
   */
  public AuthenticationInfo(AuthenticationState state, String token, IxsaRiaError error) {
    this.authenticationState = state;
    this.token = token;
    this.error = error;
  }

  /**
   * The token provided from the authentication service if the authentication part was successful.
   */
  public String getToken() {
    return token;
  }

  /**
   * The error type that occurred. If no error occurred, the error is null.
   */
  public IxsaRiaError getError() {
    return error;
  }

  /**
   * Returns the state passed to the constructor; the getter name differs from the field name.
   */
  public AuthenticationState getManagerAuthenticationState() {
    return authenticationState;
  }
}
