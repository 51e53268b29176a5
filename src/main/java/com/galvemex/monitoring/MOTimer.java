package com.galvemex.monitoring;

/**
 * A running timer made by an MOTimerFactory; it ticks its observer until stopped.
 */
public abstract class MOTimer {
  public abstract void stop();
}
