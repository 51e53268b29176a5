/*
 * Account detail fields, each defaulting to null so a caller can omit any.
 */
package com.galvemex.backend.common

data class AccountDetailsRequestData(
  val firstName: String? = null,
  val lastName: String? = null,
  val country: String? = null,
  val languageCode: String? = null,
)
