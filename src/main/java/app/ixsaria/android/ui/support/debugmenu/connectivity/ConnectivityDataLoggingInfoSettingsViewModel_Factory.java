/*
 * Builds ConnectivityDataLoggingInfoSettingsViewModel for Hilt from nine providers. They supply a
 * default coroutine dispatcher, the connectivity data collection flag use case, getter and setter
 * pairs for the debug flag and for whether that debug flag is used, and use cases for the
 * connection type, the app process id and the device pairing id. The constructor and create only
 * store the providers. get resolves all nine in constructor order and hands them to newInstance,
 * which calls the view model constructor. No instance is cached, so every call to get returns a
 * new view model.
 */
package app.ixsaria.android.ui.support.debugmenu.connectivity;

import app.ixsaria.domain.usecases.appstate.GetAppProcessIdUseCase;
import app.ixsaria.domain.usecases.connection.GetDevicePairingIdUseCase;
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase;
import app.ixsaria.domain.usecases.logging.ConnectivityDataCollectionFeatureFlagUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.GetDebugConnectivityFeatureFlagUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.GetUseDebugConnectivityFeatureFlagUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.SetDebugConnectivityFeatureFlagUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.SetUseDebugConnectivityFeatureFlagUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectivityDataLoggingInfoSettingsViewModel_Factory implements Factory<ConnectivityDataLoggingInfoSettingsViewModel> {
  // Source of the dispatcher, which is passed first to the view model and resolved only when get
  // runs.
  private final Provider<CoroutineDispatcher> dispatcherDefaultProvider;

  // Supplies the collection feature flag use case, which goes second, between the dispatcher and
  // the debug flag pairs.
  private final Provider<ConnectivityDataCollectionFeatureFlagUseCase> connectivityDataCollectionFeatureFlagUseCaseProvider;

  // This provider and the next three form getter and setter pairs. The first pair is for whether
  // the debug flag is in use and the second is for the flag itself. Both halves of each pair reach
  // the view model side by side.
  private final Provider<GetUseDebugConnectivityFeatureFlagUseCase> getUseDebugConnectivityFeatureFlagUseCaseProvider;

  private final Provider<SetUseDebugConnectivityFeatureFlagUseCase> setUseDebugConnectivityFeatureFlagUseCaseProvider;

  private final Provider<GetDebugConnectivityFeatureFlagUseCase> getDebugConnectivityFeatureFlagUseCaseProvider;

  private final Provider<SetDebugConnectivityFeatureFlagUseCase> setDebugConnectivityFeatureFlagUseCaseProvider;

  // These last three providers are getter use cases with no matching setter in this factory.
  private final Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider;

  private final Provider<GetAppProcessIdUseCase> getAppProcessIdUseCaseProvider;

  private final Provider<GetDevicePairingIdUseCase> getDevicePairingIdUseCaseProvider;

  // Stores the providers without calling any of them, so building the factory resolves no
  // dependency.
  public ConnectivityDataLoggingInfoSettingsViewModel_Factory(
      Provider<CoroutineDispatcher> dispatcherDefaultProvider,
      Provider<ConnectivityDataCollectionFeatureFlagUseCase> connectivityDataCollectionFeatureFlagUseCaseProvider,
      Provider<GetUseDebugConnectivityFeatureFlagUseCase> getUseDebugConnectivityFeatureFlagUseCaseProvider,
      Provider<SetUseDebugConnectivityFeatureFlagUseCase> setUseDebugConnectivityFeatureFlagUseCaseProvider,
      Provider<GetDebugConnectivityFeatureFlagUseCase> getDebugConnectivityFeatureFlagUseCaseProvider,
      Provider<SetDebugConnectivityFeatureFlagUseCase> setDebugConnectivityFeatureFlagUseCaseProvider,
      Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider,
      Provider<GetAppProcessIdUseCase> getAppProcessIdUseCaseProvider,
      Provider<GetDevicePairingIdUseCase> getDevicePairingIdUseCaseProvider) {
    this.dispatcherDefaultProvider = dispatcherDefaultProvider;
    this.connectivityDataCollectionFeatureFlagUseCaseProvider = connectivityDataCollectionFeatureFlagUseCaseProvider;
    this.getUseDebugConnectivityFeatureFlagUseCaseProvider = getUseDebugConnectivityFeatureFlagUseCaseProvider;
    this.setUseDebugConnectivityFeatureFlagUseCaseProvider = setUseDebugConnectivityFeatureFlagUseCaseProvider;
    this.getDebugConnectivityFeatureFlagUseCaseProvider = getDebugConnectivityFeatureFlagUseCaseProvider;
    this.setDebugConnectivityFeatureFlagUseCaseProvider = setDebugConnectivityFeatureFlagUseCaseProvider;
    this.getHiConnectionTypeUseCaseProvider = getHiConnectionTypeUseCaseProvider;
    this.getAppProcessIdUseCaseProvider = getAppProcessIdUseCaseProvider;
    this.getDevicePairingIdUseCaseProvider = getDevicePairingIdUseCaseProvider;
  }

  @Override
  public ConnectivityDataLoggingInfoSettingsViewModel get() {
    // Resolves every provider on each call, in the order newInstance declares. Adding a dependency
    // means updating the field list, the constructor, create, this call and newInstance together.
    return newInstance(dispatcherDefaultProvider.get(), connectivityDataCollectionFeatureFlagUseCaseProvider.get(), getUseDebugConnectivityFeatureFlagUseCaseProvider.get(), setUseDebugConnectivityFeatureFlagUseCaseProvider.get(), getDebugConnectivityFeatureFlagUseCaseProvider.get(), setDebugConnectivityFeatureFlagUseCaseProvider.get(), getHiConnectionTypeUseCaseProvider.get(), getAppProcessIdUseCaseProvider.get(), getDevicePairingIdUseCaseProvider.get());
  }

  // Static counterpart of the constructor, taking the same nine providers in the same order; it
  // also leaves all resolution to get.
  public static ConnectivityDataLoggingInfoSettingsViewModel_Factory create(
      Provider<CoroutineDispatcher> dispatcherDefaultProvider,
      Provider<ConnectivityDataCollectionFeatureFlagUseCase> connectivityDataCollectionFeatureFlagUseCaseProvider,
      Provider<GetUseDebugConnectivityFeatureFlagUseCase> getUseDebugConnectivityFeatureFlagUseCaseProvider,
      Provider<SetUseDebugConnectivityFeatureFlagUseCase> setUseDebugConnectivityFeatureFlagUseCaseProvider,
      Provider<GetDebugConnectivityFeatureFlagUseCase> getDebugConnectivityFeatureFlagUseCaseProvider,
      Provider<SetDebugConnectivityFeatureFlagUseCase> setDebugConnectivityFeatureFlagUseCaseProvider,
      Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider,
      Provider<GetAppProcessIdUseCase> getAppProcessIdUseCaseProvider,
      Provider<GetDevicePairingIdUseCase> getDevicePairingIdUseCaseProvider) {
    return new ConnectivityDataLoggingInfoSettingsViewModel_Factory(dispatcherDefaultProvider, connectivityDataCollectionFeatureFlagUseCaseProvider, getUseDebugConnectivityFeatureFlagUseCaseProvider, setUseDebugConnectivityFeatureFlagUseCaseProvider, getDebugConnectivityFeatureFlagUseCaseProvider, setDebugConnectivityFeatureFlagUseCaseProvider, getHiConnectionTypeUseCaseProvider, getAppProcessIdUseCaseProvider, getDevicePairingIdUseCaseProvider);
  }

  // Builds the view model from values the caller has already resolved, bypassing the providers, so
  // a caller that holds the dependencies can create one without a factory instance.
  public static ConnectivityDataLoggingInfoSettingsViewModel newInstance(
      CoroutineDispatcher dispatcherDefault,
      ConnectivityDataCollectionFeatureFlagUseCase connectivityDataCollectionFeatureFlagUseCase,
      GetUseDebugConnectivityFeatureFlagUseCase getUseDebugConnectivityFeatureFlagUseCase,
      SetUseDebugConnectivityFeatureFlagUseCase setUseDebugConnectivityFeatureFlagUseCase,
      GetDebugConnectivityFeatureFlagUseCase getDebugConnectivityFeatureFlagUseCase,
      SetDebugConnectivityFeatureFlagUseCase setDebugConnectivityFeatureFlagUseCase,
      GetHiConnectionTypeUseCase getHiConnectionTypeUseCase,
      GetAppProcessIdUseCase getAppProcessIdUseCase,
      GetDevicePairingIdUseCase getDevicePairingIdUseCase) {
    return new ConnectivityDataLoggingInfoSettingsViewModel(dispatcherDefault, connectivityDataCollectionFeatureFlagUseCase, getUseDebugConnectivityFeatureFlagUseCase, setUseDebugConnectivityFeatureFlagUseCase, getDebugConnectivityFeatureFlagUseCase, setDebugConnectivityFeatureFlagUseCase, getHiConnectionTypeUseCase, getAppProcessIdUseCase, getDevicePairingIdUseCase);
  }
}
