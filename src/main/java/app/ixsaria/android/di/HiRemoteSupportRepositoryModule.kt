/*
 * Binds RemoteSupportRepository as HiRemoteSupportRepository in singleton scope, so every
 * injection of the interface within the component receives the same instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.RemoteSupportRepository
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiRemoteSupportRepositoryModule {

    @Binds
    @Singleton
    abstract fun bindHiRemoteSupportRepository(
        remoteSupportRepository: RemoteSupportRepository
    ): HiRemoteSupportRepository
}
