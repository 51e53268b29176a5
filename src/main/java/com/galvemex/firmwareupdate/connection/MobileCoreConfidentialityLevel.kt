package com.galvemex.firmwareupdate.connection

/** Confidentiality level asked for a fully booted connection, mapped from the backend's level. */
enum class MobileCoreConfidentialityLevel {
    NOT_CONFIDENTIAL,
    DEVICE_IDENTIFIABLE_INFORMATION,
    PERSONALLY_IDENTIFIABLE_INFORMATION,
    HEALTH_DATA,
    CRYPTO_SECRET_OR_IP,
}
