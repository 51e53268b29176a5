/*
 * Holds a lock state together with an error flag, both fixed at construction and returned
 * unchanged by the getters and toString.
 */
package com.galvemex.monitoring;

public final class MOImplantLock {
  final MOImplantLockState state;
  final boolean hasError;

  public MOImplantLock(MOImplantLockState state, boolean hasError) { 
    this.state = state;
    this.hasError = hasError;
  }
  public MOImplantLockState getState() { return state; }
  public boolean getHasError() { return hasError; }

  @Override
  public String toString() {
    return "MOImplantLock{state=" + state +
      ",hasError=" + hasError +
      "}";
  }
}
