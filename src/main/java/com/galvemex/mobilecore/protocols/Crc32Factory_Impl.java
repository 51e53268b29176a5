/*
 * Implements Crc32Factory by forwarding each create call's scope to a Crc32_Factory, which
 * constructs a new Crc32 bound to that scope. The class holds only that delegate and no other
 * state.
 */
package com.galvemex.mobilecore.protocols;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Crc32Factory_Impl implements Crc32Factory {
  private final Crc32_Factory delegateFactory;

  Crc32Factory_Impl(Crc32_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Crc32 create(CoroutineScope scope) {
    return delegateFactory.get(scope);
  }

  // Wraps a new instance in an InstanceFactory, whose provider hands out that same instance on
  // every get; the method below does the same for the dagger.internal Provider type.
  public static Provider<Crc32Factory> create(Crc32_Factory delegateFactory) {
    return InstanceFactory.create(new Crc32Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<Crc32Factory> createFactoryProvider(Crc32_Factory delegateFactory) {
    return InstanceFactory.create(new Crc32Factory_Impl(delegateFactory));
  }
}
