/*
 * Implements FragmentationFactory by forwarding each create call, with its scope and its
 * MutableSharedFlow of Result-wrapped byte arrays, to a Fragmentation_Factory that builds a new
 * Fragmentation. The flow object itself is passed on, so the caller and the new layer hold the
 * same flow. Both static methods wrap a new instance in an InstanceFactory, whose provider returns
 * that instance on every get.
 */
package com.galvemex.mobilecore.protocols.fragmentation;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import kotlin.Result;
import kotlin.UByteArray;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentationFactory_Impl implements FragmentationFactory {
  private final Fragmentation_Factory delegateFactory;

  FragmentationFactory_Impl(Fragmentation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Fragmentation create(CoroutineScope scope, MutableSharedFlow<Result<UByteArray>> directFragmentReceiver) {
    return delegateFactory.get(scope, directFragmentReceiver);
  }

  public static Provider<FragmentationFactory> create(Fragmentation_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FragmentationFactory> createFactoryProvider(Fragmentation_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationFactory_Impl(delegateFactory));
  }
}
