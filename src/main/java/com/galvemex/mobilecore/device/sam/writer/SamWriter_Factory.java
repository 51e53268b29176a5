/*
 * Builds SamWriter instances from six arguments known only at call time, plus two dependencies
 * pulled from injected providers. SamWriterFactory_Impl calls get, and create wires the providers
 * in. get fetches the payload creator and validator factory on every call and forwards everything
 * to newInstance. newInstance is the one place that invokes the SamWriter constructor.
 */
package com.galvemex.mobilecore.device.sam.writer;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.sam.InternalSamAccess;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.SamLogger;
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator;
import com.galvemex.mobilecore.device.sam.payload.SamRequestValidatorFactory;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SamWriter_Factory {
  // Queried on each get call, so whether SamWriters share one payload creator depends on how this
  // provider is bound.
  private final Provider<SamRequestPayloadCreator> payloadCreatorProvider;

  private final Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider;

  public SamWriter_Factory(Provider<SamRequestPayloadCreator> payloadCreatorProvider,
      Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider) {
    this.payloadCreatorProvider = payloadCreatorProvider;
    this.samRequestValidatorFactoryProvider = samRequestValidatorFactoryProvider;
  }

  public SamWriter get(CoroutineScope _scope,
      StateFlow<? extends Connection.ConnectionState> _connectionStateFlow,
      ProtocolRouter _protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> _samObjectMapStateFlow,
      InternalSamAccess _samAccess, SamLogger _logger) {
    // The providers are resolved here on each call rather than once in the constructor, so any
    // failure in building these dependencies shows up when a writer is requested.
    return newInstance(_scope, _connectionStateFlow, _protocolRouter, _samObjectMapStateFlow, _samAccess, _logger, payloadCreatorProvider.get(), samRequestValidatorFactoryProvider.get());
  }

  public static SamWriter_Factory create(
      Provider<SamRequestPayloadCreator> payloadCreatorProvider,
      Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider) {
    return new SamWriter_Factory(payloadCreatorProvider, samRequestValidatorFactoryProvider);
  }

  // Static, so a SamWriter can be built with explicit dependencies and no providers at all; the
  // argument order mirrors the SamWriter constructor, with the runtime values first and the two
  // injected ones last.
  public static SamWriter newInstance(CoroutineScope _scope,
      StateFlow<? extends Connection.ConnectionState> _connectionStateFlow,
      ProtocolRouter _protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> _samObjectMapStateFlow,
      InternalSamAccess _samAccess, SamLogger _logger, SamRequestPayloadCreator payloadCreator,
      SamRequestValidatorFactory samRequestValidatorFactory) {
    return new SamWriter(_scope, _connectionStateFlow, _protocolRouter, _samObjectMapStateFlow, _samAccess, _logger, payloadCreator, samRequestValidatorFactory);
  }
}
