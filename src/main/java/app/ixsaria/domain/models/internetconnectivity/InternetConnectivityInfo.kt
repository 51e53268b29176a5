package app.ixsaria.domain.models.internetconnectivity

/**
 * Data class representing information about our Internet connectivity.
 */
data class InternetConnectivityInfo(
    val carrier: String,
    val connectionType: InternetConnectivityType,
    val signalStrength: Double
)
