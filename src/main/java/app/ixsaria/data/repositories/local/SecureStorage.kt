/*
 * Stores authorization data, the user, an ID token, a location map and an address cache in
 * encrypted shared preferences, as one JSON string per key. Every write goes through savePrefs,
 * which serializes the value and commits it. Clearing a key writes an empty string, and getPrefs
 * reads a blank string back as null. The location and address maps are updated by reading the
 * whole stored map, merging or trimming it, then writing the whole map back. The flows emit the
 * current value first, then re-read their key each time it changes.
 */
package app.ixsaria.data.repositories.local

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import app.ixsaria.data.models.AuthorizationData
import app.ixsaria.data.models.CachedAddress
import app.ixsaria.data.models.CachedLatLng
import app.ixsaria.data.models.PersistedUser
import app.ixsaria.data.repositories.devicelocation.HiLocationInfo
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SecureStorage(
    private val encryptedSharedPreferences: EncryptedSharedPreferences
) {
    /**
     * With this flag, maps whose keys are not primitives are encoded as a JSON array of
     * alternating keys and values; without it, encoding such a map throws.
     */
    private val json by lazy { Json { allowStructuredMapKeys = true } }

    suspend fun saveAuthorizationData(
        authorizationData: AuthorizationData?
    ) {
        // A null argument clears the key, and a non-null one overwrites it.
        // saveAuthorizationAnonymousData and saveIdToken follow the same pattern.
        authorizationData?.let {
            savePrefs(key = ENCRYPTED_AUTHORIZATION_DATA_KEY, data = authorizationData)
        } ?: removePrefs(ENCRYPTED_AUTHORIZATION_DATA_KEY)
    }

    suspend fun saveAuthorizationAnonymousData(
        authorizationData: AuthorizationData?
    ) {
        authorizationData?.let {
            savePrefs(key = ENCRYPTED_AUTHORIZATION_ANONYMOUS_DATA_KEY, data = authorizationData)
        } ?: removePrefs(ENCRYPTED_AUTHORIZATION_ANONYMOUS_DATA_KEY)
    }

    suspend fun saveUser(user: PersistedUser) {
        savePrefs(key = ENCRYPTED_USER_KEY, data = user)
    }

    /**
     * Only the user and the regular authorization data are cleared; the anonymous data and the ID
     * token stay stored.
     */
    internal suspend fun removeUser() {
        removePrefs(ENCRYPTED_USER_KEY)
        removePrefs(ENCRYPTED_AUTHORIZATION_DATA_KEY)
    }

    suspend fun saveIdToken(idToken: String?) {
        idToken?.let {
            savePrefs(
                key = ENCRYPTED_ID_TOKEN_KEY,
                data = idToken
            )
        } ?: removePrefs(ENCRYPTED_ID_TOKEN_KEY)
    }

    /**
     * Entries in the new map replace stored entries for the same HiSide, and other sides are kept.
     * For example, stored {A→x, B→y} plus {B→z} gives {A→x, B→z}.
     */
    internal suspend fun saveHiLocation(hiSideToHiLocationInfoMap: Map<HiSide, HiLocationInfo>) {
        val hisLocationMap = getHisLocationMap()
        savePrefs(
            key = ENCRYPTED_USER_LOCATION,
            data = hisLocationMap + hiSideToHiLocationInfoMap
        )
    }

    private fun getHisLocationMap(): Map<HiSide, HiLocationInfo> {
        return getPrefs<Map<HiSide, HiLocationInfo>>(ENCRYPTED_USER_LOCATION) ?: mapOf()
    }

    suspend fun removeHisLocation() {
        removePrefs(ENCRYPTED_USER_LOCATION)
    }

    /**
     * Adding an entry for an existing CachedLatLng overwrites its old address.
     */
    suspend fun saveCachedAddress(cachedLatLng: CachedLatLng, cachedAddress: CachedAddress) {
        val cachedAddresses = getCachedAddressMap()
        savePrefs(
            key = ENCRYPTED_ADDRESS,
            data = cachedAddresses + mapOf(cachedLatLng to cachedAddress)
        )
    }

    suspend fun getCachedAddressMap(): Map<CachedLatLng, CachedAddress> {
        return getPrefs<Map<CachedLatLng, CachedAddress>>(ENCRYPTED_ADDRESS) ?: mapOf()
    }

    /**
     * Coordinates that are not in the map are ignored; an empty list rewrites the map unchanged.
     */
    suspend fun removeCachedAddresses(cachedLatLngs: List<CachedLatLng>) {
        val cachedAddresses = getCachedAddressMap()
        savePrefs(
            key = ENCRYPTED_ADDRESS,
            data = cachedAddresses - cachedLatLngs.toSet()
        )
    }


    /**
     * commit writes synchronously and blocks the caller until the write finishes. The type is
     * reified so encodeToString can pick the serializer for T.
     */
    private inline fun <reified T> savePrefs(key: String, data: T) {
        encryptedSharedPreferences.edit()
            .putString(key, json.encodeToString(data))
            .commit()
    }

    // Stores an empty string; blank values are read back as absent
    private fun removePrefs(key: String) {
        encryptedSharedPreferences.edit()
            .putString(key, String.empty())
            .commit()
    }

    /**
     * A missing key and a cleared, blank value both give null. Malformed JSON makes
     * decodeFromString throw instead of returning null.
     */
    private inline fun <reified T> getPrefs(key: String): T? {
        return encryptedSharedPreferences.getString(key, null)
            ?.takeIf { it.isNotBlank() }
            ?.let { json.decodeFromString(it) }
    }

    private inline fun <reified T> getPrefsNullableFlow(key: String): Flow<T?> {
        return callbackFlow<T?> {

            // This first emission gives collectors the current value before any change happens.
            trySend(getPrefs(key))

            // The listener is a plain, non-suspending callback, so it uses trySendBlocking and
            // ignores changes to other keys.
            val listener =
                SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                    if (changedKey == key) trySendBlocking(getPrefs(key))
                }

            encryptedSharedPreferences.registerOnSharedPreferenceChangeListener(listener)

            // The flow stays open until the collector cancels; the listener is unregistered then,
            // so it does not outlive the collection.
            awaitClose {
                encryptedSharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    private inline fun <reified T> getPrefsFlow(key: String): Flow<T> {
        // Nulls are dropped, so a missing or cleared value produces no emission at all.
        return getPrefsNullableFlow<T>(key).mapNotNull { it }
    }

    suspend fun getAuthorizationData() = getPrefs<AuthorizationData>(key = ENCRYPTED_AUTHORIZATION_DATA_KEY)

    suspend fun getAuthorizationAnonymousData() = getPrefs<AuthorizationData>(key = ENCRYPTED_AUTHORIZATION_ANONYMOUS_DATA_KEY)


    val authorizationDataFlow: Flow<AuthorizationData?> get() {
        return getPrefsNullableFlow(key = ENCRYPTED_AUTHORIZATION_DATA_KEY)
    }

    internal suspend fun getUser() = getPrefs<PersistedUser>(key = ENCRYPTED_USER_KEY)

    /**
     * Collectors receive nothing until a user has been saved.
     */
    internal val userFlow: Flow<PersistedUser> get() {
        return getPrefsFlow(key = ENCRYPTED_USER_KEY)
    }

    suspend fun getIdToken(): String? {
        return getPrefs<String>(ENCRYPTED_ID_TOKEN_KEY)
    }

    internal val hisLocationMapFlow: Flow<Map<HiSide, HiLocationInfo>?> get() {
        return getPrefsNullableFlow<Map<HiSide, HiLocationInfo>>(ENCRYPTED_USER_LOCATION)
    }

    companion object {
        private const val ENCRYPTED_AUTHORIZATION_DATA_KEY = "ENCRYPTED_AUTHORIZATION_DATA_KEY"
        private const val ENCRYPTED_AUTHORIZATION_ANONYMOUS_DATA_KEY = "ENCRYPTED_AUTHORIZATION_ANONYMOUS_DATA_KEY"
        private const val ENCRYPTED_USER_KEY = "ENCRYPTED_USER_KEY"
        private const val ENCRYPTED_ID_TOKEN_KEY = "ENCRYPTED_ID_TOKEN_KEY"
        private const val ENCRYPTED_USER_LOCATION = "ENCRYPTED_USER_LOCATION"
        private const val ENCRYPTED_ADDRESS = "ENCRYPTED_ADDRESS"
    }
}
