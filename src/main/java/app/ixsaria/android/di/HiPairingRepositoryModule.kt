/*
 * Maps requests for HiPairingRepository onto PairingRepository through @Binds, with singleton
 * scope so one instance is shared across the component.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.PairingRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiPairingRepositoryModule {

    @Binds
    @Singleton
    abstract fun bindHiPairingRepository(
        pairingRepository: PairingRepository
    ): HiPairingRepository
}
