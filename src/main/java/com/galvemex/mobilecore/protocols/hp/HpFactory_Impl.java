/*
 * Implements HpFactory by forwarding the scope and hpMultiCommandMaxPdu of each create call to an
 * Hp_Factory, which builds the Hp. The int is passed on unchecked, so a zero or negative value
 * reaches Hp as given. Both static methods wrap a new instance in an InstanceFactory that returns
 * it on every get.
 */
package com.galvemex.mobilecore.protocols.hp;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HpFactory_Impl implements HpFactory {
  private final Hp_Factory delegateFactory;

  HpFactory_Impl(Hp_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Hp create(CoroutineScope scope, int hpMultiCommandMaxPdu) {
    return delegateFactory.get(scope, hpMultiCommandMaxPdu);
  }

  public static Provider<HpFactory> create(Hp_Factory delegateFactory) {
    return InstanceFactory.create(new HpFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<HpFactory> createFactoryProvider(Hp_Factory delegateFactory) {
    return InstanceFactory.create(new HpFactory_Impl(delegateFactory));
  }
}
