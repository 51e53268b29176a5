/*
 * Implements InternalFileAccessFactory by passing six caller-supplied values to
 * InternalFileAccess_Factory.get: a serial number, memory access, telemetry, and three StateFlows
 * for file information, partition information and connection state. The delegate supplies the two
 * remaining factory dependencies. Static create and createFactoryProvider both return a Dagger
 * InstanceFactory over a new adapter that wraps the given delegate.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.memory.MemoryAccess;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalFileAccessFactory_Impl implements InternalFileAccessFactory {
  private final InternalFileAccess_Factory delegateFactory;

  InternalFileAccessFactory_Impl(InternalFileAccess_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InternalFileAccess create(SerialNumber serialNumber,
      MemoryAccess memoryAccess,
      StateFlow<? extends Map<String, FileInformation>> fileInformationFlow,
      StateFlow<? extends Map<String, PartitionInformation>> partitionInformationFlow,
      StateFlow<? extends Connection.ConnectionState> connectionStateFlow, Telemetry telemetry) {
    // Nothing is checked or cached here; each call produces a new InternalFileAccess via the
    // delegate, and the argument order must match the delegate's get signature.
    return delegateFactory.get(serialNumber, memoryAccess, fileInformationFlow, partitionInformationFlow, connectionStateFlow, telemetry);
  }

  public static Provider<InternalFileAccessFactory> create(
      InternalFileAccess_Factory delegateFactory) {
    return InstanceFactory.create(new InternalFileAccessFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<InternalFileAccessFactory> createFactoryProvider(
      InternalFileAccess_Factory delegateFactory) {
    return InstanceFactory.create(new InternalFileAccessFactory_Impl(delegateFactory));
  }
}
