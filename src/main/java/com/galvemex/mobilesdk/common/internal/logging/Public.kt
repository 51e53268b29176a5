/*
 * Public log part whose redacted form equals its text, so it always prints.
 */
package com.galvemex.mobilesdk.common.internal.logging

import com.galvemex.mobilesdk.requiredinterface.LogMessagePrivacy

internal class Public(message: String) : LogMessage(message, message, LogMessagePrivacy.PUBLIC)
