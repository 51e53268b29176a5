package com.galvemex.mobilecore

import android.util.Log

/**
 * Default [LogService]: writes to the Android log, with the source as tag.
 */
class LogServiceImpl : com.galvemex.mobileapps.deviceabstractionhardware.LogService(), LogService {
    override fun error(source: String?, message: String?) {
        Log.e(source, message ?: "")
    }

    override fun warning(source: String?, message: String?) {
        Log.w(source, message ?: "")
    }

    override fun info(source: String?, message: String?) {
        Log.i(source, message ?: "")
    }

    override fun debug(source: String?, message: String?) {
        Log.d(source, message ?: "")
    }
}
