/*
 * Builds a FirebaseLogger for Dagger from six inputs: a Context, the installation-id use case, a
 * DebugLoggingRepository, an IO dispatcher, an external coroutine scope and an AppLogger. All six
 * are kept as providers and resolved only in get(), which passes them to FirebaseModule.INSTANCE
 * and null-checks the result. FirebaseLogger is then the input of the AuthErrorLogger,
 * ExceptionLogger, EventLogger, ScreenLogger and StatisticsSharingConsentRepository factories in
 * this package, so a failure here shows up in each of them.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.android.utils.FirebaseLogger;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.repositories.DebugLoggingRepository;
import app.ixsaria.domain.usecases.logging.GetInstallationInstanceIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class FirebaseModule_ProvidesFirebaseLogger$app_ixsariaRestofworldProductionReleaseFactory implements Factory<FirebaseLogger> {
  private final Provider<Context> contextProvider;

  private final Provider<GetInstallationInstanceIdUseCase> installationInstanceIdUseCaseProvider;

  private final Provider<DebugLoggingRepository> debugLoggingRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<AppLogger> loggerProvider;

  /**
   * The constructor only stores the six providers; none is called until get().
   */
  public FirebaseModule_ProvidesFirebaseLogger$app_ixsariaRestofworldProductionReleaseFactory(
      Provider<Context> contextProvider,
      Provider<GetInstallationInstanceIdUseCase> installationInstanceIdUseCaseProvider,
      Provider<DebugLoggingRepository> debugLoggingRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider, Provider<AppLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.installationInstanceIdUseCaseProvider = installationInstanceIdUseCaseProvider;
    this.debugLoggingRepositoryProvider = debugLoggingRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FirebaseLogger get() {
    // Arguments are evaluated left to right, so the Context is obtained first and the AppLogger
    // last. An exception from any provider stops the rest, and no logger is built. The
    // DebugLoggingRepository argument has the type that the EventLogRepositoryModule factory
    // returns.
    return providesFirebaseLogger$app_ixsariaRestofworldProductionRelease(contextProvider.get(), installationInstanceIdUseCaseProvider.get(), debugLoggingRepositoryProvider.get(), ioDispatcherProvider.get(), externalScopeProvider.get(), loggerProvider.get());
  }

  public static FirebaseModule_ProvidesFirebaseLogger$app_ixsariaRestofworldProductionReleaseFactory create(
      Provider<Context> contextProvider,
      Provider<GetInstallationInstanceIdUseCase> installationInstanceIdUseCaseProvider,
      Provider<DebugLoggingRepository> debugLoggingRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider, Provider<AppLogger> loggerProvider) {
    return new FirebaseModule_ProvidesFirebaseLogger$app_ixsariaRestofworldProductionReleaseFactory(contextProvider, installationInstanceIdUseCaseProvider, debugLoggingRepositoryProvider, ioDispatcherProvider, externalScopeProvider, loggerProvider);
  }

  public static FirebaseLogger providesFirebaseLogger$app_ixsariaRestofworldProductionRelease(
      Context context, GetInstallationInstanceIdUseCase getInstallationInstanceIdUseCase,
      DebugLoggingRepository debugLoggingRepository, CoroutineDispatcher ioDispatcher,
      CoroutineScope externalScope, AppLogger logger) {
    // The arguments follow the module method's parameter order; a null return throws
    // NullPointerException rather than handing out a null logger.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.providesFirebaseLogger$app_ixsariaRestofworldProductionRelease(context, getInstallationInstanceIdUseCase, debugLoggingRepository, ioDispatcher, externalScope, logger));
  }
}
