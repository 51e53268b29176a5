/*
 * Wi-Fi versus any other transport, taken from the callback's initial snapshot.
 */
package app.ixsaria.ui.common.internetconnectivity

enum class NetworkType { WIFI, OTHER }
