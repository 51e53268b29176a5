/*
 * Receives the ticks of a timer made by MOTimerFactory.createTimer.
 */
package com.galvemex.monitoring;

public abstract class MOTimerObserver {
  public abstract void onTick();
}
