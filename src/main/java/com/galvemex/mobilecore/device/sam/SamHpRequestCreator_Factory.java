/*
 * Builds SamHpRequestCreator objects from an HpMaxPdus value given at call time plus a
 * SamRequestPayloadCreator taken from injection.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator;

import javax.inject.Provider;

public final class SamHpRequestCreator_Factory {
  private final Provider<SamRequestPayloadCreator> samRequestPayloadCreatorProvider;

  public SamHpRequestCreator_Factory(Provider<SamRequestPayloadCreator> samRequestPayloadCreatorProvider) {
    this.samRequestPayloadCreatorProvider = samRequestPayloadCreatorProvider;
  }

  public SamHpRequestCreator get(HpMaxPdus hpMaxPdus) {
    // The payload creator is taken from the provider on every call, so whether creators share one
    // instance depends on how that provider is bound.
    return newInstance(hpMaxPdus, samRequestPayloadCreatorProvider.get());
  }

  public static SamHpRequestCreator_Factory create(
      Provider<SamRequestPayloadCreator> samRequestPayloadCreatorProvider) {
    return new SamHpRequestCreator_Factory(samRequestPayloadCreatorProvider);
  }

  public static SamHpRequestCreator newInstance(HpMaxPdus hpMaxPdus,
      SamRequestPayloadCreator samRequestPayloadCreator) {
    // Argument order must match the SamHpRequestCreator constructor.
    return new SamHpRequestCreator(hpMaxPdus, samRequestPayloadCreator);
  }
}
