/*
 * Supplies a singleton-scoped FakeOtaUpdateRepository built from the SDK PairingService and the
 * local DataStoreManager, so every request for this concrete type within the holding component
 * gets the same instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.local.DataStoreManager
import app.ixsaria.data.repositories.sdkbasedrepositories.FakeOtaUpdateRepository

import com.galvemex.mobilesdk.services.pairing.PairingService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal object FakeOtaUpdateRepositoryModule {
    @Provides
    @Singleton
    fun provideFakeOtaUpdateRepository(
            pairingService: PairingService,
            dataStoreManager: DataStoreManager
    ): FakeOtaUpdateRepository =
            FakeOtaUpdateRepository(pairingService, dataStoreManager)
}
