/*
 * Implements SamCacheStateHandlerFactory. Its create method takes values known only at the call
 * site: the scope, the serial, the InternalSamAccess, and the object and connection state flows.
 * It passes them to a SamCacheStateHandler_Factory, which adds a SamCacheLoggerFactory. The static
 * methods wrap one instance in an InstanceFactory, so every provider lookup returns that same
 * implementation.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.InternalSamAccess;
import com.galvemex.mobilecore.device.sam.ObjectInformation;

import dagger.internal.InstanceFactory;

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
public final class SamCacheStateHandlerFactory_Impl implements SamCacheStateHandlerFactory {
  private final SamCacheStateHandler_Factory delegateFactory;

  SamCacheStateHandlerFactory_Impl(SamCacheStateHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamCacheStateHandler create(CoroutineScope scope, SerialNumber serial,
      InternalSamAccess samAccess,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objects,
      StateFlow<? extends Connection.ConnectionState> connectionState) {
    // The delegate expects the arguments in exactly this order: scope, serial, samAccess, objects,
    // connectionState. Swapping the two StateFlow arguments would not compile, because their
    // element types differ.
    return delegateFactory.get(scope, serial, samAccess, objects, connectionState);
  }

  public static Provider<SamCacheStateHandlerFactory> create(
      SamCacheStateHandler_Factory delegateFactory) {
    return InstanceFactory.create(new SamCacheStateHandlerFactory_Impl(delegateFactory));
  }

  // Returns the same single-instance provider as create, typed as Dagger's internal Provider.
  public static dagger.internal.Provider<SamCacheStateHandlerFactory> createFactoryProvider(
      SamCacheStateHandler_Factory delegateFactory) {
    return InstanceFactory.create(new SamCacheStateHandlerFactory_Impl(delegateFactory));
  }
}
