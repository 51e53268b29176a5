/*
 * Maps each backend ResponseResult case to its ApiResult counterpart, and turns a host-lookup
 * failure message into a no-connection result.
 */
@file:JvmName("ApiResultBuilderKt")

package app.ixsaria.data.services.facade

import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.services.HttpCode
import app.ixsaria.data.utils.toDataModel

import com.galvemex.backend.common.ResponseResult

fun <T> ResponseResult<T>.toApiResult(): ApiResult<T> = when (this) {
    is ResponseResult.Success -> ApiResult.Success(value)

    is ResponseResult.GenericError -> if (error?.message?.contains("No address associated with hostname") == true) {
        ApiResult.NoInternetConnectionError
    } else {
        // Other generic errors keep their HTTP code through HttpCode.of and convert the error body
        // when one is present, or pass null otherwise.
        ApiResult.GenericError(
            code = HttpCode.of(code),
            errorResponse = error?.toDataModel()
        )
    }

    ResponseResult.ApiError -> ApiResult.ApiError
    is ResponseResult.InternalError -> ApiResult.GenericError()
}
