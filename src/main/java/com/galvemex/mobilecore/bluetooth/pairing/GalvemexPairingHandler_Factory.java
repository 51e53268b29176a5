/*
 * Supplies GalvemexPairingHandler instances for Dagger: get reads a PairingLogger from the
 * provider and passes it to newInstance, which calls the constructor. Nothing is cached here, so
 * every get call builds a new handler.
 */
package com.galvemex.mobilecore.bluetooth.pairing;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalvemexPairingHandler_Factory implements Factory<GalvemexPairingHandler> {
  private final Provider<PairingLogger> loggerProvider;

  public GalvemexPairingHandler_Factory(Provider<PairingLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GalvemexPairingHandler get() {
    return newInstance(loggerProvider.get());
  }

  public static GalvemexPairingHandler_Factory create(Provider<PairingLogger> loggerProvider) {
    return new GalvemexPairingHandler_Factory(loggerProvider);
  }

  public static GalvemexPairingHandler newInstance(PairingLogger logger) {
    return new GalvemexPairingHandler(logger);
  }
}
