/*
 * Declares listing assets for given metadata and an auth token, in blocking and suspend forms,
 * yielding an array on success.
 */
package com.galvemex.backend.common

interface StaticAssetRequest {
    fun list(
        metaData: AssetMetaData,
        authToken: String
    ): ResponseResult<Array<StaticAsset>>

    suspend fun listSusp(
        metaData: AssetMetaData,
        authToken: String
    ): ResponseResult<Array<StaticAsset>>
}
