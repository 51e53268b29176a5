/*
 * Builds Crc32 layers: get forwards to newInstance, which calls the constructor, so each call
 * yields a distinct Crc32 for the given scope. The factory keeps no state.
 */
package com.galvemex.mobilecore.protocols;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Crc32_Factory {
  public Crc32_Factory() {
  }

  public Crc32 get(CoroutineScope scope) {
    return newInstance(scope);
  }

  public static Crc32_Factory create() {
    return new Crc32_Factory();
  }

  public static Crc32 newInstance(CoroutineScope scope) {
    return new Crc32(scope);
  }
}
