/*
 * Batch write error that keeps every result and reports the first failure's message.
 */
package com.galvemex.mobilecore.device.sam

class MultipleWriteSamAccessError(val results: List<Result<Unit>>) : SamAccessError() {

    override val message: String? = results.firstOrNull(Result<Unit>::isFailure)?.exceptionOrNull()?.message
}
