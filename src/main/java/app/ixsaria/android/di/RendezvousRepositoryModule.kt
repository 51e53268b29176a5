/*
 * Binds RendezvousRepository as the singleton implementation of HiRendezvousRepository, so
 * consumers depend only on the domain interface and share one instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.backend.RendezvousRepository
import app.ixsaria.domain.repositories.HiRendezvousRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RendezvousRepositoryModule {

    @Binds
    @Singleton
    abstract fun bindRendezvousRepository(
        rendezvousRepository: RendezvousRepository
    ): HiRendezvousRepository
}
