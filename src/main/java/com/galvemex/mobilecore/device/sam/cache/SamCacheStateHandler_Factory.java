/*
 * Builds SamCacheStateHandler objects by combining five call-site arguments with a
 * SamCacheLoggerFactory from an injected provider. The get method fetches the logger factory on
 * each call and delegates to newInstance, which calls the constructor with the logger factory
 * last. The create method only wraps the provider.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.InternalSamAccess;
import com.galvemex.mobilecore.device.sam.ObjectInformation;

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
public final class SamCacheStateHandler_Factory {
  // This is the only injected dependency. The handler receives a logger factory rather than a
  // logger, and with create(serial) it can build SamCacheLoggers itself.
  private final Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider;

  public SamCacheStateHandler_Factory(Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider) {
    this.samCacheLoggerFactoryProvider = samCacheLoggerFactoryProvider;
  }

  // The wildcard StateFlow types accept flows of any Map or ConnectionState subtype, and the
  // handler can only read them, since StateFlow exposes no setter.
  public SamCacheStateHandler get(CoroutineScope scope, SerialNumber serial,
      InternalSamAccess samAccess,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objects,
      StateFlow<? extends Connection.ConnectionState> connectionState) {
    return newInstance(scope, serial, samAccess, objects, connectionState, samCacheLoggerFactoryProvider.get());
  }

  public static SamCacheStateHandler_Factory create(
      Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider) {
    return new SamCacheStateHandler_Factory(samCacheLoggerFactoryProvider);
  }

  // The parameter order must match the SamCacheStateHandler constructor: the five call-site values
  // first, then the logger factory.
  public static SamCacheStateHandler newInstance(CoroutineScope scope, SerialNumber serial,
      InternalSamAccess samAccess,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objects,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      SamCacheLoggerFactory samCacheLoggerFactory) {
    return new SamCacheStateHandler(scope, serial, samAccess, objects, connectionState, samCacheLoggerFactory);
  }
}
