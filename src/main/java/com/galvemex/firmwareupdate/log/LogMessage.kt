/*
 * Sealed base holding the text of every log fragment passed to PrivacyLogger.
 */
package com.galvemex.firmwareupdate.log

public sealed class LogMessage(
        public val message: String
)
