/*
 * Holds one shared logger in Manager.Log, starting as LogAll, and forwards d, e, i and w to it.
 * setLoggingFacility replaces that logger for all later calls.
 */
package com.galvemex.remotesupport.common.logging

import kotlin.jvm.JvmStatic

class Manager {
    object Log {

    private var facility: PrivacyLogger = LogAll()

    @JvmStatic
    fun setLoggingFacility(privacyLogger: PrivacyLogger) {
        facility = privacyLogger
    }

    @JvmStatic
    fun d(tag: String, vararg message: LogMessage) = facility.debug(tag, *message)

    @JvmStatic
    fun e(tag: String, vararg message: LogMessage) = facility.error(tag, *message)

    @JvmStatic
    fun i(tag: String, vararg message: LogMessage) = facility.info(tag, *message)

    @JvmStatic
    fun w(tag: String, vararg message: LogMessage) = facility.warning(tag, *message)

}}
