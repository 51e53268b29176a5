/*
 * Routes LiveSwitch log events into the PrivacyLogger under one tag, marking message text private
 * and exception text public; each event may be split, is prefixed with its timestamp and goes to
 * the logger call for its level.
 */
package com.galvemex.remotesupport.manager.liveswitch.conference

import com.galvemex.remotesupport.common.logging.PrivacyLogger
import com.galvemex.remotesupport.common.utils.NULL_PLACEHOLDER
import com.galvemex.remotesupport.common.utils.toPrivate
import com.galvemex.remotesupport.common.utils.toPublic

import fm.liveswitch.LogEvent
import fm.liveswitch.LogLevel
import fm.liveswitch.StringExtensions
import fm.liveswitch.android.LogProvider

class LiveSwitchLoggerFacade(
    debug: LogLevel,
    private val logger: PrivacyLogger,
    private val tag: String,
) : LogProvider(debug) {

    override fun doLog(e: LogEvent?) {
        e?.also {
            // Long messages are split into separate log lines
            val messages = if (it.message.length > 2000) {
                // Only messages over 2000 characters are split, on CRLF; a long message with no
                // CRLF still stays one entry.
                it.message.split("\r\n").toTypedArray()
            } else {
                arrayOf(it.message)
            }

            messages.forEach { message ->
                val formatted = StringExtensions.format("{0} {1}", getPrefixTimestamp(it.timestamp), message)
                val exception = it.exception?.toString() ?: NULL_PLACEHOLDER
                // Fatal and Error go to error and Info to info, each with the exception text or
                // null; Debug and Verbose go to debug; any other level is dropped.
                when (it.level) {
                    LogLevel.Fatal -> logger.error(tag, formatted.toPrivate(), exception.toPublic())
                    LogLevel.Debug -> logger.debug(tag, formatted.toPrivate())
                    LogLevel.Error -> logger.error(tag, formatted.toPrivate(), exception.toPublic())
                    LogLevel.Verbose -> logger.debug(tag, formatted.toPrivate())
                    LogLevel.Info -> logger.info(tag, formatted.toPrivate(), exception.toPublic())
                    LogLevel.Warn -> logger.warning(tag, formatted.toPrivate())
                    else -> {}
                }
            }
        }
    }

}
