package app.ixsaria.data.services.facade

/**
 * Error for failed refresh authorization request
 */
internal data object RefreshAuthorizationDataFailed : GetAuthorizationDataException()
