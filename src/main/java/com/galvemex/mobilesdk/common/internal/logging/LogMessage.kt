/*
 * Each log part carries its text, redacted text and privacy.
 */
package com.galvemex.mobilesdk.common.internal.logging

import com.galvemex.mobilesdk.requiredinterface.LogMessagePrivacy

sealed class LogMessage(val message: String, val redacted: String, val privacy: LogMessagePrivacy)
