/*
 * Four identity kinds, each with a string value equal to its name.
 */
package com.galvemex.backend.common

enum class IdentityType(val value: String) {
    GOOGLE("GOOGLE"),
    APPLE("APPLE"),
    FACEBOOK("FACEBOOK"),
    OTHERS("OTHERS");
}
