/*
 * Adapts FileAllocationTable_Factory to the FileAllocationTableFactory interface: create passes a
 * partition-information StateFlow, a MemoryAccess and a FileLogger straight to the delegate's get
 * and returns the FileAllocationTable it builds. The static factories wrap one adapter in a Dagger
 * InstanceFactory, whose provider returns that same adapter on every get.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.memory.MemoryAccess;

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
public final class FileAllocationTableFactory_Impl implements FileAllocationTableFactory {
  private final FileAllocationTable_Factory delegateFactory;

  FileAllocationTableFactory_Impl(FileAllocationTable_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // The StateFlow reference itself is handed on, not a map read from it here.
  @Override
  public FileAllocationTable create(
      StateFlow<? extends Map<String, PartitionInformation>> partitionInformationFlow,
      MemoryAccess memoryAccess, FileLogger fileLogger) {
    return delegateFactory.get(partitionInformationFlow, memoryAccess, fileLogger);
  }

  public static Provider<FileAllocationTableFactory> create(
      FileAllocationTable_Factory delegateFactory) {
    return InstanceFactory.create(new FileAllocationTableFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FileAllocationTableFactory> createFactoryProvider(
      FileAllocationTable_Factory delegateFactory) {
    return InstanceFactory.create(new FileAllocationTableFactory_Impl(delegateFactory));
  }
}
