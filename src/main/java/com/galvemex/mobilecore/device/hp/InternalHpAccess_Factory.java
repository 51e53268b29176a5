/*
 * Builds InternalHpAccess objects from four runtime arguments plus an HpAccessLoggerFactory
 * resolved from an injected Provider. get is the instance path used by
 * InternalHpAccessFactory_Impl, while the static newInstance calls the constructor with every
 * dependency passed explicitly.
 */
package com.galvemex.mobilecore.device.hp;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.protocols.ProtocolRouter;
import com.galvemex.mobilecore.utils.Telemetry;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class InternalHpAccess_Factory {
  /**
   * Resolved on each get call rather than at construction, so building this factory does not need
   * the logger factory yet.
   */
  private final Provider<HpAccessLoggerFactory> hpAccessLoggerFactoryProvider;

  public InternalHpAccess_Factory(
      Provider<HpAccessLoggerFactory> hpAccessLoggerFactoryProvider) {
    this.hpAccessLoggerFactoryProvider = hpAccessLoggerFactoryProvider;
  }

  public InternalHpAccess get(SerialNumber serialNumber, ProtocolRouter protocolRouter,
      StateFlow<? extends Connection.ConnectionState> connectionState, Telemetry telemetry) {
    // The logger factory is appended as the fifth constructor argument, after the caller's four
    // values.
    return newInstance(serialNumber, protocolRouter, connectionState, telemetry, hpAccessLoggerFactoryProvider.get());
  }

  public static InternalHpAccess_Factory create(
      Provider<HpAccessLoggerFactory> hpAccessLoggerFactoryProvider) {
    return new InternalHpAccess_Factory(hpAccessLoggerFactoryProvider);
  }

  public static InternalHpAccess newInstance(SerialNumber serialNumber,
      ProtocolRouter protocolRouter, StateFlow<? extends Connection.ConnectionState> connectionState,
      Telemetry telemetry, HpAccessLoggerFactory hpAccessLoggerFactory) {
    return new InternalHpAccess(serialNumber, protocolRouter, connectionState, telemetry, hpAccessLoggerFactory);
  }
}
