/*
 * Fills three fields of an existing AppInitializer: a coroutine scope, a logging-initialization
 * use case and a remote-notification initialization use case. injectMembers pulls one value from
 * each provider and writes it through the matching static setter. Each setter can also be called
 * alone when only one field needs setting. The setters assign the fields directly, so those fields
 * must be reachable from this package. No value is checked for null before assignment.
 */
package app.ixsaria.android.initializers;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.usecases.logging.InitializeLoggingUseCase;
import app.ixsaria.domain.usecases.notification.InitializeReceivingRemoteNotificationUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppInitializer_MembersInjector implements MembersInjector<AppInitializer> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<InitializeLoggingUseCase> initializeLoggingUseCaseProvider;

  private final Provider<InitializeReceivingRemoteNotificationUseCase> initializeRemoteSupportNotificationUseCaseProvider;

  public AppInitializer_MembersInjector(Provider<CoroutineScope> externalScopeProvider,
      Provider<InitializeLoggingUseCase> initializeLoggingUseCaseProvider,
      Provider<InitializeReceivingRemoteNotificationUseCase> initializeRemoteSupportNotificationUseCaseProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.initializeLoggingUseCaseProvider = initializeLoggingUseCaseProvider;
    this.initializeRemoteSupportNotificationUseCaseProvider = initializeRemoteSupportNotificationUseCaseProvider;
  }

  public static MembersInjector<AppInitializer> create(
      Provider<CoroutineScope> externalScopeProvider,
      Provider<InitializeLoggingUseCase> initializeLoggingUseCaseProvider,
      Provider<InitializeReceivingRemoteNotificationUseCase> initializeRemoteSupportNotificationUseCaseProvider) {
    return new AppInitializer_MembersInjector(externalScopeProvider, initializeLoggingUseCaseProvider, initializeRemoteSupportNotificationUseCaseProvider);
  }

  @Override
  public void injectMembers(AppInitializer instance) {
    // Assignment runs in a fixed order: scope, logging, then notification; if a provider throws,
    // the fields after it stay unset.
    injectExternalScope(instance, externalScopeProvider.get());
    injectInitializeLoggingUseCase(instance, initializeLoggingUseCaseProvider.get());
    injectInitializeRemoteSupportNotificationUseCase(instance, initializeRemoteSupportNotificationUseCaseProvider.get());
  }

  /**
   * The annotation string names the exact field this setter writes, keeping setter and field tied
   * by name.
   */
  @InjectedFieldSignature("app.ixsaria.android.initializers.AppInitializer.externalScope")
  public static void injectExternalScope(AppInitializer instance, CoroutineScope externalScope) {
    instance.externalScope = externalScope;
  }

  @InjectedFieldSignature("app.ixsaria.android.initializers.AppInitializer.initializeLoggingUseCase")
  public static void injectInitializeLoggingUseCase(AppInitializer instance,
      InitializeLoggingUseCase initializeLoggingUseCase) {
    instance.initializeLoggingUseCase = initializeLoggingUseCase;
  }

  /**
   * The field and provider are named for a remote support notification, yet both carry an
   * InitializeReceivingRemoteNotificationUseCase.
   */
  @InjectedFieldSignature("app.ixsaria.android.initializers.AppInitializer.initializeRemoteSupportNotificationUseCase")
  public static void injectInitializeRemoteSupportNotificationUseCase(AppInitializer instance,
      InitializeReceivingRemoteNotificationUseCase initializeRemoteSupportNotificationUseCase) {
    instance.initializeRemoteSupportNotificationUseCase = initializeRemoteSupportNotificationUseCase;
  }
}
