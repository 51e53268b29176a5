/*
 * Implements SamAccessImplFactory by forwarding create to a SamAccessImpl_Factory. The static
 * methods wrap a single new instance in an InstanceFactory, so the returned Provider always gives
 * back that one object.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.mobilecore.device.ApiAccessManager;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SamAccessImplFactory_Impl implements SamAccessImplFactory {
  private final SamAccessImpl_Factory delegateFactory;

  SamAccessImplFactory_Impl(SamAccessImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamAccessImpl create(CoroutineScope scope, InternalSamAccess internalSamAccess,
      ApiAccessManager apiAccessManager) {
    // Scope, internal access and API access manager pass through unchanged; nothing is injected at
    // this step.
    return delegateFactory.get(scope, internalSamAccess, apiAccessManager);
  }

  public static Provider<SamAccessImplFactory> create(SamAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new SamAccessImplFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamAccessImplFactory> createFactoryProvider(
      SamAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new SamAccessImplFactory_Impl(delegateFactory));
  }
}
