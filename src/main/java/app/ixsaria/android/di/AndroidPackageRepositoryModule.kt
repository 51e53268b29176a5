/*
 * Provides the PackageRepository as a singleton AndroidPackageRepository built from the
 * application context.
 */
package app.ixsaria.android.di

import android.content.Context
import app.ixsaria.data.repositories.AndroidPackageRepository
import app.ixsaria.domain.repositories.PackageRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

/**
 * Provides the Android-specific implementation of the [PackageRepository] interface.
 */
@Module
object AndroidPackageRepositoryModule {

    @Provides
    @Singleton
    fun provideAndroidPackageRepository(
        @ApplicationContext context: Context
    ): PackageRepository {
        // The application context outlives any Activity, so the singleton can hold it without
        // keeping a screen alive.
        return AndroidPackageRepository(context)
    }
}
