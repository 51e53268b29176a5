/*
 * Works like Manager.Log but lives under Model.Log with its own facility field, so setting one
 * logger leaves the other unchanged.
 */
package com.galvemex.remotesupport.common.logging

import kotlin.jvm.JvmStatic

@Suppress("unused")
class Model {
    object Log {

        /**
         * Stays LogAll until setLoggingFacility is called.
         */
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

    }
}
