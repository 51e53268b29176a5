/*
 * Routes log calls from the native monitoring library into the Mobile SDK's PrivacyLoggerImpl.
 * Each message part is rewrapped in the SDK's matching Private, Public or SerialNumber type, in
 * its original order. The severity is mapped to the SDK value of the same name, and the source is
 * prefixed with the component tag.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.MessageSeverity
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.requiredinterface.Private
import com.galvemex.nativemonitoring.requiredinterface.Public
import com.galvemex.nativemonitoring.requiredinterface.SerialNumber

/**
 * Just passes log statements from native SDK to Mobile SDK
 */
internal class MonitoringLoggerAdapter : PrivacyLogger {

    companion object {
        /**
         * This tag is prepended to every source string so that native monitoring log lines can be
         * told apart.
         */
        private const val NATIVE_MONITORING_COMPONENT = "NMO"
    }

    override fun logMessage(
        severity: MessageSeverity,
        source: String,
        @Suppress("SpreadOperator")
        vararg message: LogMessage,
    ) {
        // Each part keeps its privacy classification; only the wrapper type changes from the
        // native package to the SDK package.
        val messagesWithPrivacy = message.map {
            when (it) {
                is Private -> com.galvemex.mobilesdk.common.internal.logging.Private(it.message)
                is Public -> com.galvemex.mobilesdk.common.internal.logging.Public(it.message)
                is SerialNumber -> com.galvemex.mobilesdk.common.internal.logging.SerialNumber(it.message)
            }
        }.toTypedArray()

        val logSeverity = when (severity) {
            MessageSeverity.INFO -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.INFO
            MessageSeverity.ERROR -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.ERROR
            MessageSeverity.DEBUG -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.DEBUG
            MessageSeverity.WARNING -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.WARNING
            MessageSeverity.VERBOSE -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.VERBOSE
        }
        // The source becomes "NMO:" plus the given source, for example "NMO:Connection". The
        // spread operator passes the converted array on as the vararg parameter.
        PrivacyLoggerImpl.logMessage(
            logSeverity,
            "$NATIVE_MONITORING_COMPONENT:$source",
            *messagesWithPrivacy,
        )
    }
}
