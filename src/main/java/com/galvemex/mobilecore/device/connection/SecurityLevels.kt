package com.galvemex.mobilecore.device.connection

/**
 * How confidential the data of a connection is, which decides how it is encrypted.
 */
enum class ConfidentialityLevel {
    NOT_CONFIDENTIAL,
    DEVICE_IDENTIFIABLE_INFORMATION,
    PERSONALLY_IDENTIFIABLE_INFORMATION,
    HEALTH_DATA,
    CRYPTO_SECRET_OR_IP,
}

/**
 * How much harm corrupted data of a connection could do, which decides how its integrity is checked.
 */
enum class IntegrityLevel {
    NOTHING_CRITICAL,
    NON_PERSISTENT_DENIAL_OF_SERVICE,
    PERSISTENT_DENIAL_OF_SERVICE,
    CORRUPTION_OF_CAM_PARAMETERS,
    BREACH_OF_MEDICAL_SAFETY,
    SUBVERSION_OF_SECURITY_MECHANISMS,
}
