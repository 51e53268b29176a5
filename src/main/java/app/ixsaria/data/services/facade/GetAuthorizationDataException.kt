/*
 * Sealed root for authorization-data errors; subclasses must stay in this package and module.
 */
package app.ixsaria.data.services.facade

sealed class GetAuthorizationDataException : Exception()
