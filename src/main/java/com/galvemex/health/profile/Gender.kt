package com.galvemex.health.profile

/**
 * Gender of the user, as given in the health profile.
 */
enum class Gender {
    MALE,
    FEMALE,
    UNDEFINED,
}
