/*
 * Implements InternalSamAccessFactory by forwarding every create call to an
 * InternalSamAccess_Factory, which adds the injected helper factories to the six runtime
 * arguments. The two static methods each wrap one new instance in an InstanceFactory, so the
 * Provider they return gives back that same factory object every time.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class InternalSamAccessFactory_Impl implements InternalSamAccessFactory {
  private final InternalSamAccess_Factory delegateFactory;

  InternalSamAccessFactory_Impl(InternalSamAccess_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InternalSamAccess create(CoroutineScope scope, SerialNumber serialNumber,
      StateFlow<? extends Connection.ConnectionState> connectionState, ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation,
      SamCacheSnapshot samCacheSnapshot) {
    // Passes the caller's arguments on unchanged and in the same order; the delegate adds the
    // injected collaborators.
    return delegateFactory.get(scope, serialNumber, connectionState, protocolRouter, objectInformation, samCacheSnapshot);
  }

  public static Provider<InternalSamAccessFactory> create(InternalSamAccess_Factory delegateFactory) {
    return InstanceFactory.create(new InternalSamAccessFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<InternalSamAccessFactory> createFactoryProvider(
      InternalSamAccess_Factory delegateFactory) {
    // Same as create, but typed to Dagger's internal Provider type.
    return InstanceFactory.create(new InternalSamAccessFactory_Impl(delegateFactory));
  }
}
