/*
 * Fills six fields of an existing RemoteNotificationService: the logger, the token-registration
 * use case, the app-updated use case, the remote-support-enabled check, the IO dispatcher and the
 * coroutine scope. injectMembers fetches one value from each provider and hands it to the matching
 * public static setter, which assigns the field directly. The setters can be called one at a time,
 * for example to set just the dispatcher. All providers are stored at construction and never
 * replaced. Each injection asks every provider again, so reuse of one object across injections
 * depends on each provider's scoping.
 */
package app.ixsaria.android.notifications;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.usecases.appupdate.AppWasUpdatedUseCase;
import app.ixsaria.domain.usecases.configuration.GetRemoteSupportNotificationEnabledUseCase;
import app.ixsaria.domain.usecases.notification.RegisterRemoteNotificationTokenUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class RemoteNotificationService_MembersInjector implements MembersInjector<RemoteNotificationService> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<RegisterRemoteNotificationTokenUseCase> registerRemoteNotificationTokenUseCaseProvider;

  private final Provider<AppWasUpdatedUseCase> appWasUpdatedUseCaseProvider;

  private final Provider<GetRemoteSupportNotificationEnabledUseCase> getRemoteSupportNotificationEnabledUseCaseProvider;

  /**
   * Typed only as CoroutineDispatcher; the io in the name is the sole hint of which dispatcher is
   * meant, so binding a different one here changes where the service's work runs without any type
   * error.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public RemoteNotificationService_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<RegisterRemoteNotificationTokenUseCase> registerRemoteNotificationTokenUseCaseProvider,
      Provider<AppWasUpdatedUseCase> appWasUpdatedUseCaseProvider,
      Provider<GetRemoteSupportNotificationEnabledUseCase> getRemoteSupportNotificationEnabledUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineScope> scopeProvider) {
    this.loggerProvider = loggerProvider;
    this.registerRemoteNotificationTokenUseCaseProvider = registerRemoteNotificationTokenUseCaseProvider;
    this.appWasUpdatedUseCaseProvider = appWasUpdatedUseCaseProvider;
    this.getRemoteSupportNotificationEnabledUseCaseProvider = getRemoteSupportNotificationEnabledUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.scopeProvider = scopeProvider;
  }

  public static MembersInjector<RemoteNotificationService> create(
      Provider<AppLogger> loggerProvider,
      Provider<RegisterRemoteNotificationTokenUseCase> registerRemoteNotificationTokenUseCaseProvider,
      Provider<AppWasUpdatedUseCase> appWasUpdatedUseCaseProvider,
      Provider<GetRemoteSupportNotificationEnabledUseCase> getRemoteSupportNotificationEnabledUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new RemoteNotificationService_MembersInjector(loggerProvider, registerRemoteNotificationTokenUseCaseProvider, appWasUpdatedUseCaseProvider, getRemoteSupportNotificationEnabledUseCaseProvider, ioDispatcherProvider, scopeProvider);
  }

  @Override
  public void injectMembers(RemoteNotificationService instance) {
    // The six assignments run in declaration order; a provider that throws midway leaves every
    // later field unset while earlier ones keep their values.
    injectLogger(instance, loggerProvider.get());
    injectRegisterRemoteNotificationTokenUseCase(instance, registerRemoteNotificationTokenUseCaseProvider.get());
    injectAppWasUpdatedUseCase(instance, appWasUpdatedUseCaseProvider.get());
    injectGetRemoteSupportNotificationEnabledUseCase(instance, getRemoteSupportNotificationEnabledUseCaseProvider.get());
    // Dispatcher and scope are injected last, after all use cases are in place.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectScope(instance, scopeProvider.get());
  }

  /**
   * Each annotation string names the exact field its setter writes, so renaming a field means
   * updating both the assignment and this string.
   */
  @InjectedFieldSignature("app.ixsaria.android.notifications.RemoteNotificationService.logger")
  public static void injectLogger(RemoteNotificationService instance, AppLogger logger) {
    instance.logger = logger;
  }

  @InjectedFieldSignature("app.ixsaria.android.notifications.RemoteNotificationService.registerRemoteNotificationTokenUseCase")
  public static void injectRegisterRemoteNotificationTokenUseCase(RemoteNotificationService instance,
      RegisterRemoteNotificationTokenUseCase registerRemoteNotificationTokenUseCase) {
    instance.registerRemoteNotificationTokenUseCase = registerRemoteNotificationTokenUseCase;
  }

  @InjectedFieldSignature("app.ixsaria.android.notifications.RemoteNotificationService.appWasUpdatedUseCase")
  public static void injectAppWasUpdatedUseCase(RemoteNotificationService instance,
      AppWasUpdatedUseCase appWasUpdatedUseCase) {
    instance.appWasUpdatedUseCase = appWasUpdatedUseCase;
  }

  @InjectedFieldSignature("app.ixsaria.android.notifications.RemoteNotificationService.getRemoteSupportNotificationEnabledUseCase")
  public static void injectGetRemoteSupportNotificationEnabledUseCase(
      RemoteNotificationService instance,
      GetRemoteSupportNotificationEnabledUseCase getRemoteSupportNotificationEnabledUseCase) {
    instance.getRemoteSupportNotificationEnabledUseCase = getRemoteSupportNotificationEnabledUseCase;
  }

  @InjectedFieldSignature("app.ixsaria.android.notifications.RemoteNotificationService.ioDispatcher")
  public static void injectIoDispatcher(RemoteNotificationService instance,
      CoroutineDispatcher ioDispatcher) {
    // Plain field write with no null check or validation of the dispatcher.
    instance.ioDispatcher = ioDispatcher;
  }

  @InjectedFieldSignature("app.ixsaria.android.notifications.RemoteNotificationService.scope")
  public static void injectScope(RemoteNotificationService instance, CoroutineScope scope) {
    instance.scope = scope;
  }
}
