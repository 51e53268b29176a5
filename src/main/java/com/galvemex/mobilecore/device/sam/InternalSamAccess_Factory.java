/*
 * Assembles InternalSamAccess objects that need per-device values from the caller as well as
 * helper factories from injection. get receives the scope, serial number, connection-state flow,
 * protocol router, object-information flow and cache snapshot. It then takes one instance from
 * each of the six providers and hands all twelve values to newInstance, which calls the
 * constructor. Because get needs arguments, the class does not implement Factory;
 * InternalSamAccessFactory_Impl wraps it to expose it as an injectable interface.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.cache.SamCacheFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandlerFactory;
import com.galvemex.mobilecore.device.sam.notifications.SamNotifierFactory;
import com.galvemex.mobilecore.device.sam.reader.SamReaderFactory;
import com.galvemex.mobilecore.device.sam.writer.SamWriterFactory;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class InternalSamAccess_Factory {
  /**
   * These six providers are read on every get call, not when this factory is built, so a provider
   * that returns new objects gives each InternalSamAccess its own helper factory.
   */
  private final Provider<SamReaderFactory> samReaderFactoryProvider;

  private final Provider<SamWriterFactory> samWriterFactoryProvider;

  private final Provider<SamNotifierFactory> samNotifierFactoryProvider;

  private final Provider<SamCacheFactory> samCacheFactoryProvider;

  private final Provider<SamCacheStateHandlerFactory> samCacheStateHandlerFactoryProvider;

  private final Provider<SamLoggerFactory> samLoggerFactoryProvider;

  public InternalSamAccess_Factory(Provider<SamReaderFactory> samReaderFactoryProvider,
      Provider<SamWriterFactory> samWriterFactoryProvider,
      Provider<SamNotifierFactory> samNotifierFactoryProvider,
      Provider<SamCacheFactory> samCacheFactoryProvider,
      Provider<SamCacheStateHandlerFactory> samCacheStateHandlerFactoryProvider,
      Provider<SamLoggerFactory> samLoggerFactoryProvider) {
    this.samReaderFactoryProvider = samReaderFactoryProvider;
    this.samWriterFactoryProvider = samWriterFactoryProvider;
    this.samNotifierFactoryProvider = samNotifierFactoryProvider;
    this.samCacheFactoryProvider = samCacheFactoryProvider;
    this.samCacheStateHandlerFactoryProvider = samCacheStateHandlerFactoryProvider;
    this.samLoggerFactoryProvider = samLoggerFactoryProvider;
  }

  /**
   * No argument is checked here; a null runtime value goes straight to the InternalSamAccess
   * constructor.
   */
  public InternalSamAccess get(CoroutineScope scope, SerialNumber serialNumber,
      StateFlow<? extends Connection.ConnectionState> connectionState, ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation,
      SamCacheSnapshot samCacheSnapshot) {
    // The caller's six values come first and the six injected factories follow, matching the order
    // newInstance expects.
    return newInstance(scope, serialNumber, connectionState, protocolRouter, objectInformation, samCacheSnapshot, samReaderFactoryProvider.get(), samWriterFactoryProvider.get(), samNotifierFactoryProvider.get(), samCacheFactoryProvider.get(), samCacheStateHandlerFactoryProvider.get(), samLoggerFactoryProvider.get());
  }

  /**
   * Used at wiring time to hold the providers; nothing is resolved until get is called.
   */
  public static InternalSamAccess_Factory create(Provider<SamReaderFactory> samReaderFactoryProvider,
      Provider<SamWriterFactory> samWriterFactoryProvider,
      Provider<SamNotifierFactory> samNotifierFactoryProvider,
      Provider<SamCacheFactory> samCacheFactoryProvider,
      Provider<SamCacheStateHandlerFactory> samCacheStateHandlerFactoryProvider,
      Provider<SamLoggerFactory> samLoggerFactoryProvider) {
    return new InternalSamAccess_Factory(samReaderFactoryProvider, samWriterFactoryProvider, samNotifierFactoryProvider, samCacheFactoryProvider, samCacheStateHandlerFactoryProvider, samLoggerFactoryProvider);
  }

  public static InternalSamAccess newInstance(CoroutineScope scope, SerialNumber serialNumber,
      StateFlow<? extends Connection.ConnectionState> connectionState, ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation,
      SamCacheSnapshot samCacheSnapshot, SamReaderFactory samReaderFactory,
      SamWriterFactory samWriterFactory, SamNotifierFactory samNotifierFactory,
      SamCacheFactory samCacheFactory, SamCacheStateHandlerFactory samCacheStateHandlerFactory,
      SamLoggerFactory samLoggerFactory) {
    // Argument order must match the InternalSamAccess constructor, or the constructor signature
    // and this call must change together.
    return new InternalSamAccess(scope, serialNumber, connectionState, protocolRouter, objectInformation, samCacheSnapshot, samReaderFactory, samWriterFactory, samNotifierFactory, samCacheFactory, samCacheStateHandlerFactory, samLoggerFactory);
  }
}
