/*
 * Builds Frog instances from a caller's coroutine scope and device plus three injected values: an
 * initial credit count, a resettable timeout for transmit credits, and a FrogLoggerFactory. get
 * reads all three providers and hands them with the caller's arguments to newInstance, which calls
 * the Frog constructor.
 */
package com.galvemex.mobilecore.protocols.frog;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice;
import com.galvemex.mobilecore.utils.ResettableTimeout;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class Frog_Factory {
  /**
   * Boxed Integer from the provider, and newInstance takes it as a primitive int.
   */
  private final Provider<Integer> initialCreditsProvider;

  private final Provider<ResettableTimeout> txCreditsResettableTimeoutProvider;

  private final Provider<FrogLoggerFactory> frogLoggerFactoryProvider;

  public Frog_Factory(Provider<Integer> initialCreditsProvider,
      Provider<ResettableTimeout> txCreditsResettableTimeoutProvider,
      Provider<FrogLoggerFactory> frogLoggerFactoryProvider) {
    this.initialCreditsProvider = initialCreditsProvider;
    this.txCreditsResettableTimeoutProvider = txCreditsResettableTimeoutProvider;
    this.frogLoggerFactoryProvider = frogLoggerFactoryProvider;
  }

  public Frog get(CoroutineScope coroutineScope, GalvemexBluetoothDevice device) {
    // Unboxing initialCreditsProvider.get() into the int parameter throws NullPointerException if
    // the provider returns null. The timeout provider is asked once per Frog built.
    return newInstance(coroutineScope, device, initialCreditsProvider.get(), txCreditsResettableTimeoutProvider.get(), frogLoggerFactoryProvider.get());
  }

  public static Frog_Factory create(Provider<Integer> initialCreditsProvider,
      Provider<ResettableTimeout> txCreditsResettableTimeoutProvider,
      Provider<FrogLoggerFactory> frogLoggerFactoryProvider) {
    return new Frog_Factory(initialCreditsProvider, txCreditsResettableTimeoutProvider, frogLoggerFactoryProvider);
  }

  public static Frog newInstance(CoroutineScope coroutineScope, GalvemexBluetoothDevice device,
      int initialCredits, ResettableTimeout resettableTimeout, FrogLoggerFactory frogLoggerFactory) {
    return new Frog(coroutineScope, device, initialCredits, resettableTimeout, frogLoggerFactory);
  }
}
