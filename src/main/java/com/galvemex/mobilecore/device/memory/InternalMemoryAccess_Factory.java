/*
 * Creates InternalMemoryAccess objects from four runtime arguments plus a MemoryLoggerFactory
 * resolved through an injected Provider. get serves InternalMemoryAccessFactory_Impl, while the
 * static newInstance takes all five dependencies directly and calls the constructor.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.protocols.ProtocolRouter;
import com.galvemex.mobilecore.utils.Telemetry;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class InternalMemoryAccess_Factory {
  /**
   * The only dependency not supplied by callers; it is requested on every get call rather than
   * once at construction.
   */
  private final Provider<MemoryLoggerFactory> memoryLoggerFactoryProvider;

  public InternalMemoryAccess_Factory(
      Provider<MemoryLoggerFactory> memoryLoggerFactoryProvider) {
    this.memoryLoggerFactoryProvider = memoryLoggerFactoryProvider;
  }

  public InternalMemoryAccess get(SerialNumber serialNumber, ProtocolRouter protocolRouter,
      StateFlow<? extends Connection.ConnectionState> connectionState, Telemetry telemetry) {
    // The MemoryLoggerFactory goes fifth, after serial number, router, connection state and
    // telemetry, matching the constructor.
    return newInstance(serialNumber, protocolRouter, connectionState, telemetry, memoryLoggerFactoryProvider.get());
  }

  public static InternalMemoryAccess_Factory create(
      Provider<MemoryLoggerFactory> memoryLoggerFactoryProvider) {
    return new InternalMemoryAccess_Factory(memoryLoggerFactoryProvider);
  }

  public static InternalMemoryAccess newInstance(SerialNumber serialNumber,
      ProtocolRouter protocolRouter, StateFlow<? extends Connection.ConnectionState> connectionState,
      Telemetry telemetry, MemoryLoggerFactory memoryLoggerFactory) {
    return new InternalMemoryAccess(serialNumber, protocolRouter, connectionState, telemetry, memoryLoggerFactory);
  }
}
