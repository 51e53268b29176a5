/*
 * Connected or not, as posted by InternetConnectivityCallback's network callbacks.
 */
package app.ixsaria.ui.common.internetconnectivity

enum class InternetConnectivityState { ON, OFF }
