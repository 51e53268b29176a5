/*
 * Maps the FeatureFlagsRepository type onto BuildFeatureFlagsRepository, so any request for the
 * domain type gets that singleton-scoped implementation.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.local.BuildFeatureFlagsRepository
import app.ixsaria.domain.repositories.FeatureFlagsRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class FeatureFlagsRepositoryModule {

    @Binds
    @Singleton
    abstract fun provideFeatureFlagsRepository(buildFeatureFlagsRepository: BuildFeatureFlagsRepository): FeatureFlagsRepository
}
