/*
 * Provides the app's own NotificationManager built on the application context. It is unscoped, so
 * each injection creates a new instance.
 */
package app.ixsaria.android.di

import android.content.Context

import app.ixsaria.android.notifications.NotificationManager

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object NotificationManagerModule {
    @Provides
    fun provideNotificationsManager(@ApplicationContext context: Context): NotificationManager =
        NotificationManager(context)
}
