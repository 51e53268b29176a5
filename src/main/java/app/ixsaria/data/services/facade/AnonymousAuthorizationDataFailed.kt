/*
 * Singleton, field-free subtype of GetAuthorizationDataException; as a data object its toString
 * prints just its name.
 */
package app.ixsaria.data.services.facade

data object AnonymousAuthorizationDataFailed :
    GetAuthorizationDataException()
