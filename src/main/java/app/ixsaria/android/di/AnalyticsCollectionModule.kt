/*
 * Binds three repositories to the AnalyticsCollectionTrigger interface, each under its own
 * AnalyticsCollectionType qualifier, so one interface type can stand for connectivity, monitoring
 * and health collection.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.annotation.AnalyticsCollectionType

import app.ixsaria.domain.repositories.AnalyticsCollectionTrigger
import app.ixsaria.domain.repositories.ConnectivityAnalyticsRepository
import app.ixsaria.domain.repositories.HiMonitoringRepository
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Binds the analytics-related repositories to the [AnalyticsCollectionTrigger] interface.
 */
@Module
internal abstract class AnalyticsCollectionModule {

    /**
     * Every binding here carries a qualifier, so an unqualified AnalyticsCollectionTrigger request
     * has no binding in this module; callers must name the kind they want.
     */
    @Binds
    @Singleton
    @AnalyticsCollectionType.Connectivity
    abstract fun bindConnectivityAnalyticsCollectionTrigger(
        repository: ConnectivityAnalyticsRepository
    ): AnalyticsCollectionTrigger

    @Binds
    @Singleton
    @AnalyticsCollectionType.Monitoring
    abstract fun bindMonitoringAnalyticsCollectionTrigger(
        repository: HiMonitoringRepository
    ): AnalyticsCollectionTrigger

    @Binds
    @Singleton
    @AnalyticsCollectionType.Health
    abstract fun bindHealthAnalyticsCollectionTrigger(
        repository: HiHealthMetricsRepository
    ): AnalyticsCollectionTrigger
}
