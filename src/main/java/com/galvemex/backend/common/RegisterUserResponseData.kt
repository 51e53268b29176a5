/*
 * Result of user registration, holding the user id and login hash.
 */
package com.galvemex.backend.common

data class RegisterUserResponseData(val userId: String, val loginHash: String)
