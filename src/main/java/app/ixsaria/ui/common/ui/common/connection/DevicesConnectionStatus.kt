/*
 * Device connection states; only DISCONNECTED sets isDisconnected, which triggers failure logging.
 */
package app.ixsaria.ui.common.ui.common.connection

enum class DevicesConnectionStatus(val isDisconnected: Boolean) {
  DISCONNECTED(true),
  ALL_PAIRED_CONNECTED(false),
  CONNECTING(false),
  UNKNOWN(false)
}
