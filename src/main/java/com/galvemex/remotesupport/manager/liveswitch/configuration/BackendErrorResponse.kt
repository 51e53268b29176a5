package com.galvemex.remotesupport.manager.liveswitch.configuration

/*
 * Class representing an error response from the backend.
 */
data class BackendErrorResponse(
    val name: String = "",
    val description: String = "",
    val errorCode: String? = null,
)
