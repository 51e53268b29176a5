/*
 * Supplies SamRequestPayloadCreator objects with no dependencies; one shared factory, held in
 * InstanceHolder, returns a new creator on each get.
 */
package com.galvemex.mobilecore.device.sam.payload;

import dagger.internal.Factory;

public final class SamRequestPayloadCreator_Factory implements Factory<SamRequestPayloadCreator> {
  @Override
  public SamRequestPayloadCreator get() {
    return newInstance();
  }

  public static SamRequestPayloadCreator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SamRequestPayloadCreator newInstance() {
    return new SamRequestPayloadCreator();
  }

  /**
   * JVM class initialization builds INSTANCE only on first access from create, giving a lazy
   * singleton without explicit locking.
   */
  private static final class InstanceHolder {
    private static final SamRequestPayloadCreator_Factory INSTANCE = new SamRequestPayloadCreator_Factory();
  }
}
