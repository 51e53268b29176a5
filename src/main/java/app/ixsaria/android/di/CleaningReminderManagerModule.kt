/*
 * Supplies the cleaning-reminder alarm handler to the singleton graph. It is built from the
 * reminder aggregate use case, the application context, the unqualified CoroutineScope binding,
 * the alarm manager provider and the logger. Consumers ask for the app's own AlarmManager type
 * with the Alarms.CleaningReminder qualifier, and a CleaningReminderManager stands behind that
 * type.
 */
package app.ixsaria.android.di

import android.content.Context
import app.ixsaria.android.notifications.AlarmManager
import app.ixsaria.android.ui.devices.reminders.CleaningReminderManager
import app.ixsaria.android.utils.AlarmManagerProvider
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.usecases.aggregates.ReminderAggregateUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object CleaningReminderManagerModule {

    /**
     * The binding is unscoped, so each injection point gets its own CleaningReminderManager
     * instance.
     */
    @Provides
    @Alarms.CleaningReminder
    fun provideCleaningReminderManager(
        @ApplicationContext applicationContext: Context,
        externalScope: CoroutineScope,
        reminderAggregateUseCase: ReminderAggregateUseCase,
        alarmManagerProvider: AlarmManagerProvider,
        logger: AppLogger
    ): AlarmManager {
        return CleaningReminderManager(
            reminderAggregateUseCase = reminderAggregateUseCase,
            externalScope = externalScope,
            context = applicationContext,
            alarmManagerProvider = alarmManagerProvider,
            logger = logger,
        )
    }
}
