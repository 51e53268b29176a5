/*
 * Filters messages by the currently enabled severities, splits each one at paired tags into
 * LogMessage parts and passes them to a PrivacyLogger. Text inside a pair goes to that tag's
 * transform, and text outside pairs becomes Public. MAC values become DeviceN names, numbered by a
 * set kept for the logger's lifetime, so one address keeps one name.
 */
package com.galvemex.mobilecore.loggers

import java.util.Collections
import kotlinx.coroutines.flow.StateFlow

private const val SOURCE = "MobileCore"

internal class LoggerImpl(
    private val privacyLogger: PrivacyLogger,
    private val enabledLogLevels: StateFlow<List<MessageSeverity>>
) : Logger {

    /**
     * Synchronized set of the MAC addresses seen by this logger. The position of a
     * MAC address in the set gives its anonymous device name in the log.
     */
    private val macAddresses = Collections.synchronizedSet<String>(mutableSetOf())

    private val tags: List<Tag> = listOf(
        PiiTag,
        MacTag(macAddresses),
        SerialNumberTag
    )

    /**
     * Alternation of the tag strings, e.g. (#PII#)|(#MAC#)|(#SNR#); the tags hold no regex
     * metacharacters, so they match literally.
     */
    private val tagsPattern: Regex = tags
        .joinToString(separator = "|") { tag -> "(${tag.tag})" }
        .toRegex()

    /**
     * Reads the StateFlow's current value on each call, so level changes apply to the next
     * message.
     */
    private fun isLevelAllowed(level: MessageSeverity): Boolean =
        level in enabledLogLevels.value

    /**
     * The message block runs only for an enabled level, and a null result logs nothing.
     */
    override fun log(level: MessageSeverity, messageBlock: () -> String?) {
        if (isLevelAllowed(level)) {
            messageBlock()?.let { logMessage(level, it) }
        }
    }

    private fun logMessage(level: MessageSeverity, message: String) = when (level) {
        MessageSeverity.VERBOSE -> privacyLogger.logMessage(MessageSeverity.VERBOSE, SOURCE, *message.toLogMessages())
        MessageSeverity.DEBUG -> privacyLogger.logMessage(MessageSeverity.DEBUG, SOURCE, *message.toLogMessages())
        MessageSeverity.INFO -> privacyLogger.logMessage(MessageSeverity.INFO, SOURCE, *message.toLogMessages())
        MessageSeverity.WARNING -> privacyLogger.logMessage(MessageSeverity.WARNING, SOURCE, *message.toLogMessages())
        MessageSeverity.ERROR -> privacyLogger.logMessage(MessageSeverity.ERROR, SOURCE, *message.toLogMessages())
    }

    /** This method converts a log message that contains tags such as [PiiTag] to an array of
     * [LogMessage] instances. */
    private fun String.toLogMessages(): Array<LogMessage> {
        val logMessages = mutableListOf<LogMessage>()
        val collectedTags = collectTags()

        // With no tags, the whole string becomes one Public part.
        if (collectedTags.isEmpty()) {
            logMessages.addPublicMessage(this)
        }

        // Walks the even indices, treating each even tag as an opening tag and the next one as its
        // closing tag.
        collectedTags.indices
            .step(2)
            .lastOrNull()
            ?.let { maxTagIndex ->
                for (index in 0..maxTagIndex step 2) {
                    val (tag, tagRange) = collectedTags[index]

                    if (isMissingFirstPublicMessage(index, tagRange.first)) {
                        logMessages.addPublicMessage(substring(0 until tagRange.first))
                    }

                    // An unpaired final tag ends the walk, so nothing after it is emitted.
                    if (isLastTag(collectedTags, index)) {
                        break
                    }

                    val nextIndex = index + 1
                    val (nextTag, nextTagRange) = collectedTags[nextIndex]

                    // Differing opening and closing tags also end the walk, dropping the rest of
                    // the message.
                    if (tag != nextTag) {
                        break
                    }

                    val logTag = tag
                    // Example: "Connected #MAC#AA#MAC# ok" has tags at 10..14 and 17..21, giving
                    // "Connected " as Public, "AA" at 15..16 for the MAC transform, and " ok"
                    // after 21.
                    val logMessageRange = tagRange.last + 1 until nextTagRange.first
                    logMessages.addLogMessage(logTag, substring(logMessageRange))

                    if (isLastTag(collectedTags, nextIndex)) {
                        logMessages.addPublicMessage(substring(nextTagRange.last + 1 until length))
                    } else {
                        val publicTagRange = nextTagRange.last + 1 until collectedTags[index + 2].second.first
                        logMessages.addPublicMessage(substring(publicTagRange))
                    }
                }
            }

        return logMessages.toTypedArray()
    }

    /** Collect all tags of a string in reading order */
    private fun String.collectTags(): List<Pair<String, IntRange>> = tagsPattern
        .findAll(this)
        .map { it.value to it.range }
        .toList()

    private fun isLastTag(list: List<*>, tagIndex: Int): Boolean = tagIndex == list.size - 1

    private fun MutableList<LogMessage>.addPublicMessage(message: String) {
        if (message.isNotEmpty()) {
            add(Public(message))
        }
    }

    /**
     * Empty text between a pair adds nothing; otherwise the matching Tag's transform builds the
     * part.
     */
    private fun MutableList<LogMessage>.addLogMessage(tag: String, message: String) {
        if (message.isNotEmpty()) {
            tags
                .firstOrNull { it.tag == tag }
                ?.let { this.add(it.transform(message)) }
        }
    }

    /** Returns boolean indicating whether there is something missing before the first tag */
    private fun isMissingFirstPublicMessage(tagIndex: Int, tagPosition: Int): Boolean = tagIndex == 0 && tagPosition > 0

    private data object SerialNumberTag : Tag(tag = SERIAL_NUMBER_TAG, transform = { SerialNumber(it) })

    private data object PiiTag : Tag(tag = PII_TAG, transform = { Private(it) })

    /**
     * The set is a LinkedHashSet, so positions follow first insertion: the first MAC becomes
     * Device0, the next new one Device1, and a repeated address keeps its number. indexOf
     * iterates, so it holds the set's lock, as synchronized sets require for iteration.
     */
    private data class MacTag(val macAddresses: MutableSet<String>) : Tag(
        tag = MAC_TAG,
        transform = {
            macAddresses.add(it)
            val index = synchronized(macAddresses) { macAddresses.indexOf(it) }
            val translation = "Device$index"
            Public(translation)
        }
    )

    private sealed class Tag(val tag: String, val transform: (String) -> LogMessage)

    companion object {
        const val PII_TAG = "#PII#"
        const val SERIAL_NUMBER_TAG = "#SNR#"
        const val MAC_TAG = "#MAC#"
    }
}
