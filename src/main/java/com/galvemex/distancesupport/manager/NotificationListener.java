package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * This is the interface of the notification manager listener.
 */
public interface NotificationListener {

  /**
   * This is called when the register state has changed and is asynchronously informed
   * about the registration process.
   *
   * @param state parameter is the new state of the notification.
   */
  public void didChangeState(NotificationStatus state);

  /**
   * This is called when the notification is registered.
   *
   * @param token parameter is a unique token to identify the caller.
   * @param error parameter is a description of an error type that has
   * been encountered.
   */
  public void didRegister(String token, IxsaRiaError error);
}
