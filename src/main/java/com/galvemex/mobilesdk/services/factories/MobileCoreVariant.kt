package com.galvemex.mobilesdk.services.factories

/**
 * Which MobileCore implementation backs the services.
 */
enum class MobileCoreVariant {
    LEGACY,
    NATIVE
}
