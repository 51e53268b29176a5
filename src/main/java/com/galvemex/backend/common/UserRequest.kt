package com.galvemex.backend.common

/**
 * An interface that provides methods to get the details of the current authenticated user
 * and update the details of the current authenticated user.
 */
interface UserRequest {

    /** @return userData Details about the current authenticated user */
    fun getCurrentUser(bearerToken: String): ResponseResult<UserData>
    /**
     * Suspending form of getCurrentUser, so it can only be called from a coroutine or another
     * suspend function.
     */
    suspend fun getCurrentUserSusp(bearerToken: String): ResponseResult<UserData>

    /** @return userData Details about the updated current authenticated user */
    fun updateCurrentUser(bearerToken: String, userData: UserData): ResponseResult<UserData>
    suspend fun updateCurrentUserSusp(bearerToken: String, userData: UserData): ResponseResult<UserData>

    /** @return userData Details about the updated current authenticated user */
    fun updateCurrentUser(bearerToken: String, params: Map<String, Any?>): ResponseResult<UserData>
    /**
     * Map keys and value types here are not checked at compile time, unlike the UserData overload.
     */
    suspend fun updateCurrentUserSusp(bearerToken: String, params: Map<String, Any?>): ResponseResult<UserData>
}
