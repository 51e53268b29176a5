/*
 * Adapts HpAccessImpl_Factory to the HpAccessImplFactory interface so callers can build an
 * HpAccessImpl from arguments known only at runtime. The one wrapper instance is exposed through
 * Dagger's InstanceFactory as either a javax.inject or a dagger.internal Provider.
 */
package com.galvemex.mobilecore.device.hp;

import com.galvemex.mobilecore.device.ApiAccessManager;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HpAccessImplFactory_Impl implements HpAccessImplFactory {
  private final HpAccessImpl_Factory delegateFactory;

  HpAccessImplFactory_Impl(HpAccessImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HpAccessImpl create(InternalHpAccess internalHpAccess,
      ApiAccessManager apiAccessManager) {
    // Nothing is injected at this level; both arguments pass straight through to the delegate
    // unchanged.
    return delegateFactory.get(internalHpAccess, apiAccessManager);
  }

  public static Provider<HpAccessImplFactory> create(HpAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new HpAccessImplFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<HpAccessImplFactory> createFactoryProvider(HpAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new HpAccessImplFactory_Impl(delegateFactory));
  }
}
