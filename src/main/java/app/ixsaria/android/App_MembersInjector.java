/*
 * Fills four fields of an App instance from four providers, implementing the dagger
 * MembersInjector contract for App. The constructor or the create factory only stores the
 * providers. Each injectMembers call then calls get() on every provider once, in a fixed order,
 * and passes each result to a public static setter that writes the matching App field directly.
 * Each setter can also be called alone to set one field without any provider. Because the setters
 * assign App's fields directly, those fields must be visible from this package.
 */
package app.ixsaria.android;

import dagger.internal.InjectedFieldSignature;

import androidx.hilt.work.HiltWorkerFactory;

import app.ixsaria.android.componentmanager.HiComponentLiveHeartRateSubscriptionManager;
import app.ixsaria.android.componentmanager.HiComponentSubscriptionAppLifecycleObserver;
import app.ixsaria.android.componentmanager.LocationPermissionSubscriptionManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class App_MembersInjector implements MembersInjector<App> {
  // get() runs on every injectMembers call, so whether App receives a new or a shared object
  // depends on this provider.
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<HiComponentSubscriptionAppLifecycleObserver> hiComponentSubscriptionAppLifecycleObserverProvider;

  private final Provider<HiComponentLiveHeartRateSubscriptionManager> hiComponentLiveHeartRateSubscriptionObserverProvider;

  private final Provider<LocationPermissionSubscriptionManager> locationPermissionSubscriptionManagerProvider;

  // Stores the providers without checks or calls, so a null provider fails only later, when
  // injectMembers calls get() on it.
  public App_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<HiComponentSubscriptionAppLifecycleObserver> hiComponentSubscriptionAppLifecycleObserverProvider,
      Provider<HiComponentLiveHeartRateSubscriptionManager> hiComponentLiveHeartRateSubscriptionObserverProvider,
      Provider<LocationPermissionSubscriptionManager> locationPermissionSubscriptionManagerProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.hiComponentSubscriptionAppLifecycleObserverProvider = hiComponentSubscriptionAppLifecycleObserverProvider;
    this.hiComponentLiveHeartRateSubscriptionObserverProvider = hiComponentLiveHeartRateSubscriptionObserverProvider;
    this.locationPermissionSubscriptionManagerProvider = locationPermissionSubscriptionManagerProvider;
  }

  // Forwards to the constructor, so the result is the same as calling new directly.
  public static MembersInjector<App> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<HiComponentSubscriptionAppLifecycleObserver> hiComponentSubscriptionAppLifecycleObserverProvider,
      Provider<HiComponentLiveHeartRateSubscriptionManager> hiComponentLiveHeartRateSubscriptionObserverProvider,
      Provider<LocationPermissionSubscriptionManager> locationPermissionSubscriptionManagerProvider) {
    return new App_MembersInjector(workerFactoryProvider, hiComponentSubscriptionAppLifecycleObserverProvider, hiComponentLiveHeartRateSubscriptionObserverProvider, locationPermissionSubscriptionManagerProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Fields are written in this order, so if a provider's get() throws, earlier fields are
    // already set and later ones stay unset.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectHiComponentSubscriptionAppLifecycleObserver(instance, hiComponentSubscriptionAppLifecycleObserverProvider.get());
    injectHiComponentLiveHeartRateSubscriptionObserver(instance, hiComponentLiveHeartRateSubscriptionObserverProvider.get());
    injectLocationPermissionSubscriptionManager(instance, locationPermissionSubscriptionManagerProvider.get());
  }

  // The annotation ties this setter to the named App field. The value is assigned unchecked, so
  // passing null leaves the field null.
  @InjectedFieldSignature("app.ixsaria.android.App.workerFactory")
  public static void injectWorkerFactory(App instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  // Same direct write with no check; calling it alone replaces only this field.
  @InjectedFieldSignature("app.ixsaria.android.App.hiComponentSubscriptionAppLifecycleObserver")
  public static void injectHiComponentSubscriptionAppLifecycleObserver(App instance,
      HiComponentSubscriptionAppLifecycleObserver hiComponentSubscriptionAppLifecycleObserver) {
    instance.hiComponentSubscriptionAppLifecycleObserver = hiComponentSubscriptionAppLifecycleObserver;
  }

  // The parameter type is the manager class, and it is stored as given in the App field named
  // here.
  @InjectedFieldSignature("app.ixsaria.android.App.hiComponentLiveHeartRateSubscriptionObserver")
  public static void injectHiComponentLiveHeartRateSubscriptionObserver(App instance,
      HiComponentLiveHeartRateSubscriptionManager hiComponentLiveHeartRateSubscriptionObserver) {
    instance.hiComponentLiveHeartRateSubscriptionObserver = hiComponentLiveHeartRateSubscriptionObserver;
  }

  // Last field written by injectMembers, after the other three succeed.
  @InjectedFieldSignature("app.ixsaria.android.App.locationPermissionSubscriptionManager")
  public static void injectLocationPermissionSubscriptionManager(App instance,
      LocationPermissionSubscriptionManager locationPermissionSubscriptionManager) {
    instance.locationPermissionSubscriptionManager = locationPermissionSubscriptionManager;
  }
}
