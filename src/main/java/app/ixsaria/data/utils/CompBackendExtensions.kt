/*
 * Converts backend SDK response types into the app's data models and app data into backend request
 * types. Each converter is a single positional constructor call with no validation or defaults.
 */
package app.ixsaria.data.utils

import app.ixsaria.data.models.AuthorizationData
import app.ixsaria.data.models.PersistedUser
import app.ixsaria.data.services.BackendError
import app.ixsaria.data.services.ErrorResponse
import app.ixsaria.domain.models.auth.HiInformationRequestData

import com.galvemex.backend.common.AccountDetailsRequestData
import com.galvemex.backend.common.BackendErrorResponse
import com.galvemex.backend.common.HearingInstrumentData

/**
 * Each backend error is converted one by one after toList(), so an empty error collection yields
 * an empty list.
 */
fun com.galvemex.backend.common.ErrorResponse.toDataModel() = ErrorResponse(
    backendErrorResponse.toList().map { it.toDataModel() },
    message,
    payload,
)

fun BackendErrorResponse.toDataModel() = BackendError(
    name,
    description,
    errorCode,
)

fun com.galvemex.backend.common.AuthorizationData.toDataModel() = AuthorizationData(
    accessToken,
    tokenType,
    refreshToken,
)

/**
 * Arguments are matched by position, so reordering fields in either type would silently swap
 * values of the same type.
 */
fun HiInformationRequestData.toHearingInstrumentData() = HearingInstrumentData(
    serialNumber,
    newPairing,
    rendezvousId,
    distributor,
    side,
    firmwareVersion,
    hiLabel,
    privateLabel,
    mainBrand,
    hiType,
)

fun PersistedUser.toAccountDetailsRequestData() =
    AccountDetailsRequestData(
        firstName,
        lastName,
        country,
        language,
    )
