/*
 * Constructs FragmentationTransceiverImpl objects purely from caller arguments; having no
 * providers, its get just forwards to newInstance, which invokes the constructor with the
 * arguments in the same order.
 */
package com.galvemex.mobilecore.device.fragmentation;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentationTransceiverImpl_Factory {
  public FragmentationTransceiverImpl_Factory() {
  }

  // The logger arrives ready-made rather than being built from a logger factory, unlike
  // FragmentationAccessImpl, which receives a FragmentationLoggerFactory.
  public FragmentationTransceiverImpl get(ProtocolRouter router,
      StateFlow<? extends Connection.ConnectionState> connectionState, StateFlow<Boolean> isApiAccessEnabled,
      FragmentationLogger logger, CoroutineScope scope) {
    return newInstance(router, connectionState, isApiAccessEnabled, logger, scope);
  }

  public static FragmentationTransceiverImpl_Factory create() {
    return new FragmentationTransceiverImpl_Factory();
  }

  // Returns a new instance on every call; the instance method get adds nothing beyond this.
  public static FragmentationTransceiverImpl newInstance(ProtocolRouter router,
      StateFlow<? extends Connection.ConnectionState> connectionState, StateFlow<Boolean> isApiAccessEnabled,
      FragmentationLogger logger, CoroutineScope scope) {
    return new FragmentationTransceiverImpl(router, connectionState, isApiAccessEnabled, logger, scope);
  }
}
