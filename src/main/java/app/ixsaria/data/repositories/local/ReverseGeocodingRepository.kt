/*
 * Resolves coordinates to an address for AddressRepository callers, answering from a
 * coordinate-keyed cache in SecureStorage when possible and otherwise calling the backend through
 * NepheleApiRequester. A backend response is parsed with Gson into ReverseGeocoding, converted to
 * an Address, written to the cache and passed to the onNewAddress callback. After each successful
 * lookup, cache entries whose coordinates no longer appear in HiLocationInfoRepository's location
 * map are removed.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.BackendConfig
import app.ixsaria.data.models.CachedAddress
import app.ixsaria.data.models.ReverseGeocoding
import app.ixsaria.data.models.toCachedAddress
import app.ixsaria.data.models.toCachedLatLng
import app.ixsaria.data.repositories.backend.NepheleApiRequester
import app.ixsaria.data.services.ApiResult
import app.ixsaria.domain.models.deviceloaction.Address
import app.ixsaria.domain.models.deviceloaction.LatLng
import app.ixsaria.domain.repositories.AddressRepository
import app.ixsaria.domain.repositories.HiLocationInfoRepository
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl

class ReverseGeocodingRepository @Inject constructor(
    private val secureStorage: SecureStorage,
    private val nepheleApiRequester: NepheleApiRequester,
    private val hiLocationInfoRepository: HiLocationInfoRepository,
    private val gson: Gson
) : AddressRepository {

    override suspend fun getAddressForCoordinates(
        latLng: LatLng,
        onNewAddress: suspend (Address?) -> Unit
    ) {
        val coordinatesToAddressMap = getCoordinatesToAddressMap()
        // Lookup uses exact LatLng equality, so a cached entry, including one stored as NoAddress,
        // ends the call before any network request.
        coordinatesToAddressMap.filter {
            it.key == latLng
        }.values.lastOrNull()?.let { cachedAddress ->
            onNewAddress(cachedAddress.toAddress())
            return
        }

        // Failed or unparsable lookups are reported without caching anything
        val reverseGeocoding =
            (fetchReverseGeocodingApiResult(latLng) as? ApiResult.Success<*>)?.value as? ReverseGeocoding
        if (reverseGeocoding == null) {
            onNewAddress(null)
            return
        }
        val address = reverseGeocoding.toAddress()
        val cachedLatLng = latLng.toCachedLatLng()
        // A null address is still cached as NoAddress, so the next request for the same
        // coordinates is answered from the cache instead of refetched.
        val cachedAddressToSave = address?.toCachedAddress() ?: CachedAddress.NoAddress
        secureStorage.saveCachedAddress(cachedLatLng, cachedAddressToSave)
        onNewAddress(address)
        // Runs after the callback; if latLng is not among the known locations, the entry just
        // saved is removed again here.
        cleanupObsoleteAddressesMap()
    }

    /**
     * Error results keep their kind; only a Success body is parsed into ReverseGeocoding.
     */
    private suspend fun fetchReverseGeocodingApiResult(
        latLng: LatLng
    ): ApiResult<Any?> = when (val result = nepheleApiRequester.enqueueNewCall { config ->
        buildReverseGeocodingUrl(config, latLng)
    }) {
        is ApiResult.Success -> ApiResult.Success(
            //TODO: we should handle the exceptions from here in some better way!
            try {
                gson.fromJson(result.value, ReverseGeocoding::class.java)
            } catch (exception: Exception) {
                ApiResult.ApiError
            }
        )
        is ApiResult.GenericError -> result
        ApiResult.ApiError -> ApiResult.ApiError
        ApiResult.CredentialsLostError -> ApiResult.CredentialsLostError
        ApiResult.NoInternetConnectionError -> ApiResult.NoInternetConnectionError
    }

    private fun buildReverseGeocodingUrl(
        backendConfig: BackendConfig,
        latLng: LatLng
    ) = backendConfig.reverseGeocodeUrl.toHttpUrl().newBuilder().run {
        addQueryParameter("api-version", REVERSE_GEOCODE_API_VERSION)
        // Longitude comes first: latitude 47.1 and longitude 8.5 give "8.5,47.1".
        addQueryParameter("coordinates", "${latLng.longitude},${latLng.latitude}")
        build().toString()
    }

    private suspend fun cleanupObsoleteAddressesMap() {
        // Only the first emission is read; an empty flow or null map leaves usedLatLngs empty, so
        // every cached entry counts as obsolete.
        val usedLatLngs = hiLocationInfoRepository.hisLocationMapFlow.firstOrNull()?.values?.map {
            it.toLatLng()
        } ?: emptyList()
        val coordinatesToAddressMap = getCoordinatesToAddressMap()
        val obsoleteLatLngs = coordinatesToAddressMap.keys.filter {
            it !in usedLatLngs
        }
        secureStorage.removeCachedAddresses(obsoleteLatLngs.map { it.toCachedLatLng() })
    }

    /**
     * Stored keys are converted back to LatLng; if two convert to the same LatLng, toMap keeps the
     * later entry.
     */
    private suspend fun getCoordinatesToAddressMap(): Map<LatLng, CachedAddress> {
        return secureStorage.getCachedAddressMap().map { entry ->
            entry.key.toLatLng() to entry.value
        }.toMap()
    }

    companion object {
        private const val REVERSE_GEOCODE_API_VERSION = "2023-06-01"
    }
}
