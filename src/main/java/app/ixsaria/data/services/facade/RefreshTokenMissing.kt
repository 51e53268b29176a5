package app.ixsaria.data.services.facade

/**
 * Error when refresh token is missing.
 */
internal data object RefreshTokenMissing : GetAuthorizationDataException()
