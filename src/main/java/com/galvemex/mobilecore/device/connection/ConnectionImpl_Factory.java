/*
 * Builds ConnectionImpl objects by joining six per-connection values from the caller with nine
 * dependencies drawn from providers held since construction. get fetches a value from each
 * provider on every call and forwards all fifteen values to newInstance, which only invokes the
 * ConnectionImpl constructor. create does the same as the constructor, and newInstance can be
 * called directly when every value is already resolved. Apart from the providers the factory holds
 * no state, so one instance can build any number of connections.
 */
package com.galvemex.mobilecore.device.connection;

import android.content.Context;

import com.galvemex.mobilecore.BimodalDeviceBlocking;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice;
import com.galvemex.mobilecore.bluetooth.pairing.GalvemexPairingHandler;
import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.DeviceImpl;
import com.galvemex.mobilecore.device.connection.operations.ReadDescriptorConnectionOperationFactory;
import com.galvemex.mobilecore.device.connection.operations.SamInitializationOperationFactory;
import com.galvemex.mobilecore.device.connection.operations.SetConnectionOptionsOperationFactory;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository;
import com.galvemex.mobilecore.protocols.ProtocolRouter;
import com.galvemex.mobilecore.utils.Telemetry;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ConnectionImpl_Factory {
  /**
   * Providers are stored rather than their values, so each lookup waits until get runs. Whether
   * that lookup returns a new or a shared object depends on how each provider is bound.
   */
  private final Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider;

  private final Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider;

  private final Provider<ConnectionLoggerFactory> connectionLoggerFactoryProvider;

  private final Provider<ReadDescriptorConnectionOperationFactory> readDescriptorConnectionOperationFactoryProvider;

  private final Provider<SetConnectionOptionsOperationFactory> setConnectionOptionsOperationFactoryProvider;

  private final Provider<SamInitializationOperationFactory> samInitializationOperationFactoryProvider;

  private final Provider<InfoAccessRepository> infoAccessRepositoryProvider;

  /**
   * Only stores the nine providers. None of them is called here, so nothing is resolved until get.
   */
  public ConnectionImpl_Factory(Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider,
      Provider<Context> contextProvider,
      Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider,
      Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider,
      Provider<ConnectionLoggerFactory> connectionLoggerFactoryProvider,
      Provider<ReadDescriptorConnectionOperationFactory> readDescriptorConnectionOperationFactoryProvider,
      Provider<SetConnectionOptionsOperationFactory> setConnectionOptionsOperationFactoryProvider,
      Provider<SamInitializationOperationFactory> samInitializationOperationFactoryProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider) {
    this.galvemexPairingHandlerProvider = galvemexPairingHandlerProvider;
    this.contextProvider = contextProvider;
    this.galvemexBluetoothAdapterProvider = galvemexBluetoothAdapterProvider;
    this.bimodalDeviceBlockingProvider = bimodalDeviceBlockingProvider;
    this.connectionLoggerFactoryProvider = connectionLoggerFactoryProvider;
    this.readDescriptorConnectionOperationFactoryProvider = readDescriptorConnectionOperationFactoryProvider;
    this.setConnectionOptionsOperationFactoryProvider = setConnectionOptionsOperationFactoryProvider;
    this.samInitializationOperationFactoryProvider = samInitializationOperationFactoryProvider;
    this.infoAccessRepositoryProvider = infoAccessRepositoryProvider;
  }

  /**
   * Six arguments vary per connection, and the other nine constructor values come from
   * provider.get() calls. Java evaluates these in argument order, left to right, so the pairing
   * handler provider is asked first and the info access repository provider last.
   */
  public ConnectionImpl get(CoroutineScope scope, DeviceImpl deviceImpl,
      GalvemexBluetoothDevice bluetoothDevice, ProtocolRouter protocolRouter,
      ApiAccessManager apiAccessManager, Telemetry telemetry) {
    // telemetry comes from the caller but sits ninth in the constructor, between the bluetooth
    // adapter and bimodalDeviceBlocking. Adding or moving a parameter therefore means checking
    // positions in both get and newInstance.
    return newInstance(scope, deviceImpl, bluetoothDevice, protocolRouter, apiAccessManager, galvemexPairingHandlerProvider.get(), contextProvider.get(), galvemexBluetoothAdapterProvider.get(), telemetry, bimodalDeviceBlockingProvider.get(), connectionLoggerFactoryProvider.get(), readDescriptorConnectionOperationFactoryProvider.get(), setConnectionOptionsOperationFactoryProvider.get(), samInitializationOperationFactoryProvider.get(), infoAccessRepositoryProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same nine providers.
   */
  public static ConnectionImpl_Factory create(
      Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider,
      Provider<Context> contextProvider,
      Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider,
      Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider,
      Provider<ConnectionLoggerFactory> connectionLoggerFactoryProvider,
      Provider<ReadDescriptorConnectionOperationFactory> readDescriptorConnectionOperationFactoryProvider,
      Provider<SetConnectionOptionsOperationFactory> setConnectionOptionsOperationFactoryProvider,
      Provider<SamInitializationOperationFactory> samInitializationOperationFactoryProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider) {
    return new ConnectionImpl_Factory(galvemexPairingHandlerProvider, contextProvider, galvemexBluetoothAdapterProvider, bimodalDeviceBlockingProvider, connectionLoggerFactoryProvider, readDescriptorConnectionOperationFactoryProvider, setConnectionOptionsOperationFactoryProvider, samInitializationOperationFactoryProvider, infoAccessRepositoryProvider);
  }

  /**
   * Takes all fifteen constructor values in the exact order ConnectionImpl expects and passes them
   * through unchanged, with no provider lookups. A caller that already holds every dependency can
   * use it directly.
   */
  public static ConnectionImpl newInstance(CoroutineScope scope, DeviceImpl deviceImpl,
      GalvemexBluetoothDevice bluetoothDevice, ProtocolRouter protocolRouter,
      ApiAccessManager apiAccessManager, GalvemexPairingHandler galvemexPairingHandler, Context context,
      GalvemexBluetoothAdapter galvemexBluetoothAdapter, Telemetry telemetry,
      BimodalDeviceBlocking bimodalDeviceBlocking, ConnectionLoggerFactory connectionLoggerFactory,
      ReadDescriptorConnectionOperationFactory readDescriptorConnectionOperationFactory,
      SetConnectionOptionsOperationFactory setConnectionOptionsOperationFactory,
      SamInitializationOperationFactory samInitializationOperationFactory,
      InfoAccessRepository infoAccessRepository) {
    return new ConnectionImpl(scope, deviceImpl, bluetoothDevice, protocolRouter, apiAccessManager, galvemexPairingHandler, context, galvemexBluetoothAdapter, telemetry, bimodalDeviceBlocking, connectionLoggerFactory, readDescriptorConnectionOperationFactory, setConnectionOptionsOperationFactory, samInitializationOperationFactory, infoAccessRepository);
  }
}
