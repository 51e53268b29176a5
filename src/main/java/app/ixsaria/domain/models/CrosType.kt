/*
 * Three CROS roles a device can have, tested by DiscoveredHi's isCrosRx and isCrosTx.
 */
package app.ixsaria.domain.models

enum class CrosType {
    NO_CROS,
    CROS_RX,
    CROS_TX,
}
