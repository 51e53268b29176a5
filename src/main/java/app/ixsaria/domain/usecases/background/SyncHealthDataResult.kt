/*
 * Three-way outcome of a health sync: success, recoverable or unrecoverable error.
 */
package app.ixsaria.domain.usecases.background

sealed interface SyncHealthDataResult {
    object Success : SyncHealthDataResult
    object UnrecoverableError : SyncHealthDataResult
    object RecoverableError : SyncHealthDataResult
}
