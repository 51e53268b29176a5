package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.version.ContentVersion

/**
 * Handles reading data to check for EULAs and Privacy Policy.
 */
interface RequiredContentVersionsRepository {
    /**
     * Checks whether user agreed to latest content version.
     */
    suspend fun isNoLongerValidFor(contentVersion: ContentVersion): Boolean

    /**
     * Updates content version number
     */
    suspend fun updateContentVersion(contentVersion: ContentVersion)

    /**
     * Resets content version number
     */
    suspend fun resetContentVersion(contentVersion: ContentVersion)

    /**
     * Gets required content version number.
     */
    fun getRequiredContentVersion(contentVersion: ContentVersion): Int
}
