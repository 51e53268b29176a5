/*
 * Describes one backend-reported error; errorCode may be absent.
 */
package app.ixsaria.data.services

data class BackendError(
    val name: String,
    val description: String,
    val errorCode: String?
)
