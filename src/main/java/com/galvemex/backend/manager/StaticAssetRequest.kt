package com.galvemex.backend.manager

import com.galvemex.backend.common.AssetMetaData
import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.StaticAsset
import com.galvemex.backend.common.logging.LoggingFacility
import com.galvemex.backend.common.logging.LoggingFacilityData
import com.galvemex.backend.common.logging.Public

/**
 * Performs requests for fetching assets
 *
 */
internal class StaticAssetRequest(baseUrl: String, val apiKey: String, val loggingFacility: LoggingFacility? = null): com.galvemex.backend.common.StaticAssetRequest {

    val baseUrl = BackendRequestHelper.format(baseUrl)

    /**
     * Performs a request to get all matching [StaticAsset]s for the given [AssetMetaData]
     * @param metaData the asset meta data specifying the scope of assets
     * @param authToken should contain valid access token
     * @return the [ResponseResult] containing either an Array of [StaticAsset]s or an [ErrorResponse]
     */
    override fun list(metaData: AssetMetaData, authToken: String): ResponseResult<Array<StaticAsset>> {
        // Parameters are added in a fixed order and values are inserted as given, without
        // encoding. For example brand "x" and client "y" start the query as "?brand=x&client=y".
        var path = "?brand=${metaData.brand}" +
                "&client=${metaData.client}" +
                "&type=${metaData.type}" +
                "&side=${metaData.side}" +
                "&color=${metaData.color}" +
                "&size=${metaData.size}"
        // custom is only added when it is neither null nor blank.
        if (!metaData.custom.isNullOrBlank()) { path = "$path&custom=${metaData.custom}" }
        // Each family entry repeats the parameter, so ["a","b"] adds "&family=a&family=b". An
        // empty list adds nothing.
        metaData.family.forEach {
            path = "$path&family=$it"
        }
        return try {
            // A GET request has no body, hence the null.
            BackendRequestHelper.doRequest("${baseUrl}management/assets${path}",
                RequestType.GET.name,
                authToken.asAuthHeader(),
                apiKey,
                null,
                Array<StaticAsset>::class.java,
                LoggingFacilityData(TAG, loggingFacility, Public("list()")),
                "")
        } catch (exception: Exception) {
            // Errors are turned into a GenericError with a non-null message.
            exception.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = exception.message ?: ""))
        }
    }

    /**
     * Suspending version of [list].
     * Performs a request to get all matching [StaticAsset]s for the given [AssetMetaData]
     * @param metaData the asset meta data specifying the scope of assets
     * @param authToken should contain valid access token
     * @return the [ResponseResult] containing either an Array of [StaticAsset]s or an [ErrorResponse]
     */
    override suspend fun listSusp(metaData: AssetMetaData, authToken: String): ResponseResult<Array<StaticAsset>> {
        // This delegates to the blocking list on the caller's thread.
        return list(metaData, authToken)
    }

    private companion object {
        private val TAG = StaticAssetRequest::class.java.simpleName
    }
}
