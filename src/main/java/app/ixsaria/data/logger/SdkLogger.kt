/*
 * Adapts logging calls from the SDK and the backend library onto the app's AppLogger. Every entry
 * is tagged with FunctionalArea.SDK and prefixed with the source in brackets. The release flag
 * fixes the privacy and the enabled severities once, at construction. The per-level methods do the
 * forwarding. logData and both logMessage overloads dispatch to them by severity, one call per
 * item, so a batch becomes several separate entries.
 */
package app.ixsaria.data.logger

import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import com.galvemex.backend.common.logging.LogMessage
import com.galvemex.backend.common.logging.LoggingFacility
import com.galvemex.mobilesdk.requiredinterface.LogData
import com.galvemex.mobilesdk.requiredinterface.LogMessagePrivacy
import com.galvemex.mobilesdk.requiredinterface.Logger
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity
import javax.inject.Inject
import com.galvemex.backend.common.MessageSeverity as BackendMessageSeverity

/**
 * A [Logger] required by the SDK.
 */
class SdkLogger @Inject constructor(
    private val logger: AppLogger,
    isReleaseBuild: Boolean
) : Logger, LoggingFacility {
    /**
     * Release builds report PUBLIC and all other builds report PRIVATE, and the value never
     * changes after construction.
     */
    override val privacy: LogMessagePrivacy = if (isReleaseBuild) {
        LogMessagePrivacy.PUBLIC
    } else {
        LogMessagePrivacy.PRIVATE
    }

    /**
     * Release builds drop only VERBOSE from the set. The set is only exposed here, and none of the
     * methods below read it.
     */
    override val enabledSeverities: Set<MessageSeverity> = if (isReleaseBuild) {
        MessageSeverity.values().toSet() - MessageSeverity.VERBOSE
    } else {
        MessageSeverity.values().toSet()
    }

    override fun verbose(source: String, message: String) {
        logger.v(FunctionalArea.SDK, format(source, message))
    }

    override fun debug(source: String, message: String) {
        logger.d(FunctionalArea.SDK, format(source, message))
    }

    override fun info(source: String, message: String) {
        logger.i(FunctionalArea.SDK, format(source, message))
    }

    /**
     * This overload merges all messages into one warning, joined by single spaces. For example,
     * source "X" with messages "a" and "b" gives "[X] a b", and an empty array gives "[X] ".
     */
    override fun warning(source: String, vararg message: LogMessage) {
        logger.w(FunctionalArea.SDK, format(source, message.joinToString(" ") { it.message }))
    }

    override fun warning(source: String, message: String) {
        logger.w(FunctionalArea.SDK, format(source, message))
    }

    override fun error(source: String, message: String) {
        logger.e(FunctionalArea.SDK, format(source, message))
    }

    /**
     * Each LogData element is logged through toString as its own entry at the chosen level, and an
     * empty array logs nothing.
     */
    override fun logData(severity: MessageSeverity, source: String, data: Array<LogData>) {
        when (severity) {
            MessageSeverity.VERBOSE -> data.forEach { verbose(source, it.toString()) }
            MessageSeverity.DEBUG -> data.forEach { debug(source, it.toString()) }
            MessageSeverity.INFO -> data.forEach { info(source, it.toString()) }
            MessageSeverity.WARNING -> data.forEach { warning(source, it.toString()) }
            MessageSeverity.ERROR -> data.forEach { error(source, it.toString()) }
        }
    }

    override fun logMessage(severity: MessageSeverity, source: String, message: String) {
        when (severity) {
            MessageSeverity.VERBOSE -> verbose(source, message)
            MessageSeverity.DEBUG -> debug(source, message)
            MessageSeverity.INFO -> info(source, message)
            MessageSeverity.WARNING -> warning(source, message)
            MessageSeverity.ERROR -> error(source, message)
        }
    }

    /**
     * Each LogMessage becomes a separate entry. WARNING goes through the String overload, so
     * messages are not joined here as they are in the vararg warning.
     */
    override fun logMessage(severity: BackendMessageSeverity, source: String, vararg message: LogMessage) {
        when (severity) {
            BackendMessageSeverity.VERBOSE -> message.forEach { verbose(source, it.message) }
            BackendMessageSeverity.DEBUG -> message.forEach { debug(source, it.message) }
            BackendMessageSeverity.INFO -> message.forEach { info(source, it.message) }
            BackendMessageSeverity.WARNING -> message.forEach { warning(source, it.message) }
            BackendMessageSeverity.ERROR -> message.forEach { error(source, it.message) }
        }
    }

    /**
     * For example, source "Ble" and message "connected" give "[Ble] connected".
     */
    private fun format(source: String, message: String): String = "[$source] $message"
}
