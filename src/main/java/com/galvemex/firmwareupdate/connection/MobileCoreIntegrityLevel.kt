package com.galvemex.firmwareupdate.connection

/** Integrity level asked for a fully booted connection, mapped from the backend's level. */
enum class MobileCoreIntegrityLevel {
    NOTHING_CRITICAL,
    NON_PERSISTENT_DENIAL_OF_SERVICE,
    PERSISTENT_DENIAL_OF_SERVICE,
    CORRUPTION_OF_CAM_PARAMETERS,
    BREACH_OF_MEDICAL_SAFETY,
    SUBVERSION_OF_SECURITY_MECHANISMS,
}
