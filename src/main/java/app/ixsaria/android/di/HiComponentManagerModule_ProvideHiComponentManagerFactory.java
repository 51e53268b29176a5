/*
 * Assembles HiComponentManager from fifteen dependencies: nine ServiceStateHandler instances, the
 * pairing repository, an Android Context, a coroutine dispatcher, an exception logger,
 * GetIsDisconnectionForcedUseCase and an app logger. get() resolves all fifteen providers in the
 * order the fields are declared and forwards them to HiComponentManagerModule, whose result must
 * be non-null. Because nine parameters share the ServiceStateHandler type, the factory tells them
 * apart only by argument position.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.data.sdkservicemanager.ServiceStateHandler;
import app.ixsaria.domain.componentmanager.HiComponentManager;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.repositories.HiPairingRepository;
import app.ixsaria.domain.usecases.fittingsession.GetIsDisconnectionForcedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds only providers, so every get() builds a fresh argument list and asks the module for a
 * manager again.
 */
public final class HiComponentManagerModule_ProvideHiComponentManagerFactory implements Factory<HiComponentManager> {
  /**
   * The nine ServiceStateHandler providers are told apart only by field name. Which binding feeds
   * each one is decided by whoever calls the constructor or create(), not here.
   */
  private final Provider<ServiceStateHandler> discoveryServiceStateHandlerProvider;

  private final Provider<ServiceStateHandler> pairingServiceStateHandlerProvider;

  private final Provider<ServiceStateHandler> basicRemoteControlServiceStateHandlerProvider;

  private final Provider<ServiceStateHandler> advancedRemoteControlServiceStateHandlerProvider;

  private final Provider<ServiceStateHandler> monitoringServiceStateHandlerProvider;

  private final Provider<ServiceStateHandler> configurationServiceStateHandlerProvider;

  private final Provider<ServiceStateHandler> remoteSupportServiceStateHandlerProvider;

  private final Provider<ServiceStateHandler> healthServiceStateHandlerProvider;

  /**
   * The pairing repository sits between the health and OTA handlers in every parameter list in
   * this class, making the OTA handler the tenth argument, not the ninth. Keep that position when
   * adding or moving parameters.
   */
  private final Provider<HiPairingRepository> hiPairingRepositoryProvider;

  private final Provider<ServiceStateHandler> otaServiceStateHandlerProvider;

  private final Provider<Context> contextProvider;

  /**
   * A single dispatcher is passed on to the module. Which dispatcher it is depends on the provider
   * supplied at creation.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<GetIsDisconnectionForcedUseCase> getIsDisconnectionForcedUseCaseProvider;

  private final Provider<AppLogger> loggerProvider;

  /**
   * This order must match create() and the module method. A swap among the ServiceStateHandler
   * arguments still compiles and would, for example, put the pairing handler where discovery is
   * expected.
   */
  public HiComponentManagerModule_ProvideHiComponentManagerFactory(
      Provider<ServiceStateHandler> discoveryServiceStateHandlerProvider,
      Provider<ServiceStateHandler> pairingServiceStateHandlerProvider,
      Provider<ServiceStateHandler> basicRemoteControlServiceStateHandlerProvider,
      Provider<ServiceStateHandler> advancedRemoteControlServiceStateHandlerProvider,
      Provider<ServiceStateHandler> monitoringServiceStateHandlerProvider,
      Provider<ServiceStateHandler> configurationServiceStateHandlerProvider,
      Provider<ServiceStateHandler> remoteSupportServiceStateHandlerProvider,
      Provider<ServiceStateHandler> healthServiceStateHandlerProvider,
      Provider<HiPairingRepository> hiPairingRepositoryProvider,
      Provider<ServiceStateHandler> otaServiceStateHandlerProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<GetIsDisconnectionForcedUseCase> getIsDisconnectionForcedUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    this.discoveryServiceStateHandlerProvider = discoveryServiceStateHandlerProvider;
    this.pairingServiceStateHandlerProvider = pairingServiceStateHandlerProvider;
    this.basicRemoteControlServiceStateHandlerProvider = basicRemoteControlServiceStateHandlerProvider;
    this.advancedRemoteControlServiceStateHandlerProvider = advancedRemoteControlServiceStateHandlerProvider;
    this.monitoringServiceStateHandlerProvider = monitoringServiceStateHandlerProvider;
    this.configurationServiceStateHandlerProvider = configurationServiceStateHandlerProvider;
    this.remoteSupportServiceStateHandlerProvider = remoteSupportServiceStateHandlerProvider;
    this.healthServiceStateHandlerProvider = healthServiceStateHandlerProvider;
    this.hiPairingRepositoryProvider = hiPairingRepositoryProvider;
    this.otaServiceStateHandlerProvider = otaServiceStateHandlerProvider;
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.getIsDisconnectionForcedUseCaseProvider = getIsDisconnectionForcedUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HiComponentManager get() {
    // All fifteen providers are called on every get(). Each call may therefore construct all nine
    // handlers and the other dependencies anew, unless their providers reuse instances.
    return provideHiComponentManager(discoveryServiceStateHandlerProvider.get(), pairingServiceStateHandlerProvider.get(), basicRemoteControlServiceStateHandlerProvider.get(), advancedRemoteControlServiceStateHandlerProvider.get(), monitoringServiceStateHandlerProvider.get(), configurationServiceStateHandlerProvider.get(), remoteSupportServiceStateHandlerProvider.get(), healthServiceStateHandlerProvider.get(), hiPairingRepositoryProvider.get(), otaServiceStateHandlerProvider.get(), contextProvider.get(), coroutineDispatcherProvider.get(), exceptionLoggerProvider.get(), getIsDisconnectionForcedUseCaseProvider.get(), loggerProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor and passes them through one to
   * one, without invoking any provider.
   */
  public static HiComponentManagerModule_ProvideHiComponentManagerFactory create(
      Provider<ServiceStateHandler> discoveryServiceStateHandlerProvider,
      Provider<ServiceStateHandler> pairingServiceStateHandlerProvider,
      Provider<ServiceStateHandler> basicRemoteControlServiceStateHandlerProvider,
      Provider<ServiceStateHandler> advancedRemoteControlServiceStateHandlerProvider,
      Provider<ServiceStateHandler> monitoringServiceStateHandlerProvider,
      Provider<ServiceStateHandler> configurationServiceStateHandlerProvider,
      Provider<ServiceStateHandler> remoteSupportServiceStateHandlerProvider,
      Provider<ServiceStateHandler> healthServiceStateHandlerProvider,
      Provider<HiPairingRepository> hiPairingRepositoryProvider,
      Provider<ServiceStateHandler> otaServiceStateHandlerProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<GetIsDisconnectionForcedUseCase> getIsDisconnectionForcedUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    return new HiComponentManagerModule_ProvideHiComponentManagerFactory(discoveryServiceStateHandlerProvider, pairingServiceStateHandlerProvider, basicRemoteControlServiceStateHandlerProvider, advancedRemoteControlServiceStateHandlerProvider, monitoringServiceStateHandlerProvider, configurationServiceStateHandlerProvider, remoteSupportServiceStateHandlerProvider, healthServiceStateHandlerProvider, hiPairingRepositoryProvider, otaServiceStateHandlerProvider, contextProvider, coroutineDispatcherProvider, exceptionLoggerProvider, getIsDisconnectionForcedUseCaseProvider, loggerProvider);
  }

  /**
   * Can be called directly with already-built dependencies. Because nine arguments share a type,
   * check their order against the module method rather than relying on the compiler.
   */
  public static HiComponentManager provideHiComponentManager(
      ServiceStateHandler discoveryServiceStateHandler,
      ServiceStateHandler pairingServiceStateHandler,
      ServiceStateHandler basicRemoteControlServiceStateHandler,
      ServiceStateHandler advancedRemoteControlServiceStateHandler,
      ServiceStateHandler monitoringServiceStateHandler,
      ServiceStateHandler configurationServiceStateHandler,
      ServiceStateHandler remoteSupportServiceStateHandler,
      ServiceStateHandler healthServiceStateHandler, HiPairingRepository hiPairingRepository,
      ServiceStateHandler otaServiceStateHandler, Context context,
      CoroutineDispatcher coroutineDispatcher, ExceptionLogger exceptionLogger,
      GetIsDisconnectionForcedUseCase getIsDisconnectionForcedUseCase, AppLogger logger) {
    // checkNotNullFromProvides throws if the module returns null, so a missing manager shows up
    // here rather than as a later null dereference.
    return Preconditions.checkNotNullFromProvides(HiComponentManagerModule.INSTANCE.provideHiComponentManager(discoveryServiceStateHandler, pairingServiceStateHandler, basicRemoteControlServiceStateHandler, advancedRemoteControlServiceStateHandler, monitoringServiceStateHandler, configurationServiceStateHandler, remoteSupportServiceStateHandler, healthServiceStateHandler, hiPairingRepository, otaServiceStateHandler, context, coroutineDispatcher, exceptionLogger, getIsDisconnectionForcedUseCase, logger));
  }
}
