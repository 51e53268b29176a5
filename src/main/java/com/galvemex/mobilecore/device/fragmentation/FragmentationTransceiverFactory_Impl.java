/*
 * Implements FragmentationTransceiverFactory by forwarding five arguments unchanged to
 * FragmentationTransceiverImpl_Factory.get: the router, the connection-state flow, the API-access
 * flag flow, a FragmentationLogger and a coroutine scope. The static methods wrap one adapter in a
 * Dagger InstanceFactory, so every provider lookup returns that adapter.
 */
package com.galvemex.mobilecore.device.fragmentation;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentationTransceiverFactory_Impl implements FragmentationTransceiverFactory {
  private final FragmentationTransceiverImpl_Factory delegateFactory;

  FragmentationTransceiverFactory_Impl(FragmentationTransceiverImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // All five arguments come from the caller and no injected value is added; each call produces a
  // new FragmentationTransceiverImpl via the delegate.
  @Override
  public FragmentationTransceiverImpl create(ProtocolRouter router,
      StateFlow<? extends Connection.ConnectionState> connectionState, StateFlow<Boolean> isApiAccessEnabled,
      FragmentationLogger logger, CoroutineScope scope) {
    return delegateFactory.get(router, connectionState, isApiAccessEnabled, logger, scope);
  }

  public static Provider<FragmentationTransceiverFactory> create(
      FragmentationTransceiverImpl_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationTransceiverFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FragmentationTransceiverFactory> createFactoryProvider(
      FragmentationTransceiverImpl_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationTransceiverFactory_Impl(delegateFactory));
  }
}
