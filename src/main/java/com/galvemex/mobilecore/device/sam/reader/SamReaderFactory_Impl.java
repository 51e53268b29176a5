/*
 * Implements SamReaderFactory by passing the protocol router, the object-information state flow,
 * SAM access and the logger to a SamReader_Factory, which adds three injected collaborators before
 * building a SamReader. The static methods wrap a single Impl in an InstanceFactory, so every get
 * on that provider returns the same Impl.
 */
package com.galvemex.mobilecore.device.sam.reader;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.sam.InternalSamAccess;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.SamLogger;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SamReaderFactory_Impl implements SamReaderFactory {
  private final SamReader_Factory delegateFactory;

  SamReaderFactory_Impl(SamReader_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamReader create(ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation,
      InternalSamAccess samAccess, SamLogger samLogger) {
    // Argument order matches the delegate's get, and a new SamReader comes back for each call.
    return delegateFactory.get(protocolRouter, objectInformation, samAccess, samLogger);
  }

  public static Provider<SamReaderFactory> create(SamReader_Factory delegateFactory) {
    return InstanceFactory.create(new SamReaderFactory_Impl(delegateFactory));
  }

  /**
   * Same result as the create overload above, typed as dagger.internal.Provider; each call wraps a
   * separate Impl.
   */
  public static dagger.internal.Provider<SamReaderFactory> createFactoryProvider(
      SamReader_Factory delegateFactory) {
    return InstanceFactory.create(new SamReaderFactory_Impl(delegateFactory));
  }
}
