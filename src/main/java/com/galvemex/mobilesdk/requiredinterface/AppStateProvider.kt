package com.galvemex.mobilesdk.requiredinterface

/**
 * Provides application state
 */
interface AppStateProvider {
    /**
     * Used to determine if application is in foreground or not
     */
    val isAppInForeground: Boolean

    /**
     * Contains data required to keep the ml access data connection active when app is
     * not in the foreground
     */
    val connectionAnalyticsSettings: ConnectionAnalyticsSettings?
}
