package com.galvemex.monitoring;

public abstract class MOTimerFactory {
  /**
   * Starts a timer whose first tick comes after timeoutSeconds; a repeating timer then ticks every
   * timeoutSeconds until stopped.
   */
  public abstract MOTimer createTimer(double timeoutSeconds, boolean repeats, MOTimerObserver observer);
}
