/*
 * Fills the dependency fields of a HiControlService that already exists, rather than constructing
 * one. The constructor or create stores nine providers. injectMembers then calls one static inject
 * method per field, and each of those writes the single field named by its InjectedFieldSignature.
 * Four fields receive objects resolved at injection time. The other five receive the providers
 * themselves, so the service can fetch those dependencies later and possibly more than once. The
 * direct assignments only compile because the service's fields are reachable from this package.
 */
package app.ixsaria.android.services;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.BasicRemoteControlAggregateUseCase;
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeFlowUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HiControlService_MembersInjector implements MembersInjector<HiControlService> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> loggerProvider;

  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  /**
   * Supplies the service field named provider, which is itself a Provider of
   * BasicRemoteControlAggregateUseCase. It is therefore handed over as is rather than resolved.
   */
  private final Provider<BasicRemoteControlAggregateUseCase> providerProvider;

  private final Provider<ConnectionManagerFeature> connectionManagerFeatureProvider;

  private final Provider<HiLocationFeature> hiLocationFeatureProvider;

  /**
   * Feeds the service field rutNotificationFeatureExecutorProvider, which yields
   * RutNotificationFeature objects.
   */
  private final Provider<RutNotificationFeature> rutNotificationFeatureExecutorProvider;

  private final Provider<GetHiManagerModeFlowUseCase> getGetHiManagerModeFlowUseCaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HiControlService_MembersInjector(Provider<EventLogger> eventLoggerProvider,
      Provider<AppLogger> loggerProvider,
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<BasicRemoteControlAggregateUseCase> providerProvider,
      Provider<ConnectionManagerFeature> connectionManagerFeatureProvider,
      Provider<HiLocationFeature> hiLocationFeatureProvider,
      Provider<RutNotificationFeature> rutNotificationFeatureExecutorProvider,
      Provider<GetHiManagerModeFlowUseCase> getGetHiManagerModeFlowUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.getAdvancedHiStateUseCaseProvider = getAdvancedHiStateUseCaseProvider;
    this.providerProvider = providerProvider;
    this.connectionManagerFeatureProvider = connectionManagerFeatureProvider;
    this.hiLocationFeatureProvider = hiLocationFeatureProvider;
    this.rutNotificationFeatureExecutorProvider = rutNotificationFeatureExecutorProvider;
    this.getGetHiManagerModeFlowUseCaseProvider = getGetHiManagerModeFlowUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Returns the injector typed as MembersInjector and resolves none of the providers.
   */
  public static MembersInjector<HiControlService> create(
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> loggerProvider,
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<BasicRemoteControlAggregateUseCase> providerProvider,
      Provider<ConnectionManagerFeature> connectionManagerFeatureProvider,
      Provider<HiLocationFeature> hiLocationFeatureProvider,
      Provider<RutNotificationFeature> rutNotificationFeatureExecutorProvider,
      Provider<GetHiManagerModeFlowUseCase> getGetHiManagerModeFlowUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HiControlService_MembersInjector(eventLoggerProvider, loggerProvider, getAdvancedHiStateUseCaseProvider, providerProvider, connectionManagerFeatureProvider, hiLocationFeatureProvider, rutNotificationFeatureExecutorProvider, getGetHiManagerModeFlowUseCaseProvider, dispatcherProvider);
  }

  @Override
  public void injectMembers(HiControlService instance) {
    // eventLogger and logger receive concrete objects now. Whatever their providers return later
    // never reaches this service.
    injectEventLogger(instance, eventLoggerProvider.get());
    injectLogger(instance, loggerProvider.get());
    // These five pass the providers themselves, so building those dependencies waits until the
    // service calls get on them. Whether each get returns a fresh object depends on how the
    // provider is bound.
    injectGetAdvancedHiStateUseCase(instance, getAdvancedHiStateUseCaseProvider);
    injectProvider(instance, providerProvider);
    injectConnectionManagerFeatureProvider(instance, connectionManagerFeatureProvider);
    injectHiLocationFeatureProvider(instance, hiLocationFeatureProvider);
    injectRutNotificationFeatureExecutorProvider(instance, rutNotificationFeatureExecutorProvider);
    // Like the loggers, the mode flow use case and the dispatcher are resolved once here and
    // stored as plain objects.
    injectGetGetHiManagerModeFlowUseCase(instance, getGetHiManagerModeFlowUseCaseProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  /**
   * Each static inject method writes exactly one field. It can also be called on its own to set
   * just that field, for example with a hand-made object.
   */
  @InjectedFieldSignature("app.ixsaria.android.services.HiControlService.eventLogger")
  public static void injectEventLogger(HiControlService instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  @InjectedFieldSignature("app.ixsaria.android.services.HiControlService.logger")
  public static void injectLogger(HiControlService instance, AppLogger logger) {
    instance.logger = logger;
  }

  @InjectedFieldSignature("app.ixsaria.android.services.HiControlService.getAdvancedHiStateUseCase")
  public static void injectGetAdvancedHiStateUseCase(HiControlService instance,
      javax.inject.Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCase) {
    instance.getAdvancedHiStateUseCase = getAdvancedHiStateUseCase;
  }

  @InjectedFieldSignature("app.ixsaria.android.services.HiControlService.provider")
  public static void injectProvider(HiControlService instance,
      javax.inject.Provider<BasicRemoteControlAggregateUseCase> provider) {
    instance.provider = provider;
  }

  @InjectedFieldSignature("app.ixsaria.android.services.HiControlService.connectionManagerFeatureProvider")
  public static void injectConnectionManagerFeatureProvider(HiControlService instance,
      javax.inject.Provider<ConnectionManagerFeature> connectionManagerFeatureProvider) {
    instance.connectionManagerFeatureProvider = connectionManagerFeatureProvider;
  }

  @InjectedFieldSignature("app.ixsaria.android.services.HiControlService.hiLocationFeatureProvider")
  public static void injectHiLocationFeatureProvider(HiControlService instance,
      javax.inject.Provider<HiLocationFeature> hiLocationFeatureProvider) {
    instance.hiLocationFeatureProvider = hiLocationFeatureProvider;
  }

  @InjectedFieldSignature("app.ixsaria.android.services.HiControlService.rutNotificationFeatureExecutorProvider")
  public static void injectRutNotificationFeatureExecutorProvider(HiControlService instance,
      javax.inject.Provider<RutNotificationFeature> rutNotificationFeatureExecutorProvider) {
    instance.rutNotificationFeatureExecutorProvider = rutNotificationFeatureExecutorProvider;
  }

  @InjectedFieldSignature("app.ixsaria.android.services.HiControlService.getGetHiManagerModeFlowUseCase")
  public static void injectGetGetHiManagerModeFlowUseCase(HiControlService instance,
      GetHiManagerModeFlowUseCase getGetHiManagerModeFlowUseCase) {
    instance.getGetHiManagerModeFlowUseCase = getGetHiManagerModeFlowUseCase;
  }

  @InjectedFieldSignature("app.ixsaria.android.services.HiControlService.dispatcher")
  public static void injectDispatcher(HiControlService instance, CoroutineDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
