/*
 * Builds SamReader objects by joining four values given per call (the protocol router, the
 * object-information state flow, SAM access and the logger) with three collaborators resolved from
 * injected providers: a response composer, a read-request validator factory and a request-creator
 * factory. get resolves all three providers on every call and then calls newInstance, which passes
 * the caller's values first and the resolved ones after to the SamReader constructor. The
 * providers are stored once at construction, so replacing a collaborator means supplying a
 * different provider when this factory is created.
 */
package com.galvemex.mobilecore.device.sam.reader;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.sam.InternalSamAccess;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.SamHpRequestCreatorFactory;
import com.galvemex.mobilecore.device.sam.SamLogger;
import com.galvemex.mobilecore.device.sam.payload.SamReadRequestValidatorFactory;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SamReader_Factory {
  /**
   * Resolved on every get; if backed by SamHpResponseComposer_Factory, each reader gets a new
   * composer with its own deserializer.
   */
  private final Provider<SamHpResponseComposer> samHpResponseComposerProvider;

  /**
   * If backed by the InstanceFactory from SamReadRequestValidatorFactory_Impl, every reader
   * receives the same validator factory object.
   */
  private final Provider<SamReadRequestValidatorFactory> samReadRequestValidatorFactoryProvider;

  /**
   * Resolved per get like the other two; whether readers share the result depends on the provider
   * supplied.
   */
  private final Provider<SamHpRequestCreatorFactory> samHpRequestCreatorFactoryProvider;

  public SamReader_Factory(Provider<SamHpResponseComposer> samHpResponseComposerProvider,
      Provider<SamReadRequestValidatorFactory> samReadRequestValidatorFactoryProvider,
      Provider<SamHpRequestCreatorFactory> samHpRequestCreatorFactoryProvider) {
    this.samHpResponseComposerProvider = samHpResponseComposerProvider;
    this.samReadRequestValidatorFactoryProvider = samReadRequestValidatorFactoryProvider;
    this.samHpRequestCreatorFactoryProvider = samHpRequestCreatorFactoryProvider;
  }

  public SamReader get(ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation,
      InternalSamAccess samAccess, SamLogger samLogger) {
    // Java evaluates the arguments left to right, so the providers are asked in field order; if
    // one throws, the later ones are not asked and no reader is built.
    return newInstance(protocolRouter, objectInformation, samAccess, samLogger, samHpResponseComposerProvider.get(), samReadRequestValidatorFactoryProvider.get(), samHpRequestCreatorFactoryProvider.get());
  }

  public static SamReader_Factory create(
      Provider<SamHpResponseComposer> samHpResponseComposerProvider,
      Provider<SamReadRequestValidatorFactory> samReadRequestValidatorFactoryProvider,
      Provider<SamHpRequestCreatorFactory> samHpRequestCreatorFactoryProvider) {
    return new SamReader_Factory(samHpResponseComposerProvider, samReadRequestValidatorFactoryProvider, samHpRequestCreatorFactoryProvider);
  }

  /**
   * Lets a caller that already holds the three collaborators build a reader without providers;
   * parameters run as the four per-call values, then the composer, the validator factory and the
   * request-creator factory.
   */
  public static SamReader newInstance(ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation,
      InternalSamAccess samAccess, SamLogger samLogger, SamHpResponseComposer samHpResponseComposer,
      SamReadRequestValidatorFactory samReadRequestValidatorFactory,
      SamHpRequestCreatorFactory samHpRequestCreatorFactory) {
    return new SamReader(protocolRouter, objectInformation, samAccess, samLogger, samHpResponseComposer, samReadRequestValidatorFactory, samHpRequestCreatorFactory);
  }
}
