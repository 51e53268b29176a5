package com.galvemex.distancesupport.manager;

/**
 * The client side gets state changes only; data, reboot and device-handle callbacks exist just on
 * FittingServerListener.
 */
public interface FittingClientListener {
  /**
   * Gets called by the fitting client when it reached a new state. The fitting client provides
   * multiple information about the current state, such that any manager wrapping the SDK can handle
   * the different possible situations.
   *
   * @param status parameter is an object containing information to interpret the state of the fitting client.
   */
  public void didChangeState(FittingStatus status);
}
