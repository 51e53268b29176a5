/*
 * Implements ApiAccessManagerFactory by forwarding each create call to an
 * ApiAccessManager_Factory, so the caller supplies the ApiAccessManagerLogger at runtime. The
 * static methods wrap one new instance in an InstanceFactory, which hands back that same instance
 * on every get.
 */
package com.galvemex.mobilecore.device;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ApiAccessManagerFactory_Impl implements ApiAccessManagerFactory {
  private final ApiAccessManager_Factory delegateFactory;

  ApiAccessManagerFactory_Impl(ApiAccessManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ApiAccessManager create(ApiAccessManagerLogger logger) {
    // Each call builds a new ApiAccessManager around the given logger; nothing is cached here.
    return delegateFactory.get(logger);
  }

  public static Provider<ApiAccessManagerFactory> create(
      ApiAccessManager_Factory delegateFactory) {
    // Each call wraps a separate adapter instance around the delegate it is given.
    return InstanceFactory.create(new ApiAccessManagerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ApiAccessManagerFactory> createFactoryProvider(
      ApiAccessManager_Factory delegateFactory) {
    return InstanceFactory.create(new ApiAccessManagerFactory_Impl(delegateFactory));
  }
}
