/*
 * Maps RemoteNotificationTokenRepository to RemoteNotificationTokenManager as a singleton, so all
 * callers share one token manager.
 */
package app.ixsaria.android.di

import app.ixsaria.android.notifications.RemoteNotificationTokenManager
import app.ixsaria.domain.repositories.RemoteNotificationTokenRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Suppress("UnnecessaryAbstractClass")
@Module
abstract class RemoteNotificationTokenRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindRepository(repo: RemoteNotificationTokenManager): RemoteNotificationTokenRepository
}
