/*
 * Builds BluetoothStreamingConfigurationViewModel instances for Dagger. It holds one Provider per
 * constructor argument and resolves them again on every get call. The graph obtains the factory
 * through create, then calls get, which pulls the two pairing-status use cases and the dispatcher
 * and hands them to newInstance in constructor order. newInstance is the only place here that
 * calls the view model constructor, so any change to that constructor's parameters must be matched
 * in the fields, create, get and newInstance.
 */
package app.ixsaria.android.ui.devices.bluetoothstreaming;

import app.ixsaria.domain.usecases.configuration.GetBluetoothClassicPairingStatusUseCase;
import app.ixsaria.domain.usecases.configuration.SetBluetoothClassicPairingStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BluetoothStreamingConfigurationViewModel_Factory implements Factory<BluetoothStreamingConfigurationViewModel> {
  private final Provider<GetBluetoothClassicPairingStatusUseCase> getBluetoothClassicPairingStatusUseCaseProvider;

  private final Provider<SetBluetoothClassicPairingStatusUseCase> setBluetoothClassicPairingStatusUseCaseProvider;

  // Supplies the dispatcher passed as the view model's third argument. It is queried on each get,
  // so the provider's own scope decides whether view models share one dispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BluetoothStreamingConfigurationViewModel_Factory(
      Provider<GetBluetoothClassicPairingStatusUseCase> getBluetoothClassicPairingStatusUseCaseProvider,
      Provider<SetBluetoothClassicPairingStatusUseCase> setBluetoothClassicPairingStatusUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getBluetoothClassicPairingStatusUseCaseProvider = getBluetoothClassicPairingStatusUseCaseProvider;
    this.setBluetoothClassicPairingStatusUseCaseProvider = setBluetoothClassicPairingStatusUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BluetoothStreamingConfigurationViewModel get() {
    return newInstance(getBluetoothClassicPairingStatusUseCaseProvider.get(), setBluetoothClassicPairingStatusUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static BluetoothStreamingConfigurationViewModel_Factory create(
      Provider<GetBluetoothClassicPairingStatusUseCase> getBluetoothClassicPairingStatusUseCaseProvider,
      Provider<SetBluetoothClassicPairingStatusUseCase> setBluetoothClassicPairingStatusUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BluetoothStreamingConfigurationViewModel_Factory(getBluetoothClassicPairingStatusUseCaseProvider, setBluetoothClassicPairingStatusUseCaseProvider, ioDispatcherProvider);
  }

  // Argument order matters: the two use cases come first and the dispatcher last, matching the
  // constructor.
  public static BluetoothStreamingConfigurationViewModel newInstance(
      GetBluetoothClassicPairingStatusUseCase getBluetoothClassicPairingStatusUseCase,
      SetBluetoothClassicPairingStatusUseCase setBluetoothClassicPairingStatusUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new BluetoothStreamingConfigurationViewModel(getBluetoothClassicPairingStatusUseCase, setBluetoothClassicPairingStatusUseCase, ioDispatcher);
  }
}
