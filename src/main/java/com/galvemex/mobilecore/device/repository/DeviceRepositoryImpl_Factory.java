/*
 * Builds DeviceRepositoryImpl objects for Dagger by taking one value from each of eight providers
 * on every get call. Seven dependencies are resolved right away. The Bluetooth adapter is instead
 * wrapped in a DoubleCheck Lazy, so its provider is not asked until the repository first calls get
 * on that Lazy, and then only once. The create and newInstance methods both pass the arguments in
 * one fixed order, which must match the DeviceRepositoryImpl constructor.
 */
package com.galvemex.mobilecore.device.repository;

import android.bluetooth.BluetoothAdapter;

import com.galvemex.mobilecore.bluetooth.pairing.repository.DevicePersistentDataSource;
import com.galvemex.mobilecore.device.DeviceFactory;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository;
import com.galvemex.mobilecore.device.sam.cache.SamCacheRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DeviceRepositoryImpl_Factory implements Factory<DeviceRepositoryImpl> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider;

  /**
   * Kept as a provider, never resolved inside this class; it only reaches the repository through
   * the Lazy wrapper built in get.
   */
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<DeviceFactory> deviceFactoryProvider;

  private final Provider<InfoAccessRepository> infoAccessRepositoryProvider;

  private final Provider<SamCacheRepository> samCacheRepositoryProvider;

  private final Provider<DeviceRepositoryLogger> loggerProvider;

  public DeviceRepositoryImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<DeviceFactory> deviceFactoryProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<SamCacheRepository> samCacheRepositoryProvider,
      Provider<DeviceRepositoryLogger> loggerProvider) {
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.devicePersistentDataSourceProvider = devicePersistentDataSourceProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.deviceFactoryProvider = deviceFactoryProvider;
    this.infoAccessRepositoryProvider = infoAccessRepositoryProvider;
    this.samCacheRepositoryProvider = samCacheRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DeviceRepositoryImpl get() {
    // Each call builds a new repository, and the providers decide whether the other seven values
    // are shared or new. The Lazy is also new on each call, so two repositories from two calls
    // each do their own first adapter lookup.
    return newInstance(scopeProvider.get(), ioDispatcherProvider.get(), devicePersistentDataSourceProvider.get(), DoubleCheck.lazy(bluetoothAdapterProvider), deviceFactoryProvider.get(), infoAccessRepositoryProvider.get(), samCacheRepositoryProvider.get(), loggerProvider.get());
  }

  public static DeviceRepositoryImpl_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<DeviceFactory> deviceFactoryProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<SamCacheRepository> samCacheRepositoryProvider,
      Provider<DeviceRepositoryLogger> loggerProvider) {
    return new DeviceRepositoryImpl_Factory(scopeProvider, ioDispatcherProvider, devicePersistentDataSourceProvider, bluetoothAdapterProvider, deviceFactoryProvider, infoAccessRepositoryProvider, samCacheRepositoryProvider, loggerProvider);
  }

  /**
   * Takes the adapter already as a Lazy, so a caller outside Dagger can pass any Lazy, including
   * one that is already resolved.
   */
  public static DeviceRepositoryImpl newInstance(CoroutineScope scope,
      CoroutineDispatcher ioDispatcher, DevicePersistentDataSource devicePersistentDataSource,
      Lazy<BluetoothAdapter> bluetoothAdapter, DeviceFactory deviceFactory,
      InfoAccessRepository infoAccessRepository, SamCacheRepository samCacheRepository,
      DeviceRepositoryLogger logger) {
    // Single place where the constructor is called; if a dependency is added or reordered, get,
    // create and this signature must all change together.
    return new DeviceRepositoryImpl(scope, ioDispatcher, devicePersistentDataSource, bluetoothAdapter, deviceFactory, infoAccessRepository, samCacheRepository, logger);
  }
}
