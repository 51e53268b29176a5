/*
 * Converts log severities both ways, name for name, between the core library's enum and the SDK's
 * required-interface enum. A level therefore keeps its meaning when it crosses between the two.
 */
@file:JvmName("NativeMobileCoreDebugLoggerAdapterKt")

package com.galvemex.mobilesdk.services.nativemobilecore

import com.galvemex.mobilesdk.requiredinterface.MessageSeverity

/**
 * Used by the logger adapter for every forwarded core message.
 */
internal fun com.galvemex.mobilecore.loggers.MessageSeverity.toMessageSeverity(): MessageSeverity {
    return when (this) {
        com.galvemex.mobilecore.loggers.MessageSeverity.VERBOSE -> MessageSeverity.VERBOSE
        com.galvemex.mobilecore.loggers.MessageSeverity.DEBUG -> MessageSeverity.DEBUG
        com.galvemex.mobilecore.loggers.MessageSeverity.INFO -> MessageSeverity.INFO
        com.galvemex.mobilecore.loggers.MessageSeverity.WARNING -> MessageSeverity.WARNING
        com.galvemex.mobilecore.loggers.MessageSeverity.ERROR -> MessageSeverity.ERROR
    }
}

/**
 * This is the inverse of toMessageSeverity. Both whens have no else, so a level added to either
 * enum stops compilation until it is mapped here.
 */
internal fun MessageSeverity.toMCMessageSeverity(): com.galvemex.mobilecore.loggers.MessageSeverity {
    return when (this) {
        MessageSeverity.VERBOSE -> com.galvemex.mobilecore.loggers.MessageSeverity.VERBOSE
        MessageSeverity.DEBUG -> com.galvemex.mobilecore.loggers.MessageSeverity.DEBUG
        MessageSeverity.INFO -> com.galvemex.mobilecore.loggers.MessageSeverity.INFO
        MessageSeverity.WARNING -> com.galvemex.mobilecore.loggers.MessageSeverity.WARNING
        MessageSeverity.ERROR -> com.galvemex.mobilecore.loggers.MessageSeverity.ERROR
    }
}
