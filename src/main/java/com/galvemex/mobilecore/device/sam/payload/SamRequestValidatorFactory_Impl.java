/*
 * Implements SamRequestValidatorFactory by passing the object-information state flow to a
 * SamRequestValidator_Factory, which builds a SamRequestValidator from that flow alone. The static
 * methods wrap one Impl in an InstanceFactory; the javax Provider returned by create matches the
 * type SamReadRequestValidator_Factory takes as its constructor argument.
 */
package com.galvemex.mobilecore.device.sam.payload;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.sam.ObjectInformation;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SamRequestValidatorFactory_Impl implements SamRequestValidatorFactory {
  private final SamRequestValidator_Factory delegateFactory;

  SamRequestValidatorFactory_Impl(SamRequestValidator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamRequestValidator create(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation) {
    // Returns a new validator per call, with the flow passed through unchanged.
    return delegateFactory.get(objectInformation);
  }

  public static Provider<SamRequestValidatorFactory> create(
      SamRequestValidator_Factory delegateFactory) {
    return InstanceFactory.create(new SamRequestValidatorFactory_Impl(delegateFactory));
  }

  /**
   * Same result as the create overload above, typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<SamRequestValidatorFactory> createFactoryProvider(
      SamRequestValidator_Factory delegateFactory) {
    return InstanceFactory.create(new SamRequestValidatorFactory_Impl(delegateFactory));
  }
}
