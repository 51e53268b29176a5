package com.galvemex.mobilecore

import android.os.Bundle

/**
 * Hands MobileCore's analytics events to the app.
 */
interface AnalyticsLoggerService {

    interface Observer {
        fun onAnalyticsLogger(event: String, params: Bundle)
    }

    fun registerObserver(observer: Observer)

    fun unregisterObserver(observer: Observer)
}
