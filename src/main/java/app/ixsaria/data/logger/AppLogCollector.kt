/*
 * Fans each log call out to a list of Logger sinks, wrapping level, tag, message and an optional
 * throwable into one Log record per call. Tags come from the functional area, or from the default
 * tag for the error overloads that take no area. In release builds verbose calls are dropped, and
 * values passed to the pii overloads are masked before the message is logged at INFO level.
 */
package app.ixsaria.data.logger

import android.util.Log as AndroidLog
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea

internal class AppLogCollector(
    private val isReleaseBuild: Boolean,
    private val loggers: List<Logger>,
    private val defaultTag: String,
) : AppLogger {

    /**
     * Verbose messages reach no sink in release builds.
     */
    override fun v(functionalArea: FunctionalArea, message: String) {
        if (!isReleaseBuild) {
            log(AndroidLog.VERBOSE, functionalArea.tag, message)
        }
    }

    override fun d(functionalArea: FunctionalArea, message: String) {
        log(AndroidLog.DEBUG, functionalArea.tag, message)
    }

    override fun i(functionalArea: FunctionalArea, message: String) {
        log(AndroidLog.INFO, functionalArea.tag, message)
    }

    override fun w(functionalArea: FunctionalArea, message: String) {
        log(AndroidLog.WARN, functionalArea.tag, message)
    }

    /**
     * When message is null the throwable's message is used instead, and an empty string when both
     * are null.
     */
    override fun e(functionalArea: FunctionalArea, message: String?, throwable: Throwable?) {
        log(
            AndroidLog.ERROR,
            functionalArea.tag,
            message ?: throwable?.message.orEmpty(),
            throwable,
        )
    }

    override fun e(message: String, throwable: Throwable) {
        log(
            AndroidLog.ERROR,
            tag = defaultTag,
            message = message,
            throwable = throwable,
        )
    }

    override fun e(message: String) {
        log(
            AndroidLog.ERROR,
            tag = defaultTag,
            message = message,
        )
    }

    /**
     * Null entries are dropped, so only real values are masked.
     */
    override fun pii(functionalArea: FunctionalArea, message: String, vararg piis: Any) {
        pii(functionalArea, message, piis.filterNotNull())
    }

    /**
     * The stack trace is added after the message, with a newline only when the message is
     * non-empty. The exception's own message is the only value masked; replace hits every
     * occurrence, so it is masked inside the trace as well.
     */
    override fun pii(functionalArea: FunctionalArea, message: String, throwable: Throwable) {
        val stackTrace = AndroidLog.getStackTraceString(throwable)
        val extendedMessage = buildString {
            append(message)
            if (isNotEmpty()) append('\n')
            append(stackTrace)
        }
        pii(functionalArea, extendedMessage, listOfNotNull(throwable.message))
    }

    /**
     * In release each value's toString is replaced by *** at every occurrence, one value after
     * another: "id 42 for 42" with value 42 becomes "id *** for ***". Debug builds log the message
     * unchanged, and both paths log at INFO.
     */
    override fun pii(functionalArea: FunctionalArea, message: String, piis: Collection<Any>) {
        if (isReleaseBuild) {
            val replacement = "***"
            var redactedMessage = message
            piis.forEach { pii ->
                redactedMessage = redactedMessage.replace(pii.toString(), replacement)
            }

            log(AndroidLog.INFO, functionalArea.tag, redactedMessage)
        } else {
            log(AndroidLog.INFO, functionalArea.tag, message)
        }
    }


    /**
     * Builds a single Log, so all sinks share one timestamp, and passes it to the sinks in list
     * order; an exception thrown by a sink stops the sinks after it.
     */
    private fun log(
        logLevel: Int,
        tag: String,
        message: String,
        throwable: Throwable? = null,
    ) {
        val fullLog = Log(logLevel, tag, message, throwable)
        loggers.forEach { it.log(fullLog) }
    }
}
