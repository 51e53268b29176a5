/*
 * Builds a LocationPermissionSubscriptionManager from an Android Context, a coroutine scope, a use
 * case that marks location permission as granted, and an AppLogger. get fetches all four from
 * their providers in that order at call time and hands them to newInstance, which runs the
 * constructor, so each call returns a new manager. create and the public constructor only store
 * the providers.
 */
package app.ixsaria.android.componentmanager;

import android.content.Context;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.usecases.location.SetLocationPermissionAsGrantedUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class LocationPermissionSubscriptionManager_Factory implements Factory<LocationPermissionSubscriptionManager> {
  /**
   * The Context is used exactly as its provider returns it. Which kind of Context the manager ends
   * up holding depends on that provider's binding.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<SetLocationPermissionAsGrantedUseCase> setLocationPermissionAsGrantedUseCaseProvider;

  private final Provider<AppLogger> loggerProvider;

  public LocationPermissionSubscriptionManager_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<SetLocationPermissionAsGrantedUseCase> setLocationPermissionAsGrantedUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.setLocationPermissionAsGrantedUseCaseProvider = setLocationPermissionAsGrantedUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocationPermissionSubscriptionManager get() {
    return newInstance(contextProvider.get(), applicationScopeProvider.get(), setLocationPermissionAsGrantedUseCaseProvider.get(), loggerProvider.get());
  }

  public static LocationPermissionSubscriptionManager_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineScope> applicationScopeProvider,
      Provider<SetLocationPermissionAsGrantedUseCase> setLocationPermissionAsGrantedUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    return new LocationPermissionSubscriptionManager_Factory(contextProvider, applicationScopeProvider, setLocationPermissionAsGrantedUseCaseProvider, loggerProvider);
  }

  /**
   * Can be called directly when all four dependencies are already at hand, for example in a test
   * that passes a fake logger and a test scope.
   */
  public static LocationPermissionSubscriptionManager newInstance(Context context,
      CoroutineScope applicationScope,
      SetLocationPermissionAsGrantedUseCase setLocationPermissionAsGrantedUseCase,
      AppLogger logger) {
    return new LocationPermissionSubscriptionManager(context, applicationScope, setLocationPermissionAsGrantedUseCase, logger);
  }
}
