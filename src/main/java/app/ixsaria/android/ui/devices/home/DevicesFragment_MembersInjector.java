/*
 * Fills the dependency fields of a DevicesFragment from seven Dagger providers. The constructor,
 * or the static create method that wraps it, just stores the providers; injectMembers then calls
 * get() on each one and writes the results into the fragment. The logger goes through
 * BaseComposeFragment_MembersInjector.injectLogger, while the other six values go through the
 * static inject methods below, each of which assigns a single field by direct access. Because of
 * that direct access, the target fields in DevicesFragment have to stay visible to this package,
 * and the static methods can also be called on their own to set one field.
 */
package app.ixsaria.android.ui.devices.home;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.bluetooth.BluetoothManager;
import app.ixsaria.android.di.BluetoothDialogLifecycleObserverModule;
import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DevicesFragment_MembersInjector implements MembersInjector<DevicesFragment> {
  // Providers, not values, are kept, so each injectMembers call asks them afresh; whether that
  // yields a new object or a shared one depends on the scope of the binding behind the provider.
  private final Provider<AppLogger> loggerProvider;

  private final Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  // Nothing is resolved here, so building the injector creates none of the fragment's
  // dependencies; they come into being when injectMembers runs.
  public DevicesFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.hiManagerModeViewModelFactoryProvider = hiManagerModeViewModelFactoryProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.bluetoothDependentLifecycleObserverFactoryProvider = bluetoothDependentLifecycleObserverFactoryProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  // Returns a fresh injector on each call, so callers need not use the constructor directly.
  public static MembersInjector<DevicesFragment> create(Provider<AppLogger> loggerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new DevicesFragment_MembersInjector(loggerProvider, hiManagerModeViewModelFactoryProvider, onBackPressedManagerProvider, bluetoothDependentLifecycleObserverFactoryProvider, bluetoothManagerProvider, eventLoggerProvider, exceptionLoggerProvider);
  }

  @Override
  public void injectMembers(DevicesFragment instance) {
    // The logger is written first, by the injector for BaseComposeFragment, and the remaining six
    // lines follow in the order the providers are declared here; each get() is called once per
    // injection, so a provider that throws stops the later fields from being set.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectHiManagerModeViewModelFactory(instance, hiManagerModeViewModelFactoryProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectBluetoothDependentLifecycleObserverFactory(instance, bluetoothDependentLifecycleObserverFactoryProvider.get());
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
    injectExceptionLogger(instance, exceptionLoggerProvider.get());
  }

  // The annotation names the exact field this method writes; the body is a bare assignment, so a
  // null value is stored without a check.
  @InjectedFieldSignature("app.ixsaria.android.ui.devices.home.DevicesFragment.hiManagerModeViewModelFactory")
  public static void injectHiManagerModeViewModelFactory(DevicesFragment instance,
      HiManagerModeViewModel.Factory hiManagerModeViewModelFactory) {
    instance.hiManagerModeViewModelFactory = hiManagerModeViewModelFactory;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.home.DevicesFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(DevicesFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.home.DevicesFragment.bluetoothDependentLifecycleObserverFactory")
  public static void injectBluetoothDependentLifecycleObserverFactory(DevicesFragment instance,
      BluetoothDialogLifecycleObserverModule.Factory bluetoothDependentLifecycleObserverFactory) {
    instance.bluetoothDependentLifecycleObserverFactory = bluetoothDependentLifecycleObserverFactory;
  }

  // Renaming the field in DevicesFragment requires changing both this assignment and the
  // annotation string, which has to keep matching the full field path.
  @InjectedFieldSignature("app.ixsaria.android.ui.devices.home.DevicesFragment.bluetoothManager")
  public static void injectBluetoothManager(DevicesFragment instance,
      BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.home.DevicesFragment.eventLogger")
  public static void injectEventLogger(DevicesFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.home.DevicesFragment.exceptionLogger")
  public static void injectExceptionLogger(DevicesFragment instance,
      ExceptionLogger exceptionLogger) {
    instance.exceptionLogger = exceptionLogger;
  }
}
