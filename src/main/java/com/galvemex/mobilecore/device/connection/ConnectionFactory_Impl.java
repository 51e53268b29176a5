/*
 * Turns the ConnectionFactory interface into calls on a ConnectionImpl_Factory. create passes the
 * caller's six per-connection values to the delegate, which adds its injected dependencies and
 * builds the ConnectionImpl. Each static method wraps one new instance in an InstanceFactory,
 * whose provider hands back that same instance on every get.
 */
package com.galvemex.mobilecore.device.connection;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice;
import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.DeviceImpl;
import com.galvemex.mobilecore.protocols.ProtocolRouter;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ConnectionFactory_Impl implements ConnectionFactory {
  private final ConnectionImpl_Factory delegateFactory;

  ConnectionFactory_Impl(ConnectionImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConnectionImpl create(CoroutineScope scope, GalvemexBluetoothDevice bluetoothDevice,
      ProtocolRouter protocolRouter, DeviceImpl deviceImpl, ApiAccessManager apiAccessManager,
      Telemetry telemetry) {
    // The delegate's get takes deviceImpl second, ahead of bluetoothDevice and protocolRouter,
    // while this method takes it fourth. Keep the mapping by name if either signature changes.
    return delegateFactory.get(scope, deviceImpl, bluetoothDevice, protocolRouter, apiAccessManager, telemetry);
  }

  public static Provider<ConnectionFactory> create(
      ConnectionImpl_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectionFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ConnectionFactory> createFactoryProvider(
      ConnectionImpl_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectionFactory_Impl(delegateFactory));
  }
}
