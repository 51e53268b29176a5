/*
 * Binds the singleton PairingRepository as a ServiceStateHandler with no qualifier, unlike the OTA
 * handler, which carries Service.OverTheAir. A plain ServiceStateHandler request therefore
 * resolves to the pairing repository.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.PairingRepository
import app.ixsaria.data.sdkservicemanager.ServiceStateHandler
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
@Suppress("UnnecessaryAbstractClass")
abstract class PairingServiceStateHandlerModule {
    @Binds
    @Singleton
    abstract fun bindPairingServiceStateHandler(pairingRepository: PairingRepository): ServiceStateHandler
}
