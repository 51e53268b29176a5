/*
 * Fetches the static asset list for a brand and client, using an unauthorized request. The asset
 * metadata comes from the arguments plus fields of HiInfoData. getStaticsAssetsConfig calls
 * RequestHandler directly rather than through the delegated unauthorizedRequest, but it passes the
 * same injected StaticAssetRequest. The authorization data's access token is sent as authToken.
 */
package app.ixsaria.data.services.facade

import app.ixsaria.data.models.HiInfoData
import app.ixsaria.data.services.ApiResult
import com.galvemex.backend.common.AssetMetaData
import com.galvemex.backend.common.StaticAsset
import com.galvemex.backend.common.StaticAssetRequest
import javax.inject.Inject

class StaticAssetsRequestApi @Inject constructor(
    private val staticAssetsRequest: StaticAssetRequest,
    private val requestHandler: RequestHandler
): RequestApi<StaticAssetRequest> by RequestApiDelegate(
    api = staticAssetsRequest,
    requestHandler = requestHandler
) {
    suspend fun getStaticsAssetsConfig(
        brand: String,
        client: String,
        infoData: HiInfoData
    ): ApiResult<Array<StaticAsset>> = requestHandler.unauthorizedRequest(
        requestLogName = STATIC_ASSET,
        api = staticAssetsRequest
    ){ request, authorizationData ->
        request.list(
            metaData = with(infoData) {
                // brand and client come from the arguments and the rest from infoData. A single
                // family becomes a one-element array, and custom is always null.
                AssetMetaData(
                    brand = brand,
                    client = client,
                    type = type,
                    family = arrayOf(family),
                    side = side,
                    color = color,
                    size = size,
                    custom = null
                )
            },
            authToken = authorizationData.accessToken
        )
    }

    /**
     * This companion is public, unlike the private one in RendezvousRequestApi, so code outside
     * the class can read STATIC_ASSET.
     */
    companion object {
        const val STATIC_ASSET = "Fetching Static Asset"
    }
}
