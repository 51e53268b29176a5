package app.ixsaria.data.repositories.backend

import app.ixsaria.data.models.AuthorizationData
import app.ixsaria.domain.repositories.UserLoginState

const val SHOULD_COLLECT_HEALTH_DATA = false

const val DEFAULT_WEARING_TIME_STRING = "00:00:00"

/**
 * Order matters: valid data counts as LOGGED_IN even with a refresh token; invalid data without
 * one is LOGGED_OUT.
 */
internal fun AuthorizationData?.toUserLoginState(): UserLoginState = when {
    this == null -> UserLoginState.LOGGED_OUT
    isValid() -> UserLoginState.LOGGED_IN
    hasRefreshToken -> UserLoginState.TOKEN_EXPIRED
    else -> UserLoginState.LOGGED_OUT
}
