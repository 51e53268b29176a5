/*
 * A GetAuthorizationDataException case that is a single data-object instance.
 */
package app.ixsaria.data.services.facade

data object SavingAuthorizationDataToStorageFailed : GetAuthorizationDataException()
