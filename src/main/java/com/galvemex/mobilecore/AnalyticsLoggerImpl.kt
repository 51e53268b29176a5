package com.galvemex.mobilecore

import android.os.Bundle

/**
 * Takes the analytics events of MobileCore and of the native library and hands them, as a
 * [Bundle] of strings, to the logger set with [setLogger]. Without a logger they are dropped.
 */
class AnalyticsLoggerImpl : com.galvemex.mobileapps.deviceabstractionhardware.AnalyticsLogger() {

    interface Logger {
        fun logEvent(event: String, params: Bundle)
    }

    @Volatile
    private var logger: Logger? = null

    fun setLogger(logger: Logger?) {
        this.logger = logger
    }

    override fun logEvent(event: String, params: Map<String, *>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            bundle.putString(key, value?.toString())
        }
        logger?.logEvent(event, bundle)
    }
}
