/*
 * Fills the injected fields of a ConnectionManagementFragment from three providers. create builds
 * the injector. injectMembers resolves each provider and writes the logger through
 * BaseComposeFragment_MembersInjector, then sets the view model factory and the back-press manager
 * through the static setters here. Those setters assign the fragment's fields directly from this
 * class, so the fields must not be private.
 */
package app.ixsaria.android.ui.devices.connectionmanagement;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConnectionManagementFragment_MembersInjector implements MembersInjector<ConnectionManagementFragment> {
  // Each provider is asked once per injectMembers call, so an instance receives whatever the
  // provider returns at that moment.
  private final Provider<AppLogger> loggerProvider;

  private final Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public ConnectionManagementFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.hiManagerModeViewModelFactoryProvider = hiManagerModeViewModelFactoryProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<ConnectionManagementFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new ConnectionManagementFragment_MembersInjector(loggerProvider, hiManagerModeViewModelFactoryProvider, onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(ConnectionManagementFragment instance) {
    // The logger field belongs to the base fragment, so its setter lives in the base class
    // injector. It is written first, before the fragment's own fields.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectHiManagerModeViewModelFactory(instance, hiManagerModeViewModelFactoryProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  // Stores the factory into the field named in the annotation. No check is made, so a null value
  // is stored as given.
  @InjectedFieldSignature("app.ixsaria.android.ui.devices.connectionmanagement.ConnectionManagementFragment.hiManagerModeViewModelFactory")
  public static void injectHiManagerModeViewModelFactory(ConnectionManagementFragment instance,
      HiManagerModeViewModel.Factory hiManagerModeViewModelFactory) {
    instance.hiManagerModeViewModelFactory = hiManagerModeViewModelFactory;
  }

  // Stores the manager into the fragment field named in the annotation.
  @InjectedFieldSignature("app.ixsaria.android.ui.devices.connectionmanagement.ConnectionManagementFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(ConnectionManagementFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
