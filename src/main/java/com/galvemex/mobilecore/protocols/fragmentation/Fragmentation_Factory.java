/*
 * Constructs Fragmentation layers: get delegates to newInstance, which calls the constructor
 * directly, so each call yields a distinct Fragmentation bound to the given scope and flow. The
 * class keeps no state, and create returns a new factory.
 */
package com.galvemex.mobilecore.protocols.fragmentation;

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
public final class Fragmentation_Factory {
  public Fragmentation_Factory() {
  }

  public Fragmentation get(CoroutineScope scope, MutableSharedFlow<Result<UByteArray>> directFragmentReceiver) {
    return newInstance(scope, directFragmentReceiver);
  }

  public static Fragmentation_Factory create() {
    return new Fragmentation_Factory();
  }

  public static Fragmentation newInstance(CoroutineScope scope, MutableSharedFlow<Result<UByteArray>> directFragmentReceiver) {
    return new Fragmentation(scope, directFragmentReceiver);
  }
}
