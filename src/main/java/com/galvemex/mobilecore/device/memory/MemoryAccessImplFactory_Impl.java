/*
 * Adapts MemoryAccessImpl_Factory to the MemoryAccessImplFactory interface, so an
 * InternalMemoryAccess and an ApiAccessManager can be turned into a MemoryAccessImpl on demand.
 * The wrapper is offered to Dagger through InstanceFactory as a fixed Provider of either Provider
 * type.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.ApiAccessManager;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MemoryAccessImplFactory_Impl implements MemoryAccessImplFactory {
  private final MemoryAccessImpl_Factory delegateFactory;

  MemoryAccessImplFactory_Impl(MemoryAccessImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MemoryAccessImpl create(InternalMemoryAccess internalMemoryAccess,
      ApiAccessManager apiAccessManager) {
    // The delegate has no injected dependencies, so the result depends only on these two
    // arguments.
    return delegateFactory.get(internalMemoryAccess, apiAccessManager);
  }

  public static Provider<MemoryAccessImplFactory> create(
      MemoryAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new MemoryAccessImplFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MemoryAccessImplFactory> createFactoryProvider(
      MemoryAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new MemoryAccessImplFactory_Impl(delegateFactory));
  }
}
