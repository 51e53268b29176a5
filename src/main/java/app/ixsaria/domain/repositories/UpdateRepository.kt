package app.ixsaria.domain.repositories

/**
 * A single interface for updating items.
 */
interface UpdateRepository {

    /**
     * Removes paired legacy/outdated devices.
     */
    suspend fun removeLegacyPairedDevices()

    /**
     * Checks if user has only 1 pairing that was made with Costco hearing aids
     */
    fun arePairedDevicesCostcoOrCostcoKirkland(): Boolean
}
