/*
 * Assembles SamCache instances from two kinds of input. Four values come from the caller: the
 * serial number, cache snapshot, InternalSamAccess and coroutine scope. Six collaborators come
 * from injected providers: a state factory, three object-cache factories (singular, array and
 * notifier), the cache repository and a logger factory. The get method resolves all six providers
 * on every call and passes everything to newInstance, which invokes the SamCache constructor.
 * SamCacheFactory_Impl calls get to serve its create method, so this class joins call-site values
 * with injected ones.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.InternalSamAccess;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SamCache_Factory {
  // Providers are stored rather than instances, so each get call asks them again. Whether separate
  // SamCache objects share collaborators depends on how each provider is bound.
  private final Provider<SamCacheStateFactory> samCacheStateFactoryProvider;

  private final Provider<SingularObjectCacheFactory> singularObjectCacheFactoryProvider;

  private final Provider<ArrayObjectCacheFactory> arrayObjectCacheFactoryProvider;

  private final Provider<NotifierObjectCacheFactory> notifierObjectCacheFactoryProvider;

  // The binding of this provider decides whether caches share one SamCacheRepository.
  // SamCacheRepository_Factory on its own builds a new repository each time.
  private final Provider<SamCacheRepository> samCacheRepositoryProvider;

  private final Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider;

  public SamCache_Factory(Provider<SamCacheStateFactory> samCacheStateFactoryProvider,
      Provider<SingularObjectCacheFactory> singularObjectCacheFactoryProvider,
      Provider<ArrayObjectCacheFactory> arrayObjectCacheFactoryProvider,
      Provider<NotifierObjectCacheFactory> notifierObjectCacheFactoryProvider,
      Provider<SamCacheRepository> samCacheRepositoryProvider,
      Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider) {
    this.samCacheStateFactoryProvider = samCacheStateFactoryProvider;
    this.singularObjectCacheFactoryProvider = singularObjectCacheFactoryProvider;
    this.arrayObjectCacheFactoryProvider = arrayObjectCacheFactoryProvider;
    this.notifierObjectCacheFactoryProvider = notifierObjectCacheFactoryProvider;
    this.samCacheRepositoryProvider = samCacheRepositoryProvider;
    this.samCacheLoggerFactoryProvider = samCacheLoggerFactoryProvider;
  }

  public SamCache get(SerialNumber serialNumber, SamCacheSnapshot cacheSnapshot,
      InternalSamAccess samAccess, CoroutineScope scope) {
    // The six providers are queried in constructor-parameter order. An exception from any of them
    // propagates before a SamCache is built.
    return newInstance(serialNumber, cacheSnapshot, samAccess, scope, samCacheStateFactoryProvider.get(), singularObjectCacheFactoryProvider.get(), arrayObjectCacheFactoryProvider.get(), notifierObjectCacheFactoryProvider.get(), samCacheRepositoryProvider.get(), samCacheLoggerFactoryProvider.get());
  }

  public static SamCache_Factory create(Provider<SamCacheStateFactory> samCacheStateFactoryProvider,
      Provider<SingularObjectCacheFactory> singularObjectCacheFactoryProvider,
      Provider<ArrayObjectCacheFactory> arrayObjectCacheFactoryProvider,
      Provider<NotifierObjectCacheFactory> notifierObjectCacheFactoryProvider,
      Provider<SamCacheRepository> samCacheRepositoryProvider,
      Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider) {
    return new SamCache_Factory(samCacheStateFactoryProvider, singularObjectCacheFactoryProvider, arrayObjectCacheFactoryProvider, notifierObjectCacheFactoryProvider, samCacheRepositoryProvider, samCacheLoggerFactoryProvider);
  }

  // The parameter order must match the SamCache constructor: the four call-site values first, then
  // the six injected collaborators in field order.
  public static SamCache newInstance(SerialNumber serialNumber, SamCacheSnapshot cacheSnapshot,
      InternalSamAccess samAccess, CoroutineScope scope, SamCacheStateFactory samCacheStateFactory,
      SingularObjectCacheFactory singularObjectCacheFactory,
      ArrayObjectCacheFactory arrayObjectCacheFactory,
      NotifierObjectCacheFactory notifierObjectCacheFactory,
      SamCacheRepository samCacheRepository, SamCacheLoggerFactory samCacheLoggerFactory) {
    return new SamCache(serialNumber, cacheSnapshot, samAccess, scope, samCacheStateFactory, singularObjectCacheFactory, arrayObjectCacheFactory, notifierObjectCacheFactory, samCacheRepository, samCacheLoggerFactory);
  }
}
