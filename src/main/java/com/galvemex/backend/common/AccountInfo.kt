/*
 * Pairs a signed subscription id with user data; both are required and non-null.
 */
package com.galvemex.backend.common

data class AccountInfo(
  val signedSubscriptionId: String,
  val phonakUserProfileCreateDTO: UserData
)
