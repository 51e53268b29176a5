/*
 * Implements SamNotifierFactory by forwarding the six runtime arguments of each create call to a
 * SamNotifier_Factory, which builds the SamNotifier. The two static methods each wrap one new Impl
 * in a dagger InstanceFactory, so every get on the returned provider yields that same Impl and its
 * single delegate.
 */
package com.galvemex.mobilecore.device.sam.notifications;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.sam.InternalSamAccess;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.SamLogger;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamNotifierFactory_Impl implements SamNotifierFactory {
  /**
   * The Impl keeps no state of its own, and all construction happens here, so one delegate serves
   * every create call.
   */
  private final SamNotifier_Factory delegateFactory;

  SamNotifierFactory_Impl(SamNotifier_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamNotifier create(CoroutineScope scope, ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation,
      StateFlow<? extends Connection.ConnectionState> connectionStateFlow, InternalSamAccess samAccess,
      SamLogger samLogger) {
    // Arguments pass through unchanged and in the same order, and each call returns a new
    // SamNotifier because the delegate constructs one every time.
    return delegateFactory.get(scope, protocolRouter, objectInformation, connectionStateFlow, samAccess, samLogger);
  }

  public static Provider<SamNotifierFactory> create(SamNotifier_Factory delegateFactory) {
    return InstanceFactory.create(new SamNotifierFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create(SamNotifier_Factory), typed as dagger.internal.Provider
   * instead; each call builds a separate Impl wrapper.
   */
  public static dagger.internal.Provider<SamNotifierFactory> createFactoryProvider(
      SamNotifier_Factory delegateFactory) {
    return InstanceFactory.create(new SamNotifierFactory_Impl(delegateFactory));
  }
}
