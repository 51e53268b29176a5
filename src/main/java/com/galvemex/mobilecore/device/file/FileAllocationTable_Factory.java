/*
 * Constructs FileAllocationTable objects; because it holds no providers, every argument comes from
 * the caller and get only forwards to newInstance.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.memory.MemoryAccess;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FileAllocationTable_Factory {
  public FileAllocationTable_Factory() {
  }

  public FileAllocationTable get(
      StateFlow<? extends Map<String, PartitionInformation>> partitionInformationFlow,
      MemoryAccess memoryAccess, FileLogger fileLogger) {
    return newInstance(partitionInformationFlow, memoryAccess, fileLogger);
  }

  public static FileAllocationTable_Factory create() {
    return new FileAllocationTable_Factory();
  }

  // Calls the constructor directly with the arguments in the same order, so each call yields a
  // distinct table; it can be used without a factory instance.
  public static FileAllocationTable newInstance(
      StateFlow<? extends Map<String, PartitionInformation>> partitionInformationFlow,
      MemoryAccess memoryAccess, FileLogger fileLogger) {
    return new FileAllocationTable(partitionInformationFlow, memoryAccess, fileLogger);
  }
}
