/*
 * Sealed base for privacy-classified log message parts, each holding one string.
 */
package com.galvemex.nativemonitoring.requiredinterface

public sealed class LogMessage(public val message: String)
