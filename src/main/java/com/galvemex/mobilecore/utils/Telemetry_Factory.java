/*
 * Builds Telemetry objects, each constructed with a Clock fetched from an injected provider.
 */
package com.galvemex.mobilecore.utils;

import com.galvemex.mobilecore.common.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Telemetry_Factory implements Factory<Telemetry> {
  private final Provider<Clock> clockProvider;

  public Telemetry_Factory(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public Telemetry get() {
    // Each get creates a new Telemetry and reads the clock provider again.
    return newInstance(clockProvider.get());
  }

  public static Telemetry_Factory create(Provider<Clock> clockProvider) {
    return new Telemetry_Factory(clockProvider);
  }

  public static Telemetry newInstance(Clock clock) {
    return new Telemetry(clock);
  }
}
