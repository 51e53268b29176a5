/*
 * Implements the shared user request interface against the backend's users/current endpoint. It
 * reads the current user with GET and changes it with PATCH, sending either a whole UserData or a
 * map of fields as the JSON body. Every call goes through BackendRequestHelper.doRequest with the
 * bearer token, API key, user agent and a log tag. Each blocking method turns any thrown Exception
 * into a GenericError instead of propagating it, and the suspend variants only forward to the
 * blocking ones.
 */
package com.galvemex.backend.manager

import com.google.gson.GsonBuilder
import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.UserData
import com.galvemex.backend.common.logging.LoggingFacility
import com.galvemex.backend.common.logging.LoggingFacilityData
import com.galvemex.backend.common.logging.Public

/**
 * The constructor arguments are kept and reused for every request; loggingFacility may be null and
 * is passed into LoggingFacilityData as it is.
 */
class UserRequest(
    baseUrl: String,
    val apiKey: String,
    val userAgent: String,
    val loggingFacility: LoggingFacility? = null
) :
    com.galvemex.backend.common.UserRequest {

    private companion object {
        /**
         * The tag is taken from the common interface type rather than from this class, but both
         * are named UserRequest, so the logged tag reads the same either way.
         */
        val TAG: String = com.galvemex.backend.common.UserRequest::class.java.simpleName
    }

    /**
     * Formatted once at construction; request URLs append a path such as users/current straight
     * after it, and this class adds no separator between them.
     */
    val baseUrl = BackendRequestHelper.format(baseUrl)

    /**
     * Returns whatever ResponseResult doRequest produces, with the body parsed as UserData; only
     * exceptions thrown out of doRequest reach the catch below.
     */
    override fun getCurrentUser(bearerToken: String): ResponseResult<UserData> {
        return try {
            val responseData: ResponseResult<UserData> =
                BackendRequestHelper.doRequest(
                    url = "${baseUrl}users/current",
                    requestName = "GET",
                    bearerToken = bearerToken.asAuthHeader(),
                    apiKey = apiKey,
                    resultType = UserData::class.java,
                    loggingFacilityData = LoggingFacilityData(
                        tag = TAG,
                        loggingFacility = loggingFacility,
                        messages = arrayOf(Public("getCurrentUser()"))
                    ),
                    userAgent = userAgent
                )
            responseData

        } catch (ex: Exception) {
            // The stack trace goes to standard error, and a null exception message becomes an
            // empty string so ErrorResponse always gets a non-null message.
            ex.printStackTrace()
            ResponseResult.GenericError(
                error = ErrorResponse(
                    message = ex.message ?: ""
                )
            )
        }
    }

    /**
     * Calls the blocking method directly on the caller's coroutine with no dispatcher switch here,
     * so the caller decides which thread does the network work.
     */
    override suspend fun getCurrentUserSusp(
        bearerToken: String
    ): ResponseResult<UserData> {
        return getCurrentUser(bearerToken = bearerToken)
    }

    /**
     * Sends the full UserData, serialized by a fresh Gson with pretty printing, so the PATCH body
     * is indented multi-line JSON.
     */
    override fun updateCurrentUser(
        bearerToken: String,
        userData: UserData
    ): ResponseResult<UserData> {
        return try {

            val responseData: ResponseResult<UserData> =
                BackendRequestHelper.doRequest(
                    url = "${baseUrl}users/current",
                    requestName = "PATCH",
                    bearerToken = bearerToken.asAuthHeader(),
                    apiKey = apiKey,
                    postString = GsonBuilder().setPrettyPrinting().create().toJson(userData),
                    resultType = UserData::class.java,
                    loggingFacilityData = LoggingFacilityData(
                        tag = TAG,
                        loggingFacility = loggingFacility,
                        messages = arrayOf(Public("updateCurrentUser()"))
                    ),
                    userAgent = userAgent
                )

            responseData

        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(
                error = ErrorResponse(
                    message = ex.message ?: ""
                )
            )
        }
    }

    override suspend fun updateCurrentUserSusp(
        bearerToken: String,
        userData: UserData
    ): ResponseResult<UserData> {
        return updateCurrentUser(bearerToken = bearerToken, userData = userData)
    }

    /**
     * Same PATCH to the same URL, but the body is the map serialized as a JSON object, so callers
     * can send only chosen fields; its log message matches the UserData overload, so logs do not
     * tell the two apart.
     */
    override fun updateCurrentUser(
        bearerToken: String,
        params: Map<String, Any?>
    ): ResponseResult<UserData> {
        return try {

            val responseData: ResponseResult<UserData> =
                BackendRequestHelper.doRequest(
                    url = "${baseUrl}users/current",
                    requestName = "PATCH",
                    bearerToken = bearerToken.asAuthHeader(),
                    apiKey = apiKey,
                    postString = GsonBuilder().setPrettyPrinting().create().toJson(params),
                    resultType = UserData::class.java,
                    loggingFacilityData = LoggingFacilityData(
                        tag = TAG,
                        loggingFacility = loggingFacility,
                        messages = arrayOf(Public("updateCurrentUser()"))
                    ),
                    userAgent = userAgent
                )

            responseData

        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(
                error = ErrorResponse(
                    message = ex.message ?: ""
                )
            )
        }
    }

    override suspend fun updateCurrentUserSusp(
        bearerToken: String,
        params: Map<String, Any?>
    ): ResponseResult<UserData> {
        // The named params argument selects the map overload rather than the UserData one.
        return updateCurrentUser(bearerToken = bearerToken, params = params)
    }

}
