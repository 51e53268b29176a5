/*
 * Supplies SamReadResponseDeserializer objects needing no inputs; create returns the one shared
 * factory, while get and newInstance build a new deserializer on each call.
 */
package com.galvemex.mobilecore.device.sam.reader;

import dagger.internal.Factory;

public final class SamReadResponseDeserializer_Factory implements Factory<SamReadResponseDeserializer> {
  @Override
  public SamReadResponseDeserializer get() {
    return newInstance();
  }

  public static SamReadResponseDeserializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SamReadResponseDeserializer newInstance() {
    return new SamReadResponseDeserializer();
  }

  /**
   * Class initialization of this holder runs once, on first access in create, so the shared
   * factory is built lazily and only once per class loader.
   */
  private static final class InstanceHolder {
    private static final SamReadResponseDeserializer_Factory INSTANCE = new SamReadResponseDeserializer_Factory();
  }
}
