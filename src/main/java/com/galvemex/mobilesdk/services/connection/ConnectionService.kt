package com.galvemex.mobilesdk.services.connection

import com.galvemex.mobilesdk.common.Disposable

/**
 * The entry-point for connection related interactions.
 */
public interface ConnectionService : Disposable {
    /**
     * Provides analytics related services
     */
    public val analytics: ConnectionAnalyticsProvider
}
