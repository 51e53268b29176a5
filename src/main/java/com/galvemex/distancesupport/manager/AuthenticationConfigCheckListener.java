package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * This is the interface of a remote fitting authentication manager listener, that is notified about
 * authentication state updates for a supported authentication configuration.
 */
public interface AuthenticationConfigCheckListener {

  /**
   * This is called when the authentication configuration is received
   * by the Fitting SDK
   *
   * @param isSupported parameter is a boolean value
   * @param error parameter is a description of an error type that has
   * been encountered while checking the configuration.
   */
  public void authenticationConfigCheckResult(boolean isSupported, IxsaRiaError error);
}
