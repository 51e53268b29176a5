package com.galvemex.distancesupport.manager;

import java.util.Map;

/**
 * Provides a public interface.
 */
public interface AuthenticationManager {

  /**
   * Checks the remote fitting authentication configuration. It is called before initiating the
   * authentication process.
   * It is asynchronously informed about the status of the check via the AuthenticationConfigCheckListener.
   *
   * @param config an authentication configuration in the form of a String dictionary
   */
  public void checkRIDConfiguration(Map<String, Object> config, AuthenticationConfigCheckListener listener);

  /**
   * Starts the authentication using the supported authentication configuration with a String dictionary. It is
   * asynchronously informed about the state of the authentication via the AuthenticationListener.
   *
   * @param config an supported authentication configuration in the form of a String dictionary
   */
  public void start(Map<String, Object> config);

  /**
   * Stops the authentication. It is asynchronously informed about the status of the authentication
   * via the AuthenticationListener.
   */
  public void stop();

  /**
   * Adds a new listener for the status of the authentication manager and authentication process
   */
  public void addListener(AuthenticationListener listener);
}
