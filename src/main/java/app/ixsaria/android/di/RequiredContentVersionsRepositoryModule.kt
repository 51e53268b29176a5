/*
 * Binds AppRequiredContentVersionsRepository as the singleton RequiredContentVersionsRepository,
 * so every injection of the domain interface in the singleton component gets the same instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.local.AppRequiredContentVersionsRepository
import app.ixsaria.domain.repositories.RequiredContentVersionsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RequiredContentVersionsRepositoryModule {
    @Singleton
    @Binds
    abstract fun bindRequiredContentVersionsRepository(
        repo: AppRequiredContentVersionsRepository
    ): RequiredContentVersionsRepository
}
