/*
 * Supplies the Clock from TimeModule's getSystemClock, calling the module on each get.
 */
package com.galvemex.mobilecore.di;

import com.galvemex.mobilecore.common.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeModule_GetSystemClockFactory implements Factory<Clock> {
  private final TimeModule module;

  public TimeModule_GetSystemClockFactory(TimeModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return getSystemClock(module);
  }

  public static TimeModule_GetSystemClockFactory create(TimeModule module) {
    return new TimeModule_GetSystemClockFactory(module);
  }

  public static Clock getSystemClock(TimeModule instance) {
    // A null Clock from the module throws a NullPointerException here, at injection time, so
    // classes that receive a Clock through this factory get a non-null one.
    return Preconditions.checkNotNullFromProvides(instance.getSystemClock());
  }
}
