package com.galvemex.backend.common

/**
 * Error information returned by the backend.
 * @property name details like "Bad request".
 * @property description provides more information if provided from Backend.
 * @property errorCode  if provided from Backend.
 */
data class BackendErrorResponse (
    val name: String = "",
    val description: String = "",
    val errorCode: String? = null
)
