package com.galvemex.distancesupport.manager;

/**
 * This is the interface of a remote fitting authentication manager listener, that is notified about
 * authentication state updates.
 */
public interface AuthenticationListener {

  /**
   * This is called when an authentication info is received
   * by the Fitting SDK
   *
   * @param info parameter is a description of the authentication state
   */
  public void receivedAuthenticationInfo(AuthenticationInfo info);
}
