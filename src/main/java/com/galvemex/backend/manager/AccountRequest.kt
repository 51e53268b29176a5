/*
 * Implements the account backend client as HTTP calls against one base URL. Each method builds a
 * path under accounts/{userId}, picks an HTTP verb, serialises any body to pretty-printed JSON
 * with Gson, and passes everything to BackendRequestHelper. That includes the bearer token, API
 * key, user agent and a LoggingFacilityData entry. Calls that read a payload go through doRequest
 * with the response class, and calls that report only success or failure go through doRequestUnit.
 * An exception thrown while a request is built or sent becomes a ResponseResult.GenericError
 * instead of propagating. Each suspend variant calls its blocking twin, and calls share no state
 * beyond the constructor values.
 */
package com.galvemex.backend.manager

import com.google.gson.GsonBuilder
import com.galvemex.backend.common.AccountDetailsData
import com.galvemex.backend.common.AccountDetailsRequestData
import com.galvemex.backend.common.ConfirmHealthPreferencesData
import com.galvemex.backend.common.ConsentsData
import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.GoalsResponse
import com.galvemex.backend.common.HealthAccountData
import com.galvemex.backend.common.HealthPreferences
import com.galvemex.backend.common.HealthProfile
import com.galvemex.backend.common.HealthProfileData
import com.galvemex.backend.common.HearingInstrumentData
import com.galvemex.backend.common.OperationIdData
import com.galvemex.backend.common.ProfileData
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.StepCountGoal
import com.galvemex.backend.common.StepCountGoalResponse
import com.galvemex.backend.common.UsageTimeGoal
import com.galvemex.backend.common.UsageTimeGoalResponse
import com.galvemex.backend.common.logging.LoggingFacility
import com.galvemex.backend.common.logging.LoggingFacilityData
import com.galvemex.backend.common.logging.Private
import com.galvemex.backend.common.logging.Public
import com.galvemex.backend.common.logging.SerialNumber

/**
 * Holds fixed request settings (formatted base URL, API key, user agent, optional logging
 * facility) and applies them to every call. The supertype is written fully qualified because it
 * has the same simple name as this class.
 */
class AccountRequest(
    baseUrl: String,
    val apiKey: String,
    val userAgent: String,
    val loggingFacility: LoggingFacility? = null
) : com.galvemex.backend.common.AccountRequest {

    /**
     * The constructor argument is passed once through BackendRequestHelper.format and shadowed by
     * this property. Every URL below is this value plus a relative path such as accounts/{userId},
     * joined by plain concatenation with no separator added here, so the formatted value is the
     * exact prefix.
     */
    val baseUrl: String = BackendRequestHelper.format(baseUrl)

    /**
     * Fetches account details with a GET and no body; doRequest maps the reply to
     * AccountDetailsData. For userId "u1" the URL is baseUrl + "accounts/u1".
     */
    override fun getUserAccountDetails(bearerToken: String, userId: String): ResponseResult<AccountDetailsData> {
        return try {
            // Most arguments are named, but the response class is positional, so it must stay in
            // the slot right after postString.
            BackendRequestHelper.doRequest(
                url = baseUrl + "accounts/$userId",
                requestName = "GET",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = null,
                AccountDetailsData::class.java,
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("getUserAccountDetails() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            // Failure path used by every method: the stack trace goes to standard error and the
            // exception message becomes the error message. An exception with a null message yields
            // an ErrorResponse whose message is the empty string.
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    /**
     * Suspend wrappers like this one have no suspension point and no dispatcher switch, so the
     * network call runs on the thread of the calling coroutine. The blocking method's result,
     * GenericError included, is returned unchanged.
     */
    override suspend fun getUserAccountDetailsSusp(bearerToken: String, userId: String): ResponseResult<AccountDetailsData>  {
        return this.getUserAccountDetails(bearerToken, userId)
    }

    /**
     * Sends a PATCH whose body is the JSON of accountDetailsRequestData.toRequestProperties()
     * rather than the data object itself, so the wire format is whatever that conversion yields.
     * The reply body is not read; only success or failure comes back as ResponseResult<Unit>.
     */
    override fun updateUserAccount(
        bearerToken: String,
        userId: String,
        accountDetailsRequestData: AccountDetailsRequestData
    ): ResponseResult<Unit> {
        return try {
            // The LoggingFacilityData argument is positional after named ones, so it compiles only
            // while it sits in the parameter slot that follows postString in doRequestUnit.
            BackendRequestHelper.doRequestUnit(
                url = baseUrl + "accounts/$userId",
                requestName = "PATCH",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = GsonBuilder().setPrettyPrinting().create().toJson(accountDetailsRequestData.toRequestProperties()),
                LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("updateUserAccount() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun updateUserAccountSusp(
        bearerToken: String,
        userId: String,
        accountDetailsRequestData: AccountDetailsRequestData
    ): ResponseResult<Unit>  {
        return this.updateUserAccount(bearerToken, userId, accountDetailsRequestData)
    }

    /**
     * Sends a PUT whose body wraps the array under one key, giving JSON of the form
     * {"HearingInstrumentsToPair": [ ... ]}. Serial numbers of the instruments that have one are
     * spread into the log entry. An empty array sends an empty list and adds no serial entries.
     */
    override fun pairHearingInstruments(
        bearerToken: String,
        userId: String,
        hearingInstrumentDataArray: Array<HearingInstrumentData>
    ): ResponseResult<Unit> {
        return try {
            BackendRequestHelper.doRequestUnit(
                url = baseUrl + "accounts/$userId/hearing-instruments",
                requestName = "PUT",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = GsonBuilder().setPrettyPrinting().create().toJson(mapOf("HearingInstrumentsToPair" to hearingInstrumentDataArray)),
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("pairHearingInstruments() for"),
                    Private("userId: $userId"),
                    *joinToSerialNumbers(hearingInstrumentDataArray)
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun pairHearingInstrumentsSusp(
        bearerToken: String,
        userId: String,
        hearingInstrumentDataArray: Array<HearingInstrumentData>
    ): ResponseResult<Unit>  {
        // Delegates directly, so the PUT runs to completion even if the calling coroutine is
        // cancelled while it is in progress.
        return this.pairHearingInstruments(bearerToken, userId, hearingInstrumentDataArray)
    }

    /**
     * Reads consents with a GET on accounts/{userId}/consent, the same path updateUserConsents
     * writes with PATCH.
     */
    override fun getUserConsents(bearerToken: String, userId: String): ResponseResult<ConsentsData> {
        return try {
            BackendRequestHelper.doRequest(
                url = baseUrl + "accounts/$userId/consent",
                requestName = "GET",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = null,
                ConsentsData::class.java,
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("getUserConsents() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun getUserConsentsSusp(bearerToken: String, userId: String): ResponseResult<ConsentsData>  {
        return this.getUserConsents(bearerToken, userId)
    }

    /**
     * The PATCH body is consentsData.toRequestProperties() serialised to JSON, as in
     * updateUserAccount. The parameter has the same ConsentsData type that getUserConsents
     * returns.
     */
    override fun updateUserConsents(
        bearerToken: String,
        userId: String,
        consentsData: ConsentsData
    ): ResponseResult<Unit> {
        return try {
            BackendRequestHelper.doRequestUnit(
                url = baseUrl + "accounts/$userId/consent",
                requestName = "PATCH",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = GsonBuilder().setPrettyPrinting().create().toJson(consentsData.toRequestProperties()),
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("updateUserConsents() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun updateUserConsentsSusp(
        bearerToken: String,
        userId: String,
        consentsData: ConsentsData
    ): ResponseResult<Unit>  {
        return this.updateUserConsents(bearerToken, userId, consentsData)
    }

    /**
     * Unlike the PATCH calls, this serialises the HealthAccountData object itself, so Gson's field
     * mapping of that class decides the JSON keys. The PUT reply is not read.
     */
    override fun createHealthDataAccount(
        bearerToken: String,
        userId: String,
        healthAccountData: HealthAccountData
    ): ResponseResult<Unit> {
        return try {
            BackendRequestHelper.doRequestUnit(
                url = baseUrl + "accounts/$userId/health",
                requestName = "PUT",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = GsonBuilder().setPrettyPrinting().create().toJson(healthAccountData),
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("createHealthDataAccount() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun createHealthDataAccountSusp(
        bearerToken: String,
        userId: String,
        healthAccountData: HealthAccountData
    ): ResponseResult<Unit>  {
        return this.createHealthDataAccount(bearerToken, userId, healthAccountData)
    }

    /**
     * A POST to health/profile returns the created profile as HealthProfileData. The same URL is
     * read by getProfileData with GET as ProfileData and removed by deleteHealthProfileDataAccount
     * with DELETE; the three calls differ only by verb.
     */
    override fun createHealthProfile(
        bearerToken: String,
        userId: String,
        healthProfile: HealthProfile
    ): ResponseResult<HealthProfileData> {
        return try {
            BackendRequestHelper.doRequest(
                url = baseUrl + "accounts/$userId/health/profile",
                requestName = "POST",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = GsonBuilder().setPrettyPrinting().create().toJson(healthProfile),
                HealthProfileData::class.java,
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("createHealthProfile(): for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun createHealthProfileSusp(
        bearerToken: String,
        userId: String,
        healthProfile: HealthProfile
    ): ResponseResult<HealthProfileData>  {
        return this.createHealthProfile(bearerToken, userId, healthProfile)
    }

    /**
     * The bare null is a positional argument after named ones and fills the postString slot, so a
     * GET here sends no body.
     */
    override fun getProfileData(bearerToken: String, userId: String): ResponseResult<ProfileData> {
        return try {
            BackendRequestHelper.doRequest(
                url = baseUrl + "accounts/$userId/health/profile",
                requestName = "GET",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                null,
                ProfileData::class.java,
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("getProfileData() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun getProfileDataSusp(bearerToken: String, userId: String): ResponseResult<ProfileData>  {
        return this.getProfileData(bearerToken, userId)
    }

    /**
     * This DELETE goes through doRequest rather than doRequestUnit, so a reply body is expected
     * and parsed as OperationIdData. The health-profile DELETE below discards its reply instead.
     */
    override fun deleteHealthDataAccount(bearerToken: String, userId: String): ResponseResult<OperationIdData> {
        return try {
            BackendRequestHelper.doRequest(
                url = baseUrl + "accounts/$userId/health",
                requestName = "DELETE",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = null,
                OperationIdData::class.java,
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("deleteHealthDataAccount() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun deleteHealthDataAccountSusp(bearerToken: String, userId: String): ResponseResult<OperationIdData>  {
        return this.deleteHealthDataAccount(bearerToken, userId)
    }

    /**
     * Sends a DELETE that carries a JSON body of the form {"RequestedOn": requestedOn}.
     * requestedOn is passed through as a string with no parsing or check here.
     */
    override fun deleteHealthProfileDataAccount(bearerToken: String, userId: String, requestedOn: String): ResponseResult<Unit> {
        return try {
            BackendRequestHelper.doRequestUnit(
                url = baseUrl + "accounts/$userId/health/profile",
                requestName = "DELETE",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = GsonBuilder().setPrettyPrinting().create().toJson(mapOf("RequestedOn" to requestedOn)),
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("deleteHealthProfileDataAccount() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun deleteHealthProfileDataAccountSusp(
        bearerToken: String,
        userId: String,
        requestedOn: String
    ): ResponseResult<Unit>  {
        return this.deleteHealthProfileDataAccount(bearerToken, userId, requestedOn)
    }

    /**
     * Sends a PATCH to health/preferences and parses the server's reply back into
     * HealthPreferences, the same type as the input.
     */
    override fun patchHealthPreferences(
        bearerToken: String,
        userId: String,
        healthPreferences: HealthPreferences
    ): ResponseResult<HealthPreferences> {
        return try {
            // The body concatenates two property lists. The first comes from toMHealthPreferences,
            // an extension reachable only with BackendRequestHelper as receiver via with(...),
            // then converted to request properties. The second is the request properties of
            // healthNotifications. When healthNotifications is null the second part is an empty
            // list, so only the first list is sent.
            BackendRequestHelper.doRequest(
                url = baseUrl + "accounts/$userId/health/preferences",
                requestName = "PATCH",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = GsonBuilder().setPrettyPrinting().create().toJson(
                    with(BackendRequestHelper) { healthPreferences.toMHealthPreferences() }.toRequestProperties() +
                            (healthPreferences.healthNotifications?.toRequestProperties() ?: listOf())
                ),
                HealthPreferences::class.java,
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("patchHealthPreferences() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun patchHealthPreferencesSusp(
        bearerToken: String,
        userId: String,
        healthPreferences: HealthPreferences
    ): ResponseResult<HealthPreferences>  {
        return this.patchHealthPreferences(bearerToken, userId, healthPreferences)
    }

    /**
     * GET on the same health/preferences path that patchHealthPreferences writes, parsed into
     * HealthPreferences.
     */
    override fun getHealthPreferences(bearerToken: String, userId: String): ResponseResult<HealthPreferences> {
        return try {
            BackendRequestHelper.doRequest(
                url = baseUrl + "accounts/$userId/health/preferences",
                requestName = "GET",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                null,
                HealthPreferences::class.java,
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("getHealthPreferences() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun getHealthPreferencesSusp(bearerToken: String, userId: String): ResponseResult<HealthPreferences>  {
        return this.getHealthPreferences(bearerToken, userId)
    }

    /**
     * POSTs the ConfirmHealthPreferencesData object, serialised as it is, to health/confirmation
     * and reports only success or failure.
     */
    override fun confirmHealthPreferences(
        bearerToken: String,
        userId: String,
        confirmHealthPreferencesData: ConfirmHealthPreferencesData
    ): ResponseResult<Unit> {
        return try {
            BackendRequestHelper.doRequestUnit(
                url = baseUrl + "accounts/$userId/health/confirmation",
                requestName = "POST",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = GsonBuilder().setPrettyPrinting().create().toJson(confirmHealthPreferencesData),
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("confirmHealthPreferences() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun confirmHealthPreferencesSusp(
        bearerToken: String,
        userId: String,
        confirmHealthPreferencesData: ConfirmHealthPreferencesData
    ): ResponseResult<Unit>  {
        return this.confirmHealthPreferences(bearerToken, userId, confirmHealthPreferencesData)
    }

    /**
     * Puts only the goals that are not null into the body map, under the keys stepCountGoal and
     * usageTimeGoal. With only a step goal the JSON has one key; with both null the body is the
     * empty object {}. The reply is parsed as GoalsResponse.
     */
    override fun sendHealthGoals(
        bearerToken: String,
        userId: String,
        stepCountGoal: StepCountGoal?,
        usageTimeGoal: UsageTimeGoal?
    ): ResponseResult<GoalsResponse> {
        return try {
            BackendRequestHelper.doRequest(
                url = baseUrl + "accounts/$userId/health/goals",
                requestName = "PUT",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = GsonBuilder().setPrettyPrinting().create().toJson(mutableMapOf<String, Any>().also { map ->
                    stepCountGoal?.also { map["stepCountGoal"] = it }
                    // Both also blocks run at once while the map is built, so the map is complete
                    // before toJson sees it. mutableMapOf keeps insertion order, so stepCountGoal
                    // comes first when both are present.
                    usageTimeGoal?.also { map["usageTimeGoal"] = it }
                }),
                GoalsResponse::class.java,
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("sendHealthGoals() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun sendHealthGoalsSusp(
        bearerToken: String,
        userId: String,
        stepCountGoal: StepCountGoal?,
        usageTimeGoal: UsageTimeGoal?
    ): ResponseResult<GoalsResponse>  {
        return this.sendHealthGoals(bearerToken, userId, stepCountGoal, usageTimeGoal)
    }

    /**
     * Reads the step count goal from the singular goal/stepcount path, while sendHealthGoals
     * writes both goals through the plural goals path.
     */
    override fun getHealthGoalStepCount(bearerToken: String, userId: String): ResponseResult<StepCountGoalResponse> {
        return try {
            BackendRequestHelper.doRequest(
                url = baseUrl + "accounts/$userId/health/goal/stepcount",
                requestName = "GET",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                null,
                StepCountGoalResponse::class.java,
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("getHealthGoalStepCount() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun getHealthGoalStepCountSusp(bearerToken: String, userId: String): ResponseResult<StepCountGoalResponse>  {
        return this.getHealthGoalStepCount(bearerToken, userId)
    }

    /**
     * Same pattern as getHealthGoalStepCount, on the goal/usagetime path with the reply parsed as
     * UsageTimeGoalResponse.
     */
    override fun getHealthGoalUsageTime(bearerToken: String, userId: String): ResponseResult<UsageTimeGoalResponse> {
        return try {
            BackendRequestHelper.doRequest(
                url = baseUrl + "accounts/$userId/health/goal/usagetime",
                requestName = "GET",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                null,
                UsageTimeGoalResponse::class.java,
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("getHealthGoalUsageTime() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun getHealthGoalUsageTimeSusp(bearerToken: String, userId: String): ResponseResult<UsageTimeGoalResponse>  {
        return this.getHealthGoalUsageTime(bearerToken, userId)
    }

    /**
     * Adds createdOn as a query parameter only when it is not null. For example, "abc" gives
     * .../goal/stepcount?createdOn=abc, and null gives the bare path. The value is inserted as
     * given, so the caller must pass text that is already valid in a query string. postString is
     * left out, so doRequestUnit's default for that parameter applies.
     */
    override fun deleteHealthGoalStepCount(bearerToken: String, userId: String, createdOn: String?): ResponseResult<Unit> {
        return try {
            BackendRequestHelper.doRequestUnit(
                url = baseUrl + "accounts/$userId/health/goal/stepcount" +
                        if (createdOn != null) "?createdOn=$createdOn" else "",
                requestName = "DELETE",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("deleteHealthGoalStepCount() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun deleteHealthGoalStepCountSusp(
        bearerToken: String,
        userId: String,
        createdOn: String?
    ): ResponseResult<Unit>  {
        return this.deleteHealthGoalStepCount(bearerToken, userId, createdOn)
    }

    /**
     * Same query rule as deleteHealthGoalStepCount, applied to the goal/usagetime path. The whole
     * if expression is the right operand of the concatenation.
     */
    override fun deleteHealthGoalUsageTime(bearerToken: String, userId: String, createdOn: String?): ResponseResult<Unit> {
        return try {
            BackendRequestHelper.doRequestUnit(
                url = baseUrl + "accounts/$userId/health/goal/usagetime" +
                        if (createdOn != null) "?createdOn=$createdOn" else "",
                requestName = "DELETE",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                loggingFacilityData = LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("deleteHealthGoalUsageTime() for"),
                    Private("userId: $userId")
                ),
                userAgent = userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun deleteHealthGoalUsageTimeSusp(
        bearerToken: String,
        userId: String,
        createdOn: String?
    ): ResponseResult<Unit>  {
        // Delegates directly, so cancelling the calling coroutine does not interrupt a DELETE
        // already in progress.
        return this.deleteHealthGoalUsageTime(bearerToken, userId, createdOn)
    }

    // Serial numbers of the instruments that have one, as log messages.
    private fun joinToSerialNumbers(hearingInstrumentDataArray: Array<HearingInstrumentData>): Array<SerialNumber> {
        // The elvis fallback keeps the compiler satisfied, because the null check in filter does
        // not carry into the separate map lambda. For example, instruments with serial numbers
        // "A", null and "B" yield two SerialNumber entries, for "A" and "B", in array order.
        return hearingInstrumentDataArray
            .filter { it.serialNumber != null }
            .map { SerialNumber(it.serialNumber ?: "") }
            .toTypedArray()
    }

    /**
     * A flat set of preference fields, each nullable and defaulting to null, so an instance built
     * with named arguments carries only the settings given. Gson with default settings leaves null
     * fields out when it serialises such an object.
     */
    data class MHealthPreferences(
        val healthDataTracking: Boolean? = null,
        val weightMeasurementSystem: String? = null,
        val heightMeasurementSystem: String? = null,
        val distanceMeasurementSystem: String? = null,
        val firstDayOfWeek: String? = null,
        val units: String? = null,
        val updatedOnUtc: String? = null
    )

    private companion object {
        /**
         * Resolves to "AccountRequest", the simple name of the common interface, which is also the
         * simple name of this class. Every LoggingFacilityData built here is tagged with it.
         */
        val TAG: String = com.galvemex.backend.common.AccountRequest::class.java.simpleName
    }
}
