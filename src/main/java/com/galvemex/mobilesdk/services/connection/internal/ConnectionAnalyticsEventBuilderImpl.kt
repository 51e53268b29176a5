/*
 * Builds connection analytics events by gathering app-level inputs and passing them to the
 * device's analytics helper, which combines them with the state. The app's connection analytics
 * settings gate the whole step. Foreground status, pairing and session ids, custom attributes, the
 * current instant and a lazy signal-strength reader are passed on.
 */
package com.galvemex.mobilesdk.services.connection.internal

import android.content.Context
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilesdk.requiredinterface.AppStateProvider
import com.galvemex.mobilesdk.services.common.internal.connection.InstantProvider
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState
import com.galvemex.mobilesdk.services.connection.internal.extensions.getAppState
import com.galvemex.mobilesdk.services.connection.internal.extensions.toCustomAttributes

internal class ConnectionAnalyticsEventBuilderImpl(
    private val context: Context,
    private val appStateProvider: AppStateProvider,
) : ConnectionAnalyticsEventBuilder {

    override suspend fun buildEvent(
        state: InternalConnectionState,
        device: Device,
        helper: DeviceConnectionAnalyticsHelper,
        isLastConnectionState: Boolean,
    ): ConnectionAnalyticsEvent? {
        // Without connection analytics settings no event is made.
        val analyticsSettings = appStateProvider.connectionAnalyticsSettings ?: return null
        return helper.createAnalyticsEvent(
            state = state,
            appState = context.getAppState(isAppInForeground = appStateProvider.isAppInForeground),
            appIdentifiers = analyticsSettings.pairingId to analyticsSettings.appSessionId,
            customAttributes = analyticsSettings.toCustomAttributes(),
            rssiProvider = {
                if (state is InternalConnectionState.Connected) {
                    // Signal strength is read only in a connected state, and a failed read yields
                    // null instead of throwing.
                    device.connection.readRssi().getOrNull()?.toDouble()
                } else {
                    null
                }
            },
            isLastConnectionState = isLastConnectionState,
            now = InstantProvider.now(),
        )
    }
}
