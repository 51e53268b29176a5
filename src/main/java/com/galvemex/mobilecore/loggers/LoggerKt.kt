/*
 * Shorthand calls for each severity, plus helpers that wrap a value in a tag pair for LoggerImpl
 * to split out.
 */
package com.galvemex.mobilecore.loggers

fun Logger.v(messageBlock: () -> String?) = log(MessageSeverity.VERBOSE, messageBlock)

fun Logger.d(messageBlock: () -> String?) = log(MessageSeverity.DEBUG, messageBlock)

fun Logger.i(messageBlock: () -> String?) = log(MessageSeverity.INFO, messageBlock)

fun Logger.w(messageBlock: () -> String?) = log(MessageSeverity.WARNING, messageBlock)

fun Logger.e(messageBlock: () -> String?) = log(MessageSeverity.ERROR, messageBlock)

/**
 * The value should not itself contain a tag string, or the pairing in LoggerImpl shifts.
 */
fun pii(s: String) = "${LoggerImpl.PII_TAG}$s${LoggerImpl.PII_TAG}"
fun sn(s: String) = "${LoggerImpl.SERIAL_NUMBER_TAG}$s${LoggerImpl.SERIAL_NUMBER_TAG}"
fun mac(s: String) = "${LoggerImpl.MAC_TAG}$s${LoggerImpl.MAC_TAG}"
