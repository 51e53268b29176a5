/*
 * Builds BluetoothDialogLifecycleObserver objects from three injected providers plus a navigation
 * value that the caller passes on each call. get pulls the fragment, the Bluetooth manager and the
 * exception logger from their providers at call time and hands all four to newInstance, which runs
 * the constructor. create is just a static route to the constructor. Unlike the other factories
 * here, it does not implement Factory, because its get needs an argument.
 */
package app.ixsaria.android.bluetooth;

import androidx.fragment.app.Fragment;

import app.ixsaria.domain.logger.ExceptionLogger;

import dagger.internal.Provider;

public final class BluetoothDialogLifecycleObserver_Factory {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public BluetoothDialogLifecycleObserver_Factory(Provider<Fragment> fragmentProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Each call builds a new observer. The navigation argument goes third, between the manager and
   * the logger, to match the constructor order.
   */
  public BluetoothDialogLifecycleObserver get(BluetoothDialogNavigation navigation) {
    return newInstance(fragmentProvider.get(), bluetoothManagerProvider.get(), navigation,
        exceptionLoggerProvider.get());
  }

  public static BluetoothDialogLifecycleObserver_Factory create(
      Provider<Fragment> fragmentProvider, Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new BluetoothDialogLifecycleObserver_Factory(fragmentProvider, bluetoothManagerProvider, exceptionLoggerProvider);
  }

  public static BluetoothDialogLifecycleObserver newInstance(Fragment fragment,
      BluetoothManager bluetoothManager, BluetoothDialogNavigation navigation,
      ExceptionLogger exceptionLogger) {
    return new BluetoothDialogLifecycleObserver(fragment, bluetoothManager, navigation, exceptionLogger);
  }
}
