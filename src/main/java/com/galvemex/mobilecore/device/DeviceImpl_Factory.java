/*
 * Builds DeviceImpl objects by combining four per-device values from the caller with twenty
 * injected collaborators. The constructor stores one Provider per collaborator. get resolves every
 * provider and passes the results, after the caller's values, to newInstance, which calls the
 * DeviceImpl constructor positionally. Many collaborators are themselves factories, such as the
 * SAM, memory, file, hp, fragmentation, API-access and logger factories. This lets DeviceImpl
 * build its own per-device helpers from them. Adding or reordering a DeviceImpl constructor
 * parameter means changing the fields, both constructors, get and newInstance in step.
 */
package com.galvemex.mobilecore.device;

import android.bluetooth.BluetoothDevice;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDeviceFactory;
import com.galvemex.mobilecore.bluetooth.pairing.repository.DevicePersistentDataSource;
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice;
import com.galvemex.mobilecore.common.Clock;
import com.galvemex.mobilecore.device.connection.ConnectionFactory;
import com.galvemex.mobilecore.device.file.FileAccessImplFactory;
import com.galvemex.mobilecore.device.file.InternalFileAccessFactory;
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccessManagerFactory;
import com.galvemex.mobilecore.device.fragmentation.FragmentationTransceiverFactory;
import com.galvemex.mobilecore.device.hp.HpAccessImplFactory;
import com.galvemex.mobilecore.device.hp.InternalHpAccessFactory;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository;
import com.galvemex.mobilecore.device.infodb.InfoCollection;
import com.galvemex.mobilecore.device.memory.InternalMemoryAccessFactory;
import com.galvemex.mobilecore.device.memory.MemoryAccessImplFactory;
import com.galvemex.mobilecore.device.sam.InternalSamAccessFactory;
import com.galvemex.mobilecore.device.sam.SamAccessImplFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot;
import com.galvemex.mobilecore.protocols.ProtocolRouterFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DeviceImpl_Factory {
  /**
   * Each field holds a Provider, not the object itself, so collaborators are looked up only when a
   * device is built and not when this factory is created.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider;

  private final Provider<InfoAccessRepository> infoAccessRepositoryProvider;

  private final Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider;

  private final Provider<ConnectionFactory> connectionFactoryProvider;

  private final Provider<ProtocolRouterFactory> protocolRouterFactoryProvider;

  private final Provider<SamAccessImplFactory> samAccessFactoryProvider;

  private final Provider<InternalSamAccessFactory> internalSamAccessFactoryProvider;

  private final Provider<MemoryAccessImplFactory> memoryImplFactoryProvider;

  private final Provider<InternalMemoryAccessFactory> internalMemoryAccessFactoryProvider;

  private final Provider<FileAccessImplFactory> fileAccessFactoryProvider;

  private final Provider<InternalFileAccessFactory> internalFileAccessFactoryProvider;

  private final Provider<HpAccessImplFactory> hpAccessFactoryProvider;

  private final Provider<InternalHpAccessFactory> internalHpAccessFactoryProvider;

  /**
   * The field named fragmentationAccessFactoryProvider carries a FragmentationTransceiverFactory.
   * It is separate from fragmentationAccessManagerFactoryProvider below, and the two must not be
   * swapped.
   */
  private final Provider<FragmentationTransceiverFactory> fragmentationAccessFactoryProvider;

  private final Provider<ApiAccessManagerFactory> apiAccessManagerFactoryProvider;

  private final Provider<ApiAccessManagerLoggerFactory> apiAccessManagerLoggerFactoryProvider;

  private final Provider<FragmentationAccessManagerFactory> fragmentationAccessManagerFactoryProvider;

  private final Provider<DeviceLoggerFactory> deviceLoggerFactoryProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Stores the twenty providers without checking them. A null provider only fails later, with a
   * NullPointerException inside get.
   */
  public DeviceImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<ProtocolRouterFactory> protocolRouterFactoryProvider,
      Provider<SamAccessImplFactory> samAccessFactoryProvider,
      Provider<InternalSamAccessFactory> internalSamAccessFactoryProvider,
      Provider<MemoryAccessImplFactory> memoryImplFactoryProvider,
      Provider<InternalMemoryAccessFactory> internalMemoryAccessFactoryProvider,
      Provider<FileAccessImplFactory> fileAccessFactoryProvider,
      Provider<InternalFileAccessFactory> internalFileAccessFactoryProvider,
      Provider<HpAccessImplFactory> hpAccessFactoryProvider,
      Provider<InternalHpAccessFactory> internalHpAccessFactoryProvider,
      Provider<FragmentationTransceiverFactory> fragmentationAccessFactoryProvider,
      Provider<ApiAccessManagerFactory> apiAccessManagerFactoryProvider,
      Provider<ApiAccessManagerLoggerFactory> apiAccessManagerLoggerFactoryProvider,
      Provider<FragmentationAccessManagerFactory> fragmentationAccessManagerFactoryProvider,
      Provider<DeviceLoggerFactory> deviceLoggerFactoryProvider,
      Provider<Clock> clockProvider) {
    // Each parameter is assigned to the field of the same name. The parameter order here is the
    // order create uses to forward its arguments.
    this.scopeProvider = scopeProvider;
    this.devicePersistentDataSourceProvider = devicePersistentDataSourceProvider;
    this.infoAccessRepositoryProvider = infoAccessRepositoryProvider;
    this.galvemexBluetoothDeviceFactoryProvider = galvemexBluetoothDeviceFactoryProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.protocolRouterFactoryProvider = protocolRouterFactoryProvider;
    this.samAccessFactoryProvider = samAccessFactoryProvider;
    this.internalSamAccessFactoryProvider = internalSamAccessFactoryProvider;
    this.memoryImplFactoryProvider = memoryImplFactoryProvider;
    this.internalMemoryAccessFactoryProvider = internalMemoryAccessFactoryProvider;
    this.fileAccessFactoryProvider = fileAccessFactoryProvider;
    this.internalFileAccessFactoryProvider = internalFileAccessFactoryProvider;
    this.hpAccessFactoryProvider = hpAccessFactoryProvider;
    this.internalHpAccessFactoryProvider = internalHpAccessFactoryProvider;
    this.fragmentationAccessFactoryProvider = fragmentationAccessFactoryProvider;
    this.apiAccessManagerFactoryProvider = apiAccessManagerFactoryProvider;
    this.apiAccessManagerLoggerFactoryProvider = apiAccessManagerLoggerFactoryProvider;
    this.fragmentationAccessManagerFactoryProvider = fragmentationAccessManagerFactoryProvider;
    this.deviceLoggerFactoryProvider = deviceLoggerFactoryProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Builds one DeviceImpl per call. The four caller values identify the device, and the injected
   * collaborators are fetched fresh for this call. If any provider throws, no device is built and
   * the exception propagates.
   */
  public DeviceImpl get(StorableDevice storableDevice, BluetoothDevice bluetoothDevice,
      InfoCollection infoCollection, SamCacheSnapshot samCacheSnapshot) {
    // Passes 24 arguments in total: the four caller values first, then one get() from each of the
    // twenty providers, in field order. For example, the fifth argument is the CoroutineScope and
    // the last is the Clock. Whether two devices share a scope or clock depends on how those
    // providers are bound.
    return newInstance(storableDevice, bluetoothDevice, infoCollection, samCacheSnapshot, scopeProvider.get(), devicePersistentDataSourceProvider.get(), infoAccessRepositoryProvider.get(), galvemexBluetoothDeviceFactoryProvider.get(), connectionFactoryProvider.get(), protocolRouterFactoryProvider.get(), samAccessFactoryProvider.get(), internalSamAccessFactoryProvider.get(), memoryImplFactoryProvider.get(), internalMemoryAccessFactoryProvider.get(), fileAccessFactoryProvider.get(), internalFileAccessFactoryProvider.get(), hpAccessFactoryProvider.get(), internalHpAccessFactoryProvider.get(), fragmentationAccessFactoryProvider.get(), apiAccessManagerFactoryProvider.get(), apiAccessManagerLoggerFactoryProvider.get(), fragmentationAccessManagerFactoryProvider.get(), deviceLoggerFactoryProvider.get(), clockProvider.get());
  }

  /**
   * A static alternative to the constructor that takes the same twenty providers in the same
   * order.
   */
  public static DeviceImpl_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<ProtocolRouterFactory> protocolRouterFactoryProvider,
      Provider<SamAccessImplFactory> samAccessFactoryProvider,
      Provider<InternalSamAccessFactory> internalSamAccessFactoryProvider,
      Provider<MemoryAccessImplFactory> memoryImplFactoryProvider,
      Provider<InternalMemoryAccessFactory> internalMemoryAccessFactoryProvider,
      Provider<FileAccessImplFactory> fileAccessFactoryProvider,
      Provider<InternalFileAccessFactory> internalFileAccessFactoryProvider,
      Provider<HpAccessImplFactory> hpAccessFactoryProvider,
      Provider<InternalHpAccessFactory> internalHpAccessFactoryProvider,
      Provider<FragmentationTransceiverFactory> fragmentationAccessFactoryProvider,
      Provider<ApiAccessManagerFactory> apiAccessManagerFactoryProvider,
      Provider<ApiAccessManagerLoggerFactory> apiAccessManagerLoggerFactoryProvider,
      Provider<FragmentationAccessManagerFactory> fragmentationAccessManagerFactoryProvider,
      Provider<DeviceLoggerFactory> deviceLoggerFactoryProvider,
      Provider<Clock> clockProvider) {
    // Forwards all twenty providers positionally, so this argument list must stay in the
    // constructor's parameter order.
    return new DeviceImpl_Factory(scopeProvider, devicePersistentDataSourceProvider, infoAccessRepositoryProvider, galvemexBluetoothDeviceFactoryProvider, connectionFactoryProvider, protocolRouterFactoryProvider, samAccessFactoryProvider, internalSamAccessFactoryProvider, memoryImplFactoryProvider, internalMemoryAccessFactoryProvider, fileAccessFactoryProvider, internalFileAccessFactoryProvider, hpAccessFactoryProvider, internalHpAccessFactoryProvider, fragmentationAccessFactoryProvider, apiAccessManagerFactoryProvider, apiAccessManagerLoggerFactoryProvider, fragmentationAccessManagerFactoryProvider, deviceLoggerFactoryProvider, clockProvider);
  }

  /**
   * Takes all 24 dependencies already resolved, so a DeviceImpl can be built without providers,
   * for example with hand-made collaborators. The order must match the DeviceImpl constructor: the
   * four per-device values, then scope, data source, repository, device factory, connection and
   * router factories, the paired SAM, memory, file and hp factories, and then the fragmentation,
   * API-access, logger and clock dependencies.
   */
  public static DeviceImpl newInstance(StorableDevice storableDevice,
      BluetoothDevice bluetoothDevice, InfoCollection infoCollection,
      SamCacheSnapshot samCacheSnapshot, CoroutineScope scope,
      DevicePersistentDataSource devicePersistentDataSource,
      InfoAccessRepository infoAccessRepository,
      GalvemexBluetoothDeviceFactory galvemexBluetoothDeviceFactory, ConnectionFactory connectionFactory,
      ProtocolRouterFactory protocolRouterFactory, SamAccessImplFactory samAccessFactory,
      InternalSamAccessFactory internalSamAccessFactory,
      MemoryAccessImplFactory memoryImplFactory,
      InternalMemoryAccessFactory internalMemoryAccessFactory,
      FileAccessImplFactory fileAccessFactory,
      InternalFileAccessFactory internalFileAccessFactory, HpAccessImplFactory hpAccessFactory,
      InternalHpAccessFactory internalHpAccessFactory,
      FragmentationTransceiverFactory fragmentationAccessFactory,
      ApiAccessManagerFactory apiAccessManagerFactory,
      ApiAccessManagerLoggerFactory apiAccessManagerLoggerFactory,
      FragmentationAccessManagerFactory fragmentationAccessManagerFactory,
      DeviceLoggerFactory deviceLoggerFactory, Clock clock) {
    // The arguments pass straight through, so any check on them happens in the DeviceImpl
    // constructor.
    return new DeviceImpl(storableDevice, bluetoothDevice, infoCollection, samCacheSnapshot, scope, devicePersistentDataSource, infoAccessRepository, galvemexBluetoothDeviceFactory, connectionFactory, protocolRouterFactory, samAccessFactory, internalSamAccessFactory, memoryImplFactory, internalMemoryAccessFactory, fileAccessFactory, internalFileAccessFactory, hpAccessFactory, internalHpAccessFactory, fragmentationAccessFactory, apiAccessManagerFactory, apiAccessManagerLoggerFactory, fragmentationAccessManagerFactory, deviceLoggerFactory, clock);
  }
}
