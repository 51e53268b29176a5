/*
 * Builds AuracastAssistantViewModel instances for dependency injection. The constructor or
 * create() stores five providers. Each get() call takes one value from every provider, including a
 * CameraQrScannerHelper and a SavedStateHandle, and passes them to newInstance(), which calls the
 * view model constructor. Apart from those providers, the factory keeps no state.
 */
package app.ixsaria.android.ui.home.auracast;

import androidx.lifecycle.SavedStateHandle;

import app.ixsaria.domain.usecases.broadcast.ActivateBluetoothAudioUseCase;
import app.ixsaria.domain.usecases.broadcast.ParseUriToBroadcastInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuracastAssistantViewModel_Factory implements Factory<AuracastAssistantViewModel> {
  private final Provider<ParseUriToBroadcastInfoUseCase> parseUriToBroadcastInfoUseCaseProvider;

  private final Provider<ActivateBluetoothAudioUseCase> activateBluetoothAudioUseCaseProvider;

  /**
   * Whether each view model receives its own helper depends on what this provider returns, not on
   * this factory.
   */
  private final Provider<CameraQrScannerHelper> cameraQrScannerHelperProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Like the other providers, this one is read anew on each get(). Each view model gets whatever
   * handle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AuracastAssistantViewModel_Factory(
      Provider<ParseUriToBroadcastInfoUseCase> parseUriToBroadcastInfoUseCaseProvider,
      Provider<ActivateBluetoothAudioUseCase> activateBluetoothAudioUseCaseProvider,
      Provider<CameraQrScannerHelper> cameraQrScannerHelperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.parseUriToBroadcastInfoUseCaseProvider = parseUriToBroadcastInfoUseCaseProvider;
    this.activateBluetoothAudioUseCaseProvider = activateBluetoothAudioUseCaseProvider;
    this.cameraQrScannerHelperProvider = cameraQrScannerHelperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AuracastAssistantViewModel get() {
    // The arguments follow the view model constructor's parameter order. A new
    // AuracastAssistantViewModel is constructed on every call, with no caching.
    return newInstance(parseUriToBroadcastInfoUseCaseProvider.get(), activateBluetoothAudioUseCaseProvider.get(), cameraQrScannerHelperProvider.get(), ioDispatcherProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the argument-free factories in this package, which
   * hand out one shared instance.
   */
  public static AuracastAssistantViewModel_Factory create(
      Provider<ParseUriToBroadcastInfoUseCase> parseUriToBroadcastInfoUseCaseProvider,
      Provider<ActivateBluetoothAudioUseCase> activateBluetoothAudioUseCaseProvider,
      Provider<CameraQrScannerHelper> cameraQrScannerHelperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AuracastAssistantViewModel_Factory(parseUriToBroadcastInfoUseCaseProvider, activateBluetoothAudioUseCaseProvider, cameraQrScannerHelperProvider, ioDispatcherProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path for callers that already hold all five dependency values.
   */
  public static AuracastAssistantViewModel newInstance(
      ParseUriToBroadcastInfoUseCase parseUriToBroadcastInfoUseCase,
      ActivateBluetoothAudioUseCase activateBluetoothAudioUseCase,
      CameraQrScannerHelper cameraQrScannerHelper, CoroutineDispatcher ioDispatcher,
      SavedStateHandle savedStateHandle) {
    return new AuracastAssistantViewModel(parseUriToBroadcastInfoUseCase, activateBluetoothAudioUseCase, cameraQrScannerHelper, ioDispatcher, savedStateHandle);
  }
}
