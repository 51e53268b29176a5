/*
 * Implements InternalMemoryAccessFactory by passing the serial number, protocol router,
 * connection-state flow and telemetry straight to InternalMemoryAccess_Factory, which adds the
 * injected MemoryLoggerFactory. Both static methods wrap a single instance of this class in
 * Dagger's InstanceFactory, so the returned Provider always hands back that same object.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.protocols.ProtocolRouter;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class InternalMemoryAccessFactory_Impl implements InternalMemoryAccessFactory {
  private final InternalMemoryAccess_Factory delegateFactory;

  InternalMemoryAccessFactory_Impl(InternalMemoryAccess_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InternalMemoryAccess create(SerialNumber serialNumber, ProtocolRouter protocolRouter,
      StateFlow<? extends Connection.ConnectionState> connectionState, Telemetry telemetry) {
    // The four arguments keep the order of the delegate's get parameters; this class adds nothing
    // of its own.
    return delegateFactory.get(serialNumber, protocolRouter, connectionState, telemetry);
  }

  public static Provider<InternalMemoryAccessFactory> create(
      InternalMemoryAccess_Factory delegateFactory) {
    return InstanceFactory.create(new InternalMemoryAccessFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<InternalMemoryAccessFactory> createFactoryProvider(
      InternalMemoryAccess_Factory delegateFactory) {
    return InstanceFactory.create(new InternalMemoryAccessFactory_Impl(delegateFactory));
  }
}
