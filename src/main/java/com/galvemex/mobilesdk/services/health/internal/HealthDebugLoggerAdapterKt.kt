/*
 * Holds the conversions HealthDebugLoggerAdapter uses: severity maps one to one from the health
 * component's enum to the SDK enum of the same names. Each DebugMessage becomes a Public, Private
 * or SerialNumber log message by its privacy tag, keeping the text. JvmName fixes the Java class
 * name of these top-level functions.
 */
@file:JvmName("HealthDebugLoggerAdapterKt")

package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity

/**
 * The when has no else branch, so a new health severity fails compilation here until it is mapped.
 */
internal fun com.galvemex.health.logger.MessageSeverity.toSdkMessageSeverity() =
    when (this) {
        com.galvemex.health.logger.MessageSeverity.DEBUG -> MessageSeverity.DEBUG
        com.galvemex.health.logger.MessageSeverity.INFO -> MessageSeverity.INFO
        com.galvemex.health.logger.MessageSeverity.WARNING -> MessageSeverity.WARNING
        com.galvemex.health.logger.MessageSeverity.ERROR -> MessageSeverity.ERROR
        com.galvemex.health.logger.MessageSeverity.VERBOSE -> MessageSeverity.VERBOSE
    }

/**
 * Privacy decides the wrapper type, which in turn decides how PrivacyLoggerImpl treats the text.
 */
internal fun DebugMessage.toSdkLogMessage(): LogMessage =
    when (privacy) {
        DebugMessage.Privacy.PUBLIC -> Public(message)
        DebugMessage.Privacy.PRIVATE -> Private(message)
        DebugMessage.Privacy.SERIAL_NUMBER -> SerialNumber(message)
    }
