/*
 * Implements SamReadRequestValidatorFactory by handing the object-information state flow to a
 * SamReadRequestValidator_Factory, which adds a SamRequestValidatorFactory resolved from its
 * provider. Both static methods wrap one new Impl in an InstanceFactory, so the provider returns
 * that same object on every get.
 */
package com.galvemex.mobilecore.device.sam.payload;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.sam.ObjectInformation;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SamReadRequestValidatorFactory_Impl implements SamReadRequestValidatorFactory {
  private final SamReadRequestValidator_Factory delegateFactory;

  SamReadRequestValidatorFactory_Impl(SamReadRequestValidator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamReadRequestValidator create(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation) {
    // Returns a new validator per call; the delegate resolves its SamRequestValidatorFactory at
    // this moment, not when this Impl is built.
    return delegateFactory.get(objectInformation);
  }

  public static Provider<SamReadRequestValidatorFactory> create(
      SamReadRequestValidator_Factory delegateFactory) {
    return InstanceFactory.create(new SamReadRequestValidatorFactory_Impl(delegateFactory));
  }

  /**
   * Same result as the create overload above, typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<SamReadRequestValidatorFactory> createFactoryProvider(
      SamReadRequestValidator_Factory delegateFactory) {
    return InstanceFactory.create(new SamReadRequestValidatorFactory_Impl(delegateFactory));
  }
}
