/*
 * Implements FileAccessImplFactory by forwarding each create call to a FileAccessImpl_Factory, so
 * callers pass the runtime InternalFileAccess and ApiAccessManager themselves. The static methods
 * wrap one adapter in a Dagger InstanceFactory, so every lookup through the returned provider
 * yields that same adapter instance.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.ApiAccessManager;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FileAccessImplFactory_Impl implements FileAccessImplFactory {
  // Holds no state of its own; each create call builds a new FileAccessImpl through the delegate.
  private final FileAccessImpl_Factory delegateFactory;

  FileAccessImplFactory_Impl(FileAccessImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileAccessImpl create(InternalFileAccess internalFileAccess,
      ApiAccessManager apiAccessManager) {
    return delegateFactory.get(internalFileAccess, apiAccessManager);
  }

  public static Provider<FileAccessImplFactory> create(FileAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new FileAccessImplFactory_Impl(delegateFactory));
  }

  // Same as create except that it is typed as Dagger's internal Provider.
  public static dagger.internal.Provider<FileAccessImplFactory> createFactoryProvider(
      FileAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new FileAccessImplFactory_Impl(delegateFactory));
  }
}
