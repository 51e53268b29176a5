/*
 * Builds InternalFileAccess objects by combining six caller-supplied runtime values with two
 * factories obtained from injected providers: a FileAllocationTableFactory and a
 * FileLoggerFactory. get resolves both providers on each call and hands everything to newInstance,
 * which invokes the constructor with the caller values first and the two factories last. The
 * created object thus receives factories rather than ready-made tables or loggers.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.memory.MemoryAccess;
import com.galvemex.mobilecore.utils.Telemetry;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalFileAccess_Factory {
  // Read in get rather than in the constructor, so this provider is consulted once per
  // InternalFileAccess built.
  private final Provider<FileAllocationTableFactory> fileAllocationTableFactoryProvider;

  private final Provider<FileLoggerFactory> fileLoggerFactoryProvider;

  public InternalFileAccess_Factory(
      Provider<FileAllocationTableFactory> fileAllocationTableFactoryProvider,
      Provider<FileLoggerFactory> fileLoggerFactoryProvider) {
    this.fileAllocationTableFactoryProvider = fileAllocationTableFactoryProvider;
    this.fileLoggerFactoryProvider = fileLoggerFactoryProvider;
  }

  public InternalFileAccess get(SerialNumber serialNumber,
      MemoryAccess memoryAccess,
      StateFlow<? extends Map<String, FileInformation>> fileInformationFlow,
      StateFlow<? extends Map<String, PartitionInformation>> partitionInformationFlow,
      StateFlow<? extends Connection.ConnectionState> connectionStateFlow, Telemetry telemetry) {
    // Both providers are read here on every call. If they are the InstanceFactory providers from
    // FileAllocationTableFactory_Impl and FileLoggerFactory_Impl, every InternalFileAccess
    // receives the same adapter objects.
    return newInstance(serialNumber, memoryAccess, fileInformationFlow, partitionInformationFlow, connectionStateFlow, telemetry, fileAllocationTableFactoryProvider.get(), fileLoggerFactoryProvider.get());
  }

  public static InternalFileAccess_Factory create(
      Provider<FileAllocationTableFactory> fileAllocationTableFactoryProvider,
      Provider<FileLoggerFactory> fileLoggerFactoryProvider) {
    return new InternalFileAccess_Factory(fileAllocationTableFactoryProvider, fileLoggerFactoryProvider);
  }

  // Static entry point that bypasses the providers, so callers must supply both factories
  // themselves; the order is the six runtime values, then FileAllocationTableFactory, then
  // FileLoggerFactory.
  public static InternalFileAccess newInstance(SerialNumber serialNumber,
      MemoryAccess memoryAccess,
      StateFlow<? extends Map<String, FileInformation>> fileInformationFlow,
      StateFlow<? extends Map<String, PartitionInformation>> partitionInformationFlow,
      StateFlow<? extends Connection.ConnectionState> connectionStateFlow, Telemetry telemetry,
      FileAllocationTableFactory fileAllocationTableFactory, FileLoggerFactory fileLoggerFactory) {
    return new InternalFileAccess(serialNumber, memoryAccess, fileInformationFlow, partitionInformationFlow, connectionStateFlow, telemetry, fileAllocationTableFactory, fileLoggerFactory);
  }
}
