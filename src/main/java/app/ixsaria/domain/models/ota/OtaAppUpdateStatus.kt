package app.ixsaria.domain.models.ota

/**
 * Enum class representing the different statuses of an application update.
 */
enum class OtaAppUpdateStatus {
    SUCCESS,
    DOWNLOAD_ERROR,
    INTERNET_CONNECTION_ERROR,
    HI_CONNECTION_ERROR,
    INSTALLATION_ERROR,
    RUNNING,
    PREPARING;

    /**
     * Checks if the update is currently in progress.
     *
     * @return True if the update is in progress, otherwise false.
     */
    fun isInProgress(): Boolean {
        // Only PREPARING and RUNNING count as in progress; SUCCESS and every error state count as
        // finished.
        return this == PREPARING || this == RUNNING
    }
}
