package app.ixsaria.domain.repositories

/**
 * Titles are map keys, so two updates with the same title cannot both appear.
 */
interface LatestUpdatesRepository {
    /**
     * Get the latest updates of the app.
     *
     * @return A map of the latest updates where the key is the title and the value is the description.
     */
    fun getLatestUpdatesTitleToDescriptionMap(): Map<String, String>
}
