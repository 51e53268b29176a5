/*
 * Exposes FileLogger creation keyed by a SerialNumber through the FileLoggerFactory interface,
 * forwarding to FileLogger_Factory, which adds the injected Logger. The static methods return a
 * Dagger InstanceFactory holding a single adapter.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FileLoggerFactory_Impl implements FileLoggerFactory {
  private final FileLogger_Factory delegateFactory;

  FileLoggerFactory_Impl(FileLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // Only the serial number is supplied by the caller; the Logger is resolved inside the delegate
  // on each call.
  @Override
  public FileLogger create(SerialNumber serialNumber) {
    return delegateFactory.get(serialNumber);
  }

  public static Provider<FileLoggerFactory> create(FileLogger_Factory delegateFactory) {
    return InstanceFactory.create(new FileLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FileLoggerFactory> createFactoryProvider(
      FileLogger_Factory delegateFactory) {
    return InstanceFactory.create(new FileLoggerFactory_Impl(delegateFactory));
  }
}
