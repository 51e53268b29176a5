package com.galvemex.mobilesdk.services.health

/**
 * Gender of the user in the health profile.
 */
enum class Gender {
    MALE,
    FEMALE,
    UNDEFINED
}
