package app.ixsaria.domain.models.internetconnectivity

/**
 * Enum class representing different types of internet connectivity.
 */
enum class InternetConnectivityType {
    /**
     * Reordering these constants changes their ordinals, which any ordinal-based storage or
     * comparison depends on.
     */
    INTERRUPTED,
    TWO_G,
    THREE_G,
    FOUR_G,
    FIVE_G,
    WIFI,
    OTHER,
    ETHERNET
}
