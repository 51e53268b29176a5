package com.galvemex.backend.common

/**
 * Accounts request functions to get or update user account details for Account Data Management.
 */
interface AccountRequest {

    /**
     * Replaces old consent data with new consent data for the user (if present).
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param consentsData Updated Consents of the user.
     */
    fun updateUserConsents(bearerToken: String, userId: String, consentsData: ConsentsData): ResponseResult<Unit?>

    /**
     * Suspending replaces old consent data with new consent data for the user (if present).
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param consentsData Updated Consents of the user.
     */
    suspend fun updateUserConsentsSusp(bearerToken: String, userId: String, consentsData: ConsentsData): ResponseResult<Unit?>

    /**
     * Fetch the user consent data from the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [ConsentsData]
     */
    fun getUserConsents(bearerToken: String, userId: String): ResponseResult<ConsentsData?>

    /**
     * Suspending fetch the user consent data from the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [ConsentsData]
     */
    suspend fun getUserConsentsSusp(bearerToken: String, userId: String): ResponseResult<ConsentsData?>

    /**
     * Fetch the user account details from the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [AccountDetailsData]
     */
    fun getUserAccountDetails(bearerToken: String, userId: String): ResponseResult<AccountDetailsData?>

    /**
     * Fetch the user account details from the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [AccountDetailsData]
     */
    suspend fun getUserAccountDetailsSusp(bearerToken: String, userId: String): ResponseResult<AccountDetailsData?>

    /**
     * Patch the user account details to the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [ResponseResult] only  [ResponseBodyCode] is available.
     */
    fun updateUserAccount(
        bearerToken: String,
        userId: String,
        accountDetailsRequestData: AccountDetailsRequestData
    ): ResponseResult<Unit?>

    /**
     * Suspending patch the user account details to the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [ResponseResult] only  [ResponseBodyCode] is available.
     */
    suspend fun updateUserAccountSusp(
        bearerToken: String,
        userId: String,
        accountDetailsRequestData: AccountDetailsRequestData
    ): ResponseResult<Unit?>

    /**
     * Requesting Backend to create the health profile for the user.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param healthProfile containing options for further processing and
     *  health provider if configured.
     * @return [ResponseResult] response with healthProfile data type
     */
    fun createHealthProfile(
        bearerToken: String,
        userId: String,
        healthProfile: HealthProfile,
    ): ResponseResult<HealthProfileData?>

    /**
     * Request Backend to create the health profile for the user.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param healthProfile containing options for further processing and
     * health provider if configured.
     * @return ResponseResult response with healthProfile data type
     */
    suspend fun createHealthProfileSusp(
        bearerToken: String,
        userId: String,
        healthProfile: HealthProfile
    ): ResponseResult<HealthProfileData?>

    /**
     * Pairs already registered hearing instruments to a specific user.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param hearingInstrumentDataArray array of hearing instrument data.
     * @return [ResponseResult] only [ResponseBodyCode] is available.
     */
    fun pairHearingInstruments(
        bearerToken: String,
        userId: String,
        hearingInstrumentDataArray: Array<HearingInstrumentData>
    ): ResponseResult<Unit?>

    /**
     * Pairs already registered hearing instruments to a specific user.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param hearingInstrumentDataArray array of hearing instrument data.
     * @return [ResponseResult] only [ResponseBodyCode] is available.
     */
    suspend fun pairHearingInstrumentsSusp(
        bearerToken: String,
        userId: String,
        hearingInstrumentDataArray: Array<HearingInstrumentData>
    ): ResponseResult<Unit?>

    /**
     * Requests Backend to create a health account.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param healthAccountData containing options for further processing and
     * health provider if configured.
     * @return [ResponseResult] only [ResponseBodyCode] is available.
     */
    fun createHealthDataAccount(
        bearerToken: String,
        userId: String,
        healthAccountData: HealthAccountData
    ): ResponseResult<Unit?>

    /**
     * Requests Backend to create a health account.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param healthAccountData containing options for further processing and
     * health provider if configured.
     * @return [ResponseResult] only [ResponseBodyCode] is available.
     */
    suspend fun createHealthDataAccountSusp(
        bearerToken: String,
        userId: String,
        healthAccountData: HealthAccountData
    ): ResponseResult<Unit?>

    /**
     * Retrieve the profile data of the user.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [ResponseResult] containing the profile data.
     */
    fun getProfileData(bearerToken: String, userId: String): ResponseResult<ProfileData?>

    /**
     * Retrieve the profile data of the user.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [ResponseResult] containing the profile data.
     */
    suspend fun getProfileDataSusp(bearerToken: String, userId: String): ResponseResult<ProfileData?>

    /**
     * Requesting backend to delete the health data account for the user.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [ResponseResult] containing the operation id.
     */
    fun deleteHealthDataAccount(bearerToken: String, userId: String): ResponseResult<OperationIdData?>

    /**
     * Requesting backend to delete the health data account for the user.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [ResponseResult] containing the operation id.
     */
    suspend fun deleteHealthDataAccountSusp(bearerToken: String, userId: String): ResponseResult<OperationIdData?>

    /**
     * method to delete the user account
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param requestedOn to delete the users data by client creation.
     * @return [ResponseResult] only [ResponseBodyCode] is available.
     */
    fun deleteHealthProfileDataAccount(
        bearerToken: String,
        userId: String ,
        requestedOn: String
    ): ResponseResult<Unit?>

    /**
     * method to delete the user account
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param requestedOn to delete the users data by client creation.
     * @return [ResponseResult] only [ResponseBodyCode] is available.
     */
    suspend fun deleteHealthProfileDataAccountSusp(
        bearerToken: String,
        userId: String,
        requestedOn: String
    ): ResponseResult<Unit?>

    /**
     * Send new goals.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param stepCountGoal Step count goal including last date.
     * @param usageTimeGoal Usage time goal including last date.
     */
    fun sendHealthGoals(
        bearerToken: String,
        userId: String,
        stepCountGoal: StepCountGoal? = null,
        usageTimeGoal: UsageTimeGoal? = null
    ): ResponseResult<GoalsResponse?>

    /**
     * Send new goals.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param stepCountGoal Step count goal including last date.
     * @param usageTimeGoal Usage time goal including last date.
     */
    suspend fun sendHealthGoalsSusp(
        bearerToken: String,
        userId: String,
        stepCountGoal: StepCountGoal? = null,
        usageTimeGoal: UsageTimeGoal? = null
    ): ResponseResult<GoalsResponse?>

    /**
     * Get the step counts goal from the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [StepCountGoalResponse]
     */
    fun getHealthGoalStepCount(bearerToken: String, userId: String): ResponseResult<StepCountGoalResponse?>

    /**
     * Get the step counts goal from the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [StepCountGoalResponse]
     */
    suspend fun getHealthGoalStepCountSusp(bearerToken: String, userId: String): ResponseResult<StepCountGoalResponse?>

    /**
     * Delete the step counts goal from the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param createdOn Used as query parameter to specify the created date of the data record that should be deleted.
     * @return [ResponseResult] only [ResponseBodyCode] is available.
     */
    fun deleteHealthGoalStepCount(
        bearerToken: String,
        userId: String,
        createdOn: String? = null
    ): ResponseResult<Unit?>

    /**
     * Delete the step counts goal from the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param createdOn Used as query parameter to specify the created date of the data record that should be deleted.
     * @return [ResponseResult] only [ResponseBodyCode] is available.
     */
    suspend fun deleteHealthGoalStepCountSusp(
        bearerToken: String,
        userId: String,
        createdOn: String? = null
    ): ResponseResult<Unit?>

    /**
     * Get the users usage time goal from the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [UsageTimeGoalResponse]
     */
    fun getHealthGoalUsageTime(bearerToken: String, userId: String): ResponseResult<UsageTimeGoalResponse?>

    /**
     * Get the users usage time goal from the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [UsageTimeGoalResponse]
     */
    suspend fun getHealthGoalUsageTimeSusp(bearerToken: String, userId: String): ResponseResult<UsageTimeGoalResponse?>

    /**
     * Delete the users usage time goal from the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param createdOn Used as query parameter to specify the created date of the data record that should be deleted.
     * @return [ResponseResult] only [ResponseBodyCode] is available.
     */
    fun deleteHealthGoalUsageTime(
        bearerToken: String,
        userId: String,
        createdOn: String? = null
    ): ResponseResult<Unit?>

    /**
     * Delete the users usage time goal from the backend.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param createdOn Used as query parameter to specify the created date of the data record that should be deleted.
     * @return [ResponseResult] only [ResponseBodyCode] is available.
     */
    suspend fun deleteHealthGoalUsageTimeSusp(
        bearerToken: String,
        userId: String,
        createdOn: String? = null
    ): ResponseResult<Unit?>

    /**
     * Get the health preferences from the user account.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [HealthPreferences]
     */
    fun getHealthPreferences(bearerToken: String, userId: String): ResponseResult<HealthPreferences?>

    /**
     * Get the health preferences from the user account.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @return [HealthPreferences]
     */
    suspend fun getHealthPreferencesSusp(bearerToken: String, userId: String): ResponseResult<HealthPreferences?>

    /**
     * Patch users health preferences.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param healthPreferences HeathPreferences with certain update of the options.
     * @return [ResponseResult] with the resulting [HealthPreferences].
     */
    fun patchHealthPreferences(
        bearerToken: String,
        userId: String,
        healthPreferences: HealthPreferences
    ): ResponseResult<HealthPreferences?>

    /**
     * Patch users health preferences.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param healthPreferences HeathPreferences with certain update of the options.
     * @return [ResponseResult] with the resulting [HealthPreferences].
     */
    suspend fun patchHealthPreferencesSusp(
        bearerToken: String,
        userId: String,
        healthPreferences: HealthPreferences
    ): ResponseResult<HealthPreferences?>

    /**
     * Confirms the health preferences for a specific user.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param confirmHealthPreferencesData Object containing health preferences which will be confirmed.
     * @return [ResponseResult] only [ResponseBodyCode] is available.
     */
    fun confirmHealthPreferences(
        bearerToken: String,
        userId: String,
        confirmHealthPreferencesData: ConfirmHealthPreferencesData
    ): ResponseResult<Unit?>

    /**
     * Confirms the health preferences for a specific user.
     * @param bearerToken Bearer token of the user.
     * @param userId user ID hash code of the user.
     * @param confirmHealthPreferencesData Object containing health preferences which will be confirmed.
     * @return [ResponseResult] only [ResponseBodyCode] is available.
     */
    suspend fun confirmHealthPreferencesSusp(
        bearerToken: String,
        userId: String,
        confirmHealthPreferencesData: ConfirmHealthPreferencesData
    ): ResponseResult<Unit?>

}
