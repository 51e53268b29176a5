/*
 * Builds app custom attributes from the analytics settings, returning null instead of an
 * attributes object when keepConnectionForInactiveApp is unset.
 */
package com.galvemex.mobilesdk.services.connection.internal.extensions

import com.galvemex.mobilesdk.requiredinterface.ConnectionAnalyticsSettings
import com.galvemex.mobilesdk.services.connection.internal.AppCustomAttributes

internal fun ConnectionAnalyticsSettings.toCustomAttributes() =
    keepConnectionForInactiveApp?.let {
        AppCustomAttributes(
            keepConnectionForInactiveApp = it
        )
    }
