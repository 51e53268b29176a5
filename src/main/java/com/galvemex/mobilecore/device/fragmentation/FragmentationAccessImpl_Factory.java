/*
 * Builds FragmentationAccessImpl objects from eight caller-supplied values plus a
 * FragmentationLoggerFactory drawn from an injected provider. The caller supplies a serial number,
 * coroutine scope, API access manager, connection, protocol router, SAM access, internal file
 * access and a transceiver factory. get reads the provider on each call and forwards everything to
 * newInstance, which calls the constructor with the logger factory last.
 */
package com.galvemex.mobilecore.device.fragmentation;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.connection.ConnectionImpl;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.file.InternalFileAccess;
import com.galvemex.mobilecore.device.sam.InternalSamAccess;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentationAccessImpl_Factory {
  // This is the only injected dependency; every other constructor argument comes from the caller.
  private final Provider<FragmentationLoggerFactory> fragmentationLoggerFactoryProvider;

  public FragmentationAccessImpl_Factory(
      Provider<FragmentationLoggerFactory> fragmentationLoggerFactoryProvider) {
    this.fragmentationLoggerFactoryProvider = fragmentationLoggerFactoryProvider;
  }

  // The provider is consulted per call, so successive FragmentationAccessImpl objects share a
  // logger factory only if the provider returns the same one.
  public FragmentationAccessImpl get(SerialNumber serialNumber,
      CoroutineScope internalScope, ApiAccessManager apiAccessManager,
      ConnectionImpl connection, ProtocolRouter router, InternalSamAccess samAccess,
      InternalFileAccess fileAccess,
      FragmentationTransceiverImplFactoryFactory fragmentationTransceiverFactory) {
    return newInstance(serialNumber, internalScope, apiAccessManager, connection, router, samAccess, fileAccess, fragmentationTransceiverFactory, fragmentationLoggerFactoryProvider.get());
  }

  public static FragmentationAccessImpl_Factory create(
      Provider<FragmentationLoggerFactory> fragmentationLoggerFactoryProvider) {
    return new FragmentationAccessImpl_Factory(fragmentationLoggerFactoryProvider);
  }

  // Usable without a factory instance when a logger factory is already at hand; it creates a new
  // FragmentationAccessImpl on every call.
  public static FragmentationAccessImpl newInstance(SerialNumber serialNumber,
      CoroutineScope internalScope, ApiAccessManager apiAccessManager, ConnectionImpl connection,
      ProtocolRouter router, InternalSamAccess samAccess, InternalFileAccess fileAccess,
      FragmentationTransceiverImplFactoryFactory fragmentationTransceiverFactory,
      FragmentationLoggerFactory fragmentationLoggerFactory) {
    return new FragmentationAccessImpl(serialNumber, internalScope, apiAccessManager, connection, router, samAccess, fileAccess, fragmentationTransceiverFactory, fragmentationLoggerFactory);
  }
}
