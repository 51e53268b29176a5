/*
 * Builds the app's own AlarmManager type from the notifications package, not
 * android.app.AlarmManager, by giving an application Context, an external CoroutineScope, a
 * ReminderAggregateUseCase, an AlarmManagerProvider and an AppLogger to
 * CleaningReminderManagerModule.INSTANCE.provideCleaningReminderManager. get() resolves all five
 * providers on each call and forwards them through the static method; nothing is cached here.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.android.notifications.AlarmManager;
import app.ixsaria.android.utils.AlarmManagerProvider;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.usecases.aggregates.ReminderAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CleaningReminderManagerModule_ProvideCleaningReminderManagerFactory implements Factory<AlarmManager> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<ReminderAggregateUseCase> reminderAggregateUseCaseProvider;

  /**
   * Despite its name this field provides an AlarmManagerProvider, and the static method's
   * parameter named alarmManager receives that same AlarmManagerProvider, not an AlarmManager.
   */
  private final Provider<AlarmManagerProvider> alarmManagerProvider;

  private final Provider<AppLogger> loggerProvider;

  /**
   * Only stores the five providers; no dependency is resolved until get().
   */
  public CleaningReminderManagerModule_ProvideCleaningReminderManagerFactory(
      Provider<Context> applicationContextProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<ReminderAggregateUseCase> reminderAggregateUseCaseProvider,
      Provider<AlarmManagerProvider> alarmManagerProvider, Provider<AppLogger> loggerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.reminderAggregateUseCaseProvider = reminderAggregateUseCaseProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AlarmManager get() {
    // The five providers are resolved left to right in the exact order of
    // provideCleaningReminderManager's parameters.
    return provideCleaningReminderManager(applicationContextProvider.get(), externalScopeProvider.get(), reminderAggregateUseCaseProvider.get(), alarmManagerProvider.get(), loggerProvider.get());
  }

  public static CleaningReminderManagerModule_ProvideCleaningReminderManagerFactory create(
      Provider<Context> applicationContextProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<ReminderAggregateUseCase> reminderAggregateUseCaseProvider,
      Provider<AlarmManagerProvider> alarmManagerProvider, Provider<AppLogger> loggerProvider) {
    return new CleaningReminderManagerModule_ProvideCleaningReminderManagerFactory(applicationContextProvider, externalScopeProvider, reminderAggregateUseCaseProvider, alarmManagerProvider, loggerProvider);
  }

  /**
   * Callable directly when all five values are at hand, without going through the providers.
   */
  public static AlarmManager provideCleaningReminderManager(Context applicationContext,
      CoroutineScope externalScope,
      ReminderAggregateUseCase reminderAggregateUseCase, AlarmManagerProvider alarmManager,
      AppLogger logger) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // always returns a manager.
    return Preconditions.checkNotNullFromProvides(CleaningReminderManagerModule.INSTANCE.provideCleaningReminderManager(applicationContext, externalScope, reminderAggregateUseCase, alarmManager, logger));
  }
}
