/*
 * Sign-up input where only emailAddress is required; the rest default to empty strings or false.
 */
package com.galvemex.backend.common

data class RegisterUserData(
    val emailAddress: String,
    val password: String = "",
    val countryCode: String = "",
    val languageCode: String = "",
    val acceptedUsageDataSharingConsent: Boolean = false
)
