/*
 * Account profile fields, all nullable, so any may be missing.
 */
package com.galvemex.backend.common

data class AccountDetailsData(
    val firstName: String?,
    val lastName: String?,
    val country: String?,
    val language: String?,
    val emailAddress: String?,
    val mobileNumber: String?
)
