/*
 * Satisfies FragmentationAccessManagerFactory by delegating to FragmentationAccessImpl_Factory, so
 * callers provide the eight runtime values and the delegate adds the injected
 * FragmentationLoggerFactory. The static create and createFactoryProvider wrap a single adapter in
 * a Dagger InstanceFactory. Every get on that provider returns the same adapter, while each create
 * call on the adapter returns a new FragmentationAccessImpl.
 */
package com.galvemex.mobilecore.device.fragmentation;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.connection.ConnectionImpl;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.file.InternalFileAccess;
import com.galvemex.mobilecore.device.sam.InternalSamAccess;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentationAccessManagerFactory_Impl implements FragmentationAccessManagerFactory {
  private final FragmentationAccessImpl_Factory delegateFactory;

  FragmentationAccessManagerFactory_Impl(FragmentationAccessImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // The interface method returns the concrete FragmentationAccessImpl type, and the
  // FragmentationTransceiverImplFactoryFactory argument is passed through as is.
  @Override
  public FragmentationAccessImpl create(SerialNumber serialNumber,
      CoroutineScope internalScope, ApiAccessManager apiAccessManager,
      ConnectionImpl connection, ProtocolRouter router, InternalSamAccess samAccess,
      InternalFileAccess fileAccess,
      FragmentationTransceiverImplFactoryFactory fragmentationTransceiverFactory) {
    return delegateFactory.get(serialNumber, internalScope, apiAccessManager, connection, router, samAccess, fileAccess, fragmentationTransceiverFactory);
  }

  public static Provider<FragmentationAccessManagerFactory> create(
      FragmentationAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationAccessManagerFactory_Impl(delegateFactory));
  }

  // Identical to create except for its return type, Dagger's internal Provider.
  public static dagger.internal.Provider<FragmentationAccessManagerFactory> createFactoryProvider(
      FragmentationAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationAccessManagerFactory_Impl(delegateFactory));
  }
}
