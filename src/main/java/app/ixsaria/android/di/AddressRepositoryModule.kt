/*
 * Builds the AddressRepository by wrapping secure storage, the API requester and the location info
 * repository in a ReverseGeocodingRepository, together with a Gson instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.backend.NepheleApiRequester
import app.ixsaria.data.repositories.local.ReverseGeocodingRepository
import app.ixsaria.data.repositories.local.SecureStorage
import app.ixsaria.domain.repositories.AddressRepository
import app.ixsaria.domain.repositories.HiLocationInfoRepository
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the AddressRepository implementation as a Singleton.
 *
 * The [Gson] instance is created directly within the method.
 */
@Module
object AddressRepositoryModule {

    @Provides
    @Singleton
    fun provideAddressRepository(
        secureStorage: SecureStorage,
        nepheleApiRequester: NepheleApiRequester,
        hiLocationInfoRepository: HiLocationInfoRepository
    ): AddressRepository {
        // The singleton scope means this method runs once per component, so the repository keeps a
        // single Gson for its whole lifetime.
        val gson = Gson()

        // Arguments are positional and must follow the constructor's parameter order.
        return ReverseGeocodingRepository(
            secureStorage,
            nepheleApiRequester,
            hiLocationInfoRepository,
            gson
        )
    }
}
