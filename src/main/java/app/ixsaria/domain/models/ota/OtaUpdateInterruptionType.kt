package app.ixsaria.domain.models.ota

/**
 * The information if and how an ongoing update process has been interrupted.
 */
enum class OtaUpdateInterruptionType {
    NOT_INTERRUPTED,
    UNEXPECTED_EXIT,
    INSTALLATION_ERROR;

    /**
     * True for both UNEXPECTED_EXIT and INSTALLATION_ERROR; only NOT_INTERRUPTED gives false.
     */
    val isInterrupted: Boolean
        get() = this != NOT_INTERRUPTED
}
