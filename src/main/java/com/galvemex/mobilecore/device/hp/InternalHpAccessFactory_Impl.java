/*
 * Implements InternalHpAccessFactory by forwarding the serial number, protocol router,
 * connection-state flow and telemetry to InternalHpAccess_Factory, which adds the injected
 * HpAccessLoggerFactory. The static methods wrap one instance of this class in an InstanceFactory,
 * so every lookup through the returned Provider yields that same factory object.
 */
package com.galvemex.mobilecore.device.hp;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.protocols.ProtocolRouter;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class InternalHpAccessFactory_Impl implements InternalHpAccessFactory {
  private final InternalHpAccess_Factory delegateFactory;

  InternalHpAccessFactory_Impl(InternalHpAccess_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InternalHpAccess create(SerialNumber serialNumber, ProtocolRouter protocolRouter,
      StateFlow<? extends Connection.ConnectionState> connectionState, Telemetry telemetry) {
    // Argument order must match the delegate's get signature; the connection state is passed as
    // the same StateFlow reference rather than its current value.
    return delegateFactory.get(serialNumber, protocolRouter, connectionState, telemetry);
  }

  public static Provider<InternalHpAccessFactory> create(InternalHpAccess_Factory delegateFactory) {
    return InstanceFactory.create(new InternalHpAccessFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<InternalHpAccessFactory> createFactoryProvider(InternalHpAccess_Factory delegateFactory) {
    return InstanceFactory.create(new InternalHpAccessFactory_Impl(delegateFactory));
  }
}
