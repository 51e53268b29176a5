/*
 * Implements SamHpRequestCreatorFactory by forwarding create to a SamHpRequestCreator_Factory. The
 * static methods wrap one new instance in an InstanceFactory, so the Provider they return hands
 * out that same object each time.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SamHpRequestCreatorFactory_Impl implements SamHpRequestCreatorFactory {
  private final SamHpRequestCreator_Factory delegateFactory;

  SamHpRequestCreatorFactory_Impl(SamHpRequestCreator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamHpRequestCreator create(HpMaxPdus hpMaxPdus) {
    // The caller supplies only the HpMaxPdus; the delegate adds the payload creator.
    return delegateFactory.get(hpMaxPdus);
  }

  public static Provider<SamHpRequestCreatorFactory> create(
      SamHpRequestCreator_Factory delegateFactory) {
    return InstanceFactory.create(new SamHpRequestCreatorFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamHpRequestCreatorFactory> createFactoryProvider(
      SamHpRequestCreator_Factory delegateFactory) {
    return InstanceFactory.create(new SamHpRequestCreatorFactory_Impl(delegateFactory));
  }
}
