/*
 * Result of uploading logs singly: Success carries nothing, while Fail carries a reason.
 */
package app.ixsaria.domain.usecases.logging

sealed interface UploadLogsSingleResult {
    object Success : UploadLogsSingleResult
    data class Fail(val reason: String) : UploadLogsSingleResult
}
