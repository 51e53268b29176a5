/*
 * Produces a ConnectionManagerFeature from an Android Context, three use cases (app-in-foreground
 * flow, connection type, manager mode) and an AlarmManagerProvider, delegating construction to
 * ConnectionManagerFeatureModule. The constructor and create() only store the five providers.
 * get() resolves all of them on each call and passes the instances on. The static
 * provideConnectionManagerFeature lets a caller that already holds the instances skip the
 * providers. The factory keeps no instance of its own, so every get() reaches the module again.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.android.services.ConnectionManagerFeature;
import app.ixsaria.android.utils.AlarmManagerProvider;
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundFlowUseCase;
import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeUseCase;
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConnectionManagerFeatureModule_ProvideConnectionManagerFeatureFactory implements Factory<ConnectionManagerFeature> {
  private final Provider<Context> contextProvider;

  private final Provider<GetIsAppInForegroundFlowUseCase> getIsAppInForegroundFlowUseCaseProvider;

  private final Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider;

  private final Provider<GetHiManagerModeUseCase> getHiManagerModeUseCaseProvider;

  /**
   * Supplies an AlarmManagerProvider instance, which the module receives exactly as resolved.
   */
  private final Provider<AlarmManagerProvider> alarmManagerProvider;

  public ConnectionManagerFeatureModule_ProvideConnectionManagerFeatureFactory(
      Provider<Context> contextProvider,
      Provider<GetIsAppInForegroundFlowUseCase> getIsAppInForegroundFlowUseCaseProvider,
      Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider,
      Provider<GetHiManagerModeUseCase> getHiManagerModeUseCaseProvider,
      Provider<AlarmManagerProvider> alarmManagerProvider) {
    this.contextProvider = contextProvider;
    this.getIsAppInForegroundFlowUseCaseProvider = getIsAppInForegroundFlowUseCaseProvider;
    this.getHiConnectionTypeUseCaseProvider = getHiConnectionTypeUseCaseProvider;
    this.getHiManagerModeUseCaseProvider = getHiManagerModeUseCaseProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public ConnectionManagerFeature get() {
    // Resolution follows argument order, from Context first to AlarmManagerProvider last. An
    // exception from any provider aborts the call before the module runs.
    return provideConnectionManagerFeature(contextProvider.get(), getIsAppInForegroundFlowUseCaseProvider.get(), getHiConnectionTypeUseCaseProvider.get(), getHiManagerModeUseCaseProvider.get(), alarmManagerProvider.get());
  }

  public static ConnectionManagerFeatureModule_ProvideConnectionManagerFeatureFactory create(
      Provider<Context> contextProvider,
      Provider<GetIsAppInForegroundFlowUseCase> getIsAppInForegroundFlowUseCaseProvider,
      Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider,
      Provider<GetHiManagerModeUseCase> getHiManagerModeUseCaseProvider,
      Provider<AlarmManagerProvider> alarmManagerProvider) {
    // No provider is called here, so creating the factory has no side effects on its dependencies.
    return new ConnectionManagerFeatureModule_ProvideConnectionManagerFeatureFactory(contextProvider, getIsAppInForegroundFlowUseCaseProvider, getHiConnectionTypeUseCaseProvider, getHiManagerModeUseCaseProvider, alarmManagerProvider);
  }

  public static ConnectionManagerFeature provideConnectionManagerFeature(Context context,
      GetIsAppInForegroundFlowUseCase getIsAppInForegroundFlowUseCase,
      GetHiConnectionTypeUseCase getHiConnectionTypeUseCase,
      GetHiManagerModeUseCase getHiManagerModeUseCase, AlarmManagerProvider alarmManagerProvider) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing null to the consumer.
    return Preconditions.checkNotNullFromProvides(ConnectionManagerFeatureModule.INSTANCE.provideConnectionManagerFeature(context, getIsAppInForegroundFlowUseCase, getHiConnectionTypeUseCase, getHiManagerModeUseCase, alarmManagerProvider));
  }
}
