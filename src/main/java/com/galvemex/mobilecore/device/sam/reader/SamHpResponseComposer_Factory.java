/*
 * Supplies SamHpResponseComposer objects, each built around a SamReadResponseDeserializer taken
 * from an injected provider. It needs no runtime arguments, so it implements dagger's Factory and
 * can be called through get directly; newInstance skips the provider when a deserializer is
 * already at hand.
 */
package com.galvemex.mobilecore.device.sam.reader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SamHpResponseComposer_Factory implements Factory<SamHpResponseComposer> {
  private final Provider<SamReadResponseDeserializer> samReadResponseDeserializerProvider;

  public SamHpResponseComposer_Factory(
      Provider<SamReadResponseDeserializer> samReadResponseDeserializerProvider) {
    this.samReadResponseDeserializerProvider = samReadResponseDeserializerProvider;
  }

  @Override
  public SamHpResponseComposer get() {
    // The provider is asked on each get; with SamReadResponseDeserializer_Factory behind it, each
    // composer receives its own new deserializer.
    return newInstance(samReadResponseDeserializerProvider.get());
  }

  public static SamHpResponseComposer_Factory create(
      Provider<SamReadResponseDeserializer> samReadResponseDeserializerProvider) {
    return new SamHpResponseComposer_Factory(samReadResponseDeserializerProvider);
  }

  public static SamHpResponseComposer newInstance(
      SamReadResponseDeserializer samReadResponseDeserializer) {
    return new SamHpResponseComposer(samReadResponseDeserializer);
  }
}
