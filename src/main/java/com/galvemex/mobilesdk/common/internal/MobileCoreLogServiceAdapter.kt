/*
 * Forwards each mobile core LogService call to PrivacyLoggerImpl at the same level. The message is
 * wrapped in Public, and a null message becomes an empty string. The source is turned into a tag
 * with an "LMC:" prefix.
 */
package com.galvemex.mobilesdk.common.internal

import com.galvemex.mobilecore.LogService
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public

internal class MobileCoreLogServiceAdapter : LogService {
    companion object {
        private const val LEGACY_MOBILE_CORE_COMPONENT = "LMC"
    }

    override fun error(source: String?, message: String?) {
        PrivacyLoggerImpl.error(formatSource(source), Public(message ?: ""))
    }

    override fun warning(source: String?, message: String?) {
        PrivacyLoggerImpl.warning(formatSource(source), Public(message ?: ""))
    }

    override fun info(source: String?, message: String?) {
        PrivacyLoggerImpl.info(formatSource(source), Public(message ?: ""))
    }

    override fun debug(source: String?, message: String?) {
        PrivacyLoggerImpl.debug(formatSource(source), Public(message ?: ""))
    }

    /**
     * A null or empty source falls back to TAG, so "Ble" becomes "LMC:Ble".
     */
    private fun formatSource(source: String?) = if (source.isNullOrEmpty()) {
        TAG
    } else {
        "$LEGACY_MOBILE_CORE_COMPONENT:$source"
    }
}
