/*
 * Private log part whose redacted form is a fixed mask that hides the text entirely.
 */
package com.galvemex.mobilesdk.common.internal.logging

import com.galvemex.mobilesdk.requiredinterface.LogMessagePrivacy

internal class Private(message: String) : LogMessage(message, REDACTED_MESSAGE, LogMessagePrivacy.PRIVATE) {
    companion object {
        private const val REDACTED_MESSAGE = "****"
    }
}
