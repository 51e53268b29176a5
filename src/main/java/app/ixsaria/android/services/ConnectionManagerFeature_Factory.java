/*
 * Builds ConnectionManagerFeature objects from five dependencies: the application Context, three
 * use cases and an AlarmManagerProvider. The constructor and create only store providers. get
 * resolves all five and passes them to newInstance, which is the one place here that calls the
 * feature's constructor. newInstance can also be called by code that already holds the
 * dependencies and has no providers.
 */
package app.ixsaria.android.services;

import android.content.Context;

import app.ixsaria.android.utils.AlarmManagerProvider;
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundFlowUseCase;
import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeUseCase;
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionManagerFeature_Factory implements Factory<ConnectionManagerFeature> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<GetIsAppInForegroundFlowUseCase> getIsAppInForegroundFlowUseCaseProvider;

  private final Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider;

  private final Provider<GetHiManagerModeUseCase> getHiManagerModeUseCaseProvider;

  private final Provider<AlarmManagerProvider> alarmManagerProvider;

  /**
   * Keeps the providers without calling them, so no dependency is created until get runs.
   */
  public ConnectionManagerFeature_Factory(Provider<Context> applicationContextProvider,
      Provider<GetIsAppInForegroundFlowUseCase> getIsAppInForegroundFlowUseCaseProvider,
      Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider,
      Provider<GetHiManagerModeUseCase> getHiManagerModeUseCaseProvider,
      Provider<AlarmManagerProvider> alarmManagerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.getIsAppInForegroundFlowUseCaseProvider = getIsAppInForegroundFlowUseCaseProvider;
    this.getHiConnectionTypeUseCaseProvider = getHiConnectionTypeUseCaseProvider;
    this.getHiManagerModeUseCaseProvider = getHiManagerModeUseCaseProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public ConnectionManagerFeature get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order,
    // Context first and AlarmManagerProvider last. If one of them throws, the later ones are never
    // resolved. Each call builds a new feature.
    return newInstance(applicationContextProvider.get(), getIsAppInForegroundFlowUseCaseProvider.get(), getHiConnectionTypeUseCaseProvider.get(), getHiManagerModeUseCaseProvider.get(), alarmManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; like it, this resolves nothing and only wraps the
   * providers.
   */
  public static ConnectionManagerFeature_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<GetIsAppInForegroundFlowUseCase> getIsAppInForegroundFlowUseCaseProvider,
      Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider,
      Provider<GetHiManagerModeUseCase> getHiManagerModeUseCaseProvider,
      Provider<AlarmManagerProvider> alarmManagerProvider) {
    return new ConnectionManagerFeature_Factory(applicationContextProvider, getIsAppInForegroundFlowUseCaseProvider, getHiConnectionTypeUseCaseProvider, getHiManagerModeUseCaseProvider, alarmManagerProvider);
  }

  /**
   * Constructs the feature straight from ready dependencies, with no Provider involved. get routes
   * through here, so both paths share the same constructor call.
   */
  public static ConnectionManagerFeature newInstance(Context applicationContext,
      GetIsAppInForegroundFlowUseCase getIsAppInForegroundFlowUseCase,
      GetHiConnectionTypeUseCase getHiConnectionTypeUseCase,
      GetHiManagerModeUseCase getHiManagerModeUseCase, AlarmManagerProvider alarmManagerProvider) {
    return new ConnectionManagerFeature(applicationContext, getIsAppInForegroundFlowUseCase, getHiConnectionTypeUseCase, getHiManagerModeUseCase, alarmManagerProvider);
  }
}
