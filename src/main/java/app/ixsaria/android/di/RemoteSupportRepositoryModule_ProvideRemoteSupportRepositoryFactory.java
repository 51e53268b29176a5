/*
 * Builds a RemoteSupportRepository for Dagger via RemoteSupportRepositoryModule. Instead of a
 * ready RemoteSupportService, it receives a Function2 from a String and a List of Strings to a
 * service, so any service comes from calling that function rather than from Dagger here. get()
 * resolves that function along with a request handler, a dispatcher, an exception logger, the
 * preferences repository and an app logger. It then returns the module's result after a non-null
 * check.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.sdkbasedrepositories.RemoteSupportRepository;
import app.ixsaria.data.services.facade.RequestHandler;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.repositories.PreferencesRepository;

import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoteSupportRepositoryModule_ProvideRemoteSupportRepositoryFactory implements Factory<RemoteSupportRepository> {
  /**
   * Resolving this provider yields the function only; this factory never creates a
   * RemoteSupportService itself.
   */
  private final Provider<Function2<String, List<String>, RemoteSupportService>> remoteSupportServiceFunctionProvider;

  private final Provider<RequestHandler> requestHandlerProvider;

  /**
   * Resolved once per get() and passed on as the repository's dispatcher. Which dispatcher arrives
   * depends on the binding, not on this class.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<AppLogger> loggerProvider;

  public RemoteSupportRepositoryModule_ProvideRemoteSupportRepositoryFactory(
      Provider<Function2<String, List<String>, RemoteSupportService>> remoteSupportServiceFunctionProvider,
      Provider<RequestHandler> requestHandlerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppLogger> loggerProvider) {
    this.remoteSupportServiceFunctionProvider = remoteSupportServiceFunctionProvider;
    this.requestHandlerProvider = requestHandlerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RemoteSupportRepository get() {
    // All six providers are resolved left to right on every call, so each dependency is whatever
    // its provider returns at that time. Nothing is cached by this factory.
    return provideRemoteSupportRepository(remoteSupportServiceFunctionProvider.get(), requestHandlerProvider.get(), ioDispatcherProvider.get(), exceptionLoggerProvider.get(), preferencesRepositoryProvider.get(), loggerProvider.get());
  }

  public static RemoteSupportRepositoryModule_ProvideRemoteSupportRepositoryFactory create(
      Provider<Function2<String, List<String>, RemoteSupportService>> remoteSupportServiceFunctionProvider,
      Provider<RequestHandler> requestHandlerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppLogger> loggerProvider) {
    return new RemoteSupportRepositoryModule_ProvideRemoteSupportRepositoryFactory(remoteSupportServiceFunctionProvider, requestHandlerProvider, ioDispatcherProvider, exceptionLoggerProvider, preferencesRepositoryProvider, loggerProvider);
  }

  /**
   * Usable directly with dependencies already built. checkNotNullFromProvides turns a null from
   * the module into a NullPointerException.
   */
  public static RemoteSupportRepository provideRemoteSupportRepository(
      Function2<String, List<String>, RemoteSupportService> remoteSupportServiceFunction,
      RequestHandler requestHandler, CoroutineDispatcher ioDispatcher,
      ExceptionLogger exceptionLogger, PreferencesRepository preferencesRepository,
      AppLogger logger) {
    return Preconditions.checkNotNullFromProvides(RemoteSupportRepositoryModule.INSTANCE.provideRemoteSupportRepository(remoteSupportServiceFunction, requestHandler, ioDispatcher, exceptionLogger, preferencesRepository, logger));
  }
}
