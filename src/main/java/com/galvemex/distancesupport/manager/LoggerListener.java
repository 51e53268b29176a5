package com.galvemex.distancesupport.manager;

/**
 * This is the interface of fitting logger manager listener that is notified about a logger
 * state change.
 */
public interface LoggerListener {

  /**
   * This is called when the logger state has changed and is asynchronously informed about the
   * status of the logger manager.
   *
   * @param status which describes the new state of the logger manager
   */
  public void didChangeState(LoggerStatus status);
}
