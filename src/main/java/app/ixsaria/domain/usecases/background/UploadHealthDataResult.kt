/*
 * Outcome of a health data upload: Success or Fail, carrying no data.
 */
package app.ixsaria.domain.usecases.background

sealed interface UploadHealthDataResult {
    object Success : UploadHealthDataResult
    object Fail : UploadHealthDataResult
}
