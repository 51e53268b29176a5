/*
 * Adapts SamWriter_Factory to the SamWriterFactory interface. Callers build a SamWriter by passing
 * only six runtime values: the scope, the connection state flow, the router, the object map flow,
 * the SAM access and the logger. The delegate fills in the two injected dependencies. The static
 * methods wrap one instance in a Provider for the injection graph.
 */
package com.galvemex.mobilecore.device.sam.writer;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SamWriterFactory_Impl implements SamWriterFactory {
  // Holds the injected dependencies, and every create call is forwarded to it, so this class keeps
  // no state of its own.
  private final SamWriter_Factory delegateFactory;

  SamWriterFactory_Impl(SamWriter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamWriter create(CoroutineScope _scope, StateFlow<? extends Connection.ConnectionState> _connectionStateFlow,
      ProtocolRouter _protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> _samObjectMapStateFlow,
      InternalSamAccess _samAccess, SamLogger _logger) {
    return delegateFactory.get(_scope, _connectionStateFlow, _protocolRouter, _samObjectMapStateFlow, _samAccess, _logger);
  }

  // Both static methods return a Provider that hands back the same single adapter on every get;
  // they differ only in the Provider type returned.
  public static Provider<SamWriterFactory> create(SamWriter_Factory delegateFactory) {
    return InstanceFactory.create(new SamWriterFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamWriterFactory> createFactoryProvider(
      SamWriter_Factory delegateFactory) {
    return InstanceFactory.create(new SamWriterFactory_Impl(delegateFactory));
  }
}
