/*
 * Fills four fields of a HealthFragment from providers held since construction. injectMembers
 * takes one value from each provider and hands it to a public static setter for that field.
 * Because the setters are public and static, a caller can also invoke them directly with a ready
 * value and skip the providers. The fragment's fields are assigned directly, so they must stay
 * non-private and keep the names recorded in each InjectedFieldSignature.
 */
package app.ixsaria.health;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HealthFragment_MembersInjector implements MembersInjector<HealthFragment> {
  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Stores the providers without checking them, so a null provider only fails, with a
   * NullPointerException, once injectMembers calls get on it.
   */
  public HealthFragment_MembersInjector(
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.hiManagerModeViewModelFactoryProvider = hiManagerModeViewModelFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  public static MembersInjector<HealthFragment> create(
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new HealthFragment_MembersInjector(onBackPressedManagerProvider, hiManagerModeViewModelFactoryProvider, eventLoggerProvider, exceptionLoggerProvider);
  }

  /**
   * Calls get on every provider each time it runs, so injecting two fragments asks each provider
   * twice; whether the fragments then share instances depends on each provider's scope. Fields are
   * set in the order shown, and a provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(HealthFragment instance) {
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectHiManagerModeViewModelFactory(instance, hiManagerModeViewModelFactoryProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
    injectExceptionLogger(instance, exceptionLoggerProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this method writes, which ties the setter
   * to HealthFragment.onBackPressedManager.
   */
  @InjectedFieldSignature("app.ixsaria.health.HealthFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(HealthFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.health.HealthFragment.hiManagerModeViewModelFactory")
  public static void injectHiManagerModeViewModelFactory(HealthFragment instance,
      HiManagerModeViewModel.Factory hiManagerModeViewModelFactory) {
    instance.hiManagerModeViewModelFactory = hiManagerModeViewModelFactory;
  }

  @InjectedFieldSignature("app.ixsaria.health.HealthFragment.eventLogger")
  public static void injectEventLogger(HealthFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  @InjectedFieldSignature("app.ixsaria.health.HealthFragment.exceptionLogger")
  public static void injectExceptionLogger(HealthFragment instance, ExceptionLogger exceptionLogger) {
    instance.exceptionLogger = exceptionLogger;
  }
}
