/*
 * Error body with a message, backend errors and an untyped optional payload.
 */
package app.ixsaria.data.services

data class ErrorResponse(
    val backendErrors: List<BackendError>,
    val message: String,
    val payload: Any?
)
