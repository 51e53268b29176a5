/*
 * Builds the AppStateProvider for the Galvemex SDK. Seven providers are held here: five use cases,
 * a CoroutineScope and a CoroutineDispatcher. get() reads all seven in the order the constructor
 * lists them and passes them to the static provideSdkAppStateProvider, which delegates to
 * SdkAppStateProviderModule.INSTANCE and rejects a null result. The factory holds no result
 * between calls, so each get() queries all seven providers again and invokes the module again.
 * create() wraps the constructor, and the static method can be called directly with values instead
 * of providers.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.appstate.SetAppProcessIdUseCase;
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundFlowUseCase;
import app.ixsaria.domain.usecases.connection.GetDevicePairingIdUseCase;
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase;
import app.ixsaria.domain.usecases.logging.IsConnectivityDataCollectionEnabledUseCase;

import com.galvemex.mobilesdk.requiredinterface.AppStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the AppStateProvider for the Galvemex SDK from five use cases, a scope and a dispatcher.
 * The building is done by SdkAppStateProviderModule.
 */
public final class SdkAppStateProviderModule_ProvideSdkAppStateProviderFactory implements Factory<AppStateProvider> {
  /**
   * Every provider field is assigned once in the constructor, and each one supplies exactly one
   * argument of the module method.
   */
  private final Provider<IsConnectivityDataCollectionEnabledUseCase> isConnectivityDataCollectionEnabledUseCaseProvider;

  private final Provider<GetIsAppInForegroundFlowUseCase> getIsAppInForegroundFlowUseCaseProvider;

  private final Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider;

  private final Provider<SetAppProcessIdUseCase> setAppProcessIdUseCaseProvider;

  private final Provider<GetDevicePairingIdUseCase> getDevicePairingIdUseCaseProvider;

  /**
   * The scope and dispatcher are passed to the module alongside the use cases. How they are used
   * is decided inside SdkAppStateProviderModule.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SdkAppStateProviderModule_ProvideSdkAppStateProviderFactory(
      Provider<IsConnectivityDataCollectionEnabledUseCase> isConnectivityDataCollectionEnabledUseCaseProvider,
      Provider<GetIsAppInForegroundFlowUseCase> getIsAppInForegroundFlowUseCaseProvider,
      Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider,
      Provider<SetAppProcessIdUseCase> setAppProcessIdUseCaseProvider,
      Provider<GetDevicePairingIdUseCase> getDevicePairingIdUseCaseProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.isConnectivityDataCollectionEnabledUseCaseProvider = isConnectivityDataCollectionEnabledUseCaseProvider;
    this.getIsAppInForegroundFlowUseCaseProvider = getIsAppInForegroundFlowUseCaseProvider;
    this.getHiConnectionTypeUseCaseProvider = getHiConnectionTypeUseCaseProvider;
    this.setAppProcessIdUseCaseProvider = setAppProcessIdUseCaseProvider;
    this.getDevicePairingIdUseCaseProvider = getDevicePairingIdUseCaseProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AppStateProvider get() {
    // Provider values are taken left to right, matching the module's parameter order. An exception
    // from one provider stops the remaining ones from being read.
    return provideSdkAppStateProvider(isConnectivityDataCollectionEnabledUseCaseProvider.get(), getIsAppInForegroundFlowUseCaseProvider.get(), getHiConnectionTypeUseCaseProvider.get(), setAppProcessIdUseCaseProvider.get(), getDevicePairingIdUseCaseProvider.get(), scopeProvider.get(), dispatcherProvider.get());
  }

  /**
   * Stores the seven providers without reading any of them.
   */
  public static SdkAppStateProviderModule_ProvideSdkAppStateProviderFactory create(
      Provider<IsConnectivityDataCollectionEnabledUseCase> isConnectivityDataCollectionEnabledUseCaseProvider,
      Provider<GetIsAppInForegroundFlowUseCase> getIsAppInForegroundFlowUseCaseProvider,
      Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider,
      Provider<SetAppProcessIdUseCase> setAppProcessIdUseCaseProvider,
      Provider<GetDevicePairingIdUseCase> getDevicePairingIdUseCaseProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SdkAppStateProviderModule_ProvideSdkAppStateProviderFactory(isConnectivityDataCollectionEnabledUseCaseProvider, getIsAppInForegroundFlowUseCaseProvider, getHiConnectionTypeUseCaseProvider, setAppProcessIdUseCaseProvider, getDevicePairingIdUseCaseProvider, scopeProvider, dispatcherProvider);
  }

  /**
   * The parameters follow the same order as get(): icdceuc holds the
   * IsConnectivityDataCollectionEnabledUseCase, giaiffuc the GetIsAppInForegroundFlowUseCase,
   * ghctuc the GetHiConnectionTypeUseCase, sapiuc the SetAppProcessIdUseCase and gdpiuc the
   * GetDevicePairingIdUseCase.
   */
  public static AppStateProvider provideSdkAppStateProvider(
      IsConnectivityDataCollectionEnabledUseCase icdceuc,
      GetIsAppInForegroundFlowUseCase giaiffuc, GetHiConnectionTypeUseCase ghctuc,
      SetAppProcessIdUseCase sapiuc, GetDevicePairingIdUseCase gdpiuc, CoroutineScope scope,
      CoroutineDispatcher dispatcher) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // passing null on.
    return Preconditions.checkNotNullFromProvides(SdkAppStateProviderModule.INSTANCE.provideSdkAppStateProvider(icdceuc, giaiffuc, ghctuc, sapiuc, gdpiuc, scope, dispatcher));
  }
}
