/*
 * Tracks whether both the GPS and Wi-Fi location providers are off and exposes that as a Boolean
 * flow. A broadcast receiver listens for provider-change broadcasts and writes the result into a
 * state flow that observers collect. Registering and unregistering happen in pairs and are both
 * skipped when the PermissionRequester's registerToGlobalLocationStatusChanged flag is false.
 */
package app.ixsaria.android.ui.pairing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import app.ixsaria.android.permissions.PermissionRequester
import app.ixsaria.data.repositories.devicelocation.isGpsEnabled
import app.ixsaria.data.repositories.devicelocation.isWifiEnabled
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class GlobalLocationStatusManager @Inject constructor(
    val locationManager: LocationManager,
) {

    /**
     * Starts false, is set to true when both providers are off and back to false when a
     * provider is turned on again.
     */
    private val _areLocationProvidersDisabledFlow = MutableStateFlow(false)
    /**
     * Read-only view of the state; as a StateFlow it drops a value equal to the current one, so
     * repeated broadcasts with the same outcome emit nothing new.
     */
    val areLocationProvidersDisabledFlow = _areLocationProvidersDisabledFlow as Flow<Boolean>

    private val locationProviderChangedReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Ignores any other action delivered to this receiver.
                if (intent?.action != LocationManager.PROVIDERS_CHANGED_ACTION) {
                    return
                }
                // Reports disabled only when both providers are off; if either one is on, the
                // value is false.
                if (!locationManager.isGpsEnabled() && !locationManager.isWifiEnabled()) {
                    // tryEmit on a MutableStateFlow does not suspend or fail; it simply replaces
                    // the value.
                    _areLocationProvidersDisabledFlow.tryEmit(true)
                } else {
                    _areLocationProvidersDisabledFlow.tryEmit(false)
                }
            }
        }

    /**
     * Registering does not read the current provider state, so the flow only changes after a
     * broadcast arrives.
     */
    fun registerToLocationProviderChanged(
        permissionRequester: PermissionRequester,
        context: Context,
    ) {
        if (!permissionRequester.registerToGlobalLocationStatusChanged) return
        context.registerReceiver(
            locationProviderChangedReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
        )
    }

    fun unregisterToLocationProviderChanged(
        permissionRequester: PermissionRequester,
        context: Context,
    ) {
        // Uses the same flag check as registration, so the receiver is unregistered only when it
        // was registered.
        if (!permissionRequester.registerToGlobalLocationStatusChanged) return
        context.unregisterReceiver(locationProviderChangedReceiver)
    }
}
