/*
 * Builds SamReadRequestValidator objects by combining a caller-supplied state flow of object
 * information with a SamRequestValidatorFactory drawn from an injected provider. get resolves the
 * provider on every call and leaves construction to newInstance, so a caller already holding a
 * validator factory can use newInstance and skip the provider.
 */
package com.galvemex.mobilecore.device.sam.payload;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.sam.ObjectInformation;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SamReadRequestValidator_Factory {
  /**
   * Read lazily in get; whether repeated reads yield the same factory depends on the provider
   * passed in.
   */
  private final Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider;

  public SamReadRequestValidator_Factory(
      Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider) {
    this.samRequestValidatorFactoryProvider = samRequestValidatorFactoryProvider;
  }

  public SamReadRequestValidator get(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation) {
    // The provider is queried before the constructor runs, so if it throws, no validator is
    // created.
    return newInstance(objectInformation, samRequestValidatorFactoryProvider.get());
  }

  public static SamReadRequestValidator_Factory create(
      Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider) {
    return new SamReadRequestValidator_Factory(samRequestValidatorFactoryProvider);
  }

  public static SamReadRequestValidator newInstance(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation,
      SamRequestValidatorFactory samRequestValidatorFactory) {
    return new SamReadRequestValidator(objectInformation, samRequestValidatorFactory);
  }
}
