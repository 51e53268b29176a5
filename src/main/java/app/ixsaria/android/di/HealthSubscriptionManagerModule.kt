/*
 * Binds HealthLiveValueSubscriptionManager as the HealthSubscriptionManager, and @Singleton keeps
 * one cached instance for every injection of the interface.
 */
package app.ixsaria.android.di

import app.ixsaria.android.componentmanager.HealthLiveValueSubscriptionManager
import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal abstract class HealthSubscriptionManagerModule {
    @Binds
    @Singleton
    abstract fun bindHealthSubscriptionManager(
        manager: HealthLiveValueSubscriptionManager,
    ): HealthSubscriptionManager
}
